/*
 * A landing page button element that adds a contents string to BaseModel's fields and reports its
 * kind as Model.Button.
 */
package com.valsaro.tmte.models.landingpage.button;

import com.valsaro.tmte.models.landingpage.BaseModel;

import com.google.gson.annotations.SerializedName;

public class ButtonModel extends BaseModel
{

    @SerializedName("contents")
    private String contents;

    /**
     * Stores an empty string in place of null, so after this call the value stays non-null unless
     * setContents passes null.
     */
    public String getContents()
    {
        if (contents == null)
        {
            contents = "";
        }
        return contents;
    }

    @Override
    public Model getModelType()
    {
        return Model.Button;
    }

    public void setContents(String contents)
    {
        this.contents = contents;
    }
}
