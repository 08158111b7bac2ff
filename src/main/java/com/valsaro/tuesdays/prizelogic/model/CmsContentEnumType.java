/*
 * Zone content formats; each @SerializedName matches the JSON string Gson reads, and toString
 * returns that lowercase string, so TEXT prints as text.
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

/**
 * Content format for a zone.
 **/

public enum CmsContentEnumType {

    @SerializedName("markdown")
    MARKDOWN("markdown"),
    @SerializedName("text")
    TEXT("text"),

    @SerializedName("numeric")
    NUMERIC("numeric");

    private String value;

    CmsContentEnumType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
