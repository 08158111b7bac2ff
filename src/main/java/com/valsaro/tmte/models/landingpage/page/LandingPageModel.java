/*
 * Represents a whole landing page: a header title from pageHeader plus an ordered list of child
 * blocks of any BaseModel kind. The page itself is reported as kind Page.
 */
package com.valsaro.tmte.models.landingpage.page;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmte.models.landingpage.BaseModel;

import java.util.LinkedList;

public class LandingPageModel extends BaseModel {
    private LinkedList<BaseModel> contentLists;
    @SerializedName("pageHeader")
    private String pageTitle;

    /**
     * Unlike the other blocks' getters, this returns the field as is, so it can be null until
     * setContentLists runs.
     */
    public LinkedList<BaseModel> getContentLists() {
        return this.contentLists;
    }

    @Override
    public Model getModelType() {
        return Model.Page;
    }

    public String getPageTitle() {
        String pageTitle = this.pageTitle;
        return pageTitle == null ? "" : pageTitle;
    }

    public void setContentLists(LinkedList<BaseModel> contentLists) {
        this.contentLists = contentLists;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
