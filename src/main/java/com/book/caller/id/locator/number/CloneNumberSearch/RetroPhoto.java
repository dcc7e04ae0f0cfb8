/*
 * Holds one number-validation answer as read-only fields, and the getters only return what Gson
 * set.
 */
package com.book.caller.id.locator.number.CloneNumberSearch;

/**
 * The number-validation API's JSON answer; Gson fills the fields by their JSON names.
 */
public class RetroPhoto {
    /**
     * A field missing from the JSON keeps its Java default, so an answer without "valid" reads as
     * false and each absent text field returns null.
     */
    private boolean valid;
    private String local_format;
    private String line_type;
    private String country_name;
    private String location;
    private String carrier;
    private String country_code;

    public boolean getValid() {
        return valid;
    }

    public String getLocal_format() {
        return local_format;
    }

    public String getLine_type() {
        return line_type;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getLocation() {
        return location;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getCountry_code() {
        return country_code;
    }
}
