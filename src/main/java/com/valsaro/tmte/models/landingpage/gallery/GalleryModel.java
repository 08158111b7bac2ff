/*
 * Holds a gallery block of the landing page: a Gson-mapped list of item contents plus an index
 * into that list. It reports its block kind as Gallery.
 */
package com.valsaro.tmte.models.landingpage.gallery;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmte.models.landingpage.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class GalleryModel extends BaseModel {
    @SerializedName("contents")
    private List<GalleryItemContent> contents;
    /**
     * Position within contents, starting at 0. The setter does no bounds check against the list
     * size.
     */
    private int mCurrentIndex = 0;

    public List<GalleryItemContent> getContents() {
        if (this.contents == null) {
            this.contents = new ArrayList<>();
        }
        return this.contents;
    }

    public int getCurrentIndex() {
        return this.mCurrentIndex;
    }

    @Override
    public Model getModelType() {
        return Model.Gallery;
    }

    public void setContents(List<GalleryItemContent> contents) {
        this.contents = contents;
    }

    public void setCurrentIndex(int mCurrentIndex) {
        this.mCurrentIndex = mCurrentIndex;
    }
}
