package com.valsaro.tmte.models.landingpage.common;

import com.google.gson.annotations.SerializedName;

/**
 * The height of a landing page element, in dp.
 */
public class Height {
    @SerializedName("value")
    private int height;

    public int getHeight() {
        return height;
    }
}
