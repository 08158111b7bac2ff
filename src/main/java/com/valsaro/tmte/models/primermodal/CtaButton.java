/*
 * Call-to-action button data: its label under "value" and optional styling Attributes.
 */
package com.valsaro.tmte.models.primermodal;

import com.google.gson.annotations.SerializedName;

public class CtaButton {

    @SerializedName("value") private String value;
    @SerializedName("attributes") private Attributes attributes;

    public Attributes getAttributes() {
        return attributes;
    }

    public String getValue() {
        return value;
    }
}
