/*
 * Pairs a category with an item. Both are set only by the constructor and are read back by the
 * trackers' reportEvent(TrackValue).
 */
package com.valsaro.tuesdays.services.tracking;

public class TrackValue {
    public String getCategory() {
        return category;
    }

    private String category;

    public String getItem() {
        return item;
    }

    private String item;

    public TrackValue(String category, String item) {
        this.category = category;
        this.item = item;
    }


}
