/*
 * Asset font file name and text size parsed from JSON.
 */
package com.valsaro.tmte.models.primermodal;

import com.google.gson.annotations.SerializedName;

public class Font {

    @SerializedName("size") private int size;
    @SerializedName("family") private String family;

    /**
     * Appends .ttf only when it is absent, so "title" and "title.ttf" both give "title.ttf". The
     * family must not be null.
     */
    public String getFamily() {
        if (family.endsWith(".ttf")) {
            return family;
        } else {
            return family + ".ttf";
        }
    }

    public int getSize() {
        return size;
    }
}
