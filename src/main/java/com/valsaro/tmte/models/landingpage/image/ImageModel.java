/*
 * Holds an image block made of a single Gson-mapped item content, and reports its kind as Image.
 */
package com.valsaro.tmte.models.landingpage.image;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmte.models.landingpage.BaseModel;
import com.valsaro.tmte.models.landingpage.common.ItemContent;

public class ImageModel extends BaseModel {
    @SerializedName("contents")
    private ItemContent contents;

    /**
     * Never returns null: a missing contents value is replaced by a new ItemContent and stored, so
     * later calls return the same object.
     */
    public ItemContent getContents() {
        if (this.contents == null) {
            setContents(new ItemContent());
        }
        return this.contents;
    }

    @Override
    public Model getModelType() {
        return Model.Image;
    }

    public void setContents(ItemContent contents) {
        this.contents = contents;
    }
}
