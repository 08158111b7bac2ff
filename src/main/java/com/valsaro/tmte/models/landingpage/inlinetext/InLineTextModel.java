/*
 * Holds an inline text block: an ordered, Gson-mapped list of InLineTextContent entries, reported
 * as kind InLineText.
 */
package com.valsaro.tmte.models.landingpage.inlinetext;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmte.models.landingpage.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class InLineTextModel extends BaseModel {
    @SerializedName("contents")
    private List<InLineTextContent> contents;

    /**
     * Swaps a missing list for a new empty ArrayList and keeps it, so items added to the returned
     * list stay in the model.
     */
    public List<InLineTextContent> getContents() {
        if (this.contents == null) {
            setContents(new ArrayList<>());
        }
        return this.contents;
    }

    @Override
    public Model getModelType() {
        return Model.InLineText;
    }

    public void setContents(List<InLineTextContent> contents) {
        this.contents = contents;
    }
}
