/*
 * Background of a landing page style: a color string and an image described by ItemContent, both
 * read by Gson.
 */
package com.valsaro.tmte.models.landingpage.common;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Background
{

    @SerializedName("color")
    private String color;

    @SerializedName("image")
    private ItemContent image;

    public String getColor()
    {
        if (color == null)
        {
            color = "";
        }
        // Adds a missing hash and stores the result, so ff0000 becomes #ff0000; an empty color
        // stays empty.
        if (!TextUtils.isEmpty(color) && !color.startsWith("#"))
        {
            color = "#" + color;
        }
        return color;
    }

    public ItemContent getImage()
    {
        if (image == null)
        {
            setImage(new ItemContent());
        }
        return image;
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    public void setImage(ItemContent image)
    {
        this.image = image;
    }
}
