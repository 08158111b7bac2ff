/*
 * Holds one row's data: content key, title and image URL, each set once in the constructor. Empty
 * title and image strings mark a row that got no CMS content.
 */
package com.valsaro.tuesdays.fragments.ondayhomescreen;

public class EvergreenItem {
    private String contentKey;

    public String getContentKey() {
        return contentKey;
    }

    private String title;
    private String imageUrl;
    private boolean visibility;

    public EvergreenItem(String contentKey, String title, String imageUrl) {
        this.contentKey = contentKey;
        this.title = title;
        this.visibility = false;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
