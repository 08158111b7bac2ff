package com.valsaro.tmte.models.primermodal;

import com.google.gson.annotations.SerializedName;

/**
 * A text of the primer dialog: its value, whether it is plain or HTML, and its styling.
 */
public class Text {

    @SerializedName("value") private String value;
    @SerializedName("type") private String type;
    @SerializedName("attributes") private Attributes attributes;

    public Attributes getAttributes() {
        return attributes;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
