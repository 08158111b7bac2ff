/*
 * Holds a text block: contents plus two list-styling strings from Gson, reported as kind Text.
 */
package com.valsaro.tmte.models.landingpage.text;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmte.models.landingpage.BaseModel;

public class TextModel extends BaseModel {
    @SerializedName("contents")
    private String contents;
    /**
     * Kept as raw strings; nothing here checks them against a fixed set of styles.
     */
    @SerializedName("listStyle")
    private String listStyle;
    @SerializedName("listStyleText")
    private String listStyleText;

    /**
     * Only contents gets a lazy "" default; getListStyle and getListStyleText return null when
     * their keys are absent.
     */
    public String getContents() {
        if (this.contents == null) {
            this.contents = "";
        }
        return this.contents;
    }

    public String getListStyle() {
        return this.listStyle;
    }

    public String getListStyleText() {
        return this.listStyleText;
    }

    @Override
    public Model getModelType() {
        return Model.Text;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setListStyle(String listStyle) {
        this.listStyle = listStyle;
    }

    public void setListStyleText(String listStyleText) {
        this.listStyleText = listStyleText;
    }
}
