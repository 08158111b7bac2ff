package com.valsaro.tmte.models.splash;

import com.google.gson.annotations.SerializedName;

/**
 * The launch animation for on days: its name and where it is downloaded from.
 */
public class OnDay {
    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
