/*
 * Serializable asset holding the "Formats" array; the getter and setter pass that array itself, so
 * changes made through either are shared.
 */
package com.valsaro.tuesdays.prizelogic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssetResponse implements Serializable {

    @SerializedName("Formats")
    private FormatResponse[] formats = null;

    /**
     * One or more formats of the asset.
     **/

    public FormatResponse[] getFormats() {
        return formats;
    }

    public void setFormats(FormatResponse[] formats) {
        this.formats = formats;
    }
}
