package com.book.caller.id.locator.number.CloneNumberSearch;

/**
 * One spinner row: the dialing code shown in the code field and passed on (e.g. "+91"), and the
 * country name shown beside it.
 */
public class SpinnerModel {
    private String code;
    private String countryName;

    /**
     * Both values are kept as given; the code keeps its leading "+".
     */
    public SpinnerModel(String code, String countryName) {
        this.code = code;
        this.countryName = countryName;
    }

    public String getCode() {
        return code;
    }

    public String getCountryName() {
        return countryName;
    }
}
