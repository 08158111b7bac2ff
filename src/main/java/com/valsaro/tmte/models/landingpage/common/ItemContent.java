/*
 * Describes an image through alt text and a list of Format variants read from the formats key.
 */
package com.valsaro.tmte.models.landingpage.common;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

public class ItemContent
{
    @SerializedName("altText")
    private String altText;

    @SerializedName("formats")
    private List<Format> formats;

    /**
     * Returns an empty string for null but leaves the field null.
     */
    public String getAltText()
    {
        return (altText == null) ? "" : altText;
    }

    public List<Format> getFormats()
    {
        // Stores a new empty LinkedList, so callers may add to the returned list and keep what
        // they add.
        if (formats == null)
        {
            setFormats(new LinkedList<>());
        }
        return formats;
    }

    public void setAltText(String altText)
    {
        this.altText = altText;
    }

    public void setFormats(List<Format> formats)
    {
        this.formats = formats;
    }
}
