/*
 * Holds a spacer block whose contents string is mapped by Gson, reported as kind Spacer.
 */
package com.valsaro.tmte.models.landingpage.spacer;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmte.models.landingpage.BaseModel;

public class SpacerModel extends BaseModel {
    @SerializedName("contents")
    private String contents;

    /**
     * Stores "" in place of a missing value, so the getter never returns null.
     */
    public String getContents() {
        if (this.contents == null) {
            this.contents = "";
        }
        return this.contents;
    }

    @Override
    public Model getModelType() {
        return Model.Spacer;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
