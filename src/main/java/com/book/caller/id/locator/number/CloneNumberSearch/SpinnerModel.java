package com.book.caller.id.locator.number.CloneNumberSearch;

/**
 * One spinner row: the name is the dialing code shown in the code field and passed on (e.g.
 * "+91"), the image is the country name shown beside it.
 */
public class SpinnerModel {
    private String name;
    private String image;

    public SpinnerModel(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
