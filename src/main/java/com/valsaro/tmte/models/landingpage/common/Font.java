/*
 * Font settings of a landing page style, holding the color, family and size strings read from
 * JSON.
 */
package com.valsaro.tmte.models.landingpage.common;

import com.google.gson.annotations.SerializedName;

public class Font
{

    @SerializedName("color")
    private String color;

    @SerializedName("family")
    private String family;

    @SerializedName("size")
    private String size;

    public String getColor()
    {
        if (color == null)
        {
            color = "";
        }
        // The color is returned as given with no hash added, unlike Background.getColor.
        return color;
    }

    public String getFamily()
    {
        if (family == null)
        {
            family = "";
        }
        // Stores the empty default but lowercases only the returned value, so the field keeps its
        // case; Roboto is returned as roboto.
        return family.toLowerCase();
    }

    public String getSize()
    {
        if (size == null)
        {
            size = "";
        }
        return size.toLowerCase();
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    public void setFamily(String family)
    {
        this.family = family;
    }

    public void setSize(String size)
    {
        this.size = size;
    }
}
