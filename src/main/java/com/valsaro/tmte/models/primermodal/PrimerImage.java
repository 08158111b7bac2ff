/*
 * Image reference for the primer: a URL plus accessibility text that the view model sets as the
 * ImageView content description.
 */
package com.valsaro.tmte.models.primermodal;

import com.google.gson.annotations.SerializedName;

public class PrimerImage {

    @SerializedName("url") private String url;
    @SerializedName("accessibility_value") private String accessibilityValue;

    public String getAccessibilityValue() {
        return accessibilityValue;
    }

    public String getUrl() {
        return url;
    }
}
