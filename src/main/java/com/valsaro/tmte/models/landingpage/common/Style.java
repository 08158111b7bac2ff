/*
 * Groups the visual settings of a landing page element: background, font, horizontal and vertical
 * alignment, and height, which Gson reads from keys such as h-align. The getters for background,
 * font, hAlign and height create and store defaults, so chains like getBackground().getColor() do
 * not hit null. Only getVAlign may return null.
 */
package com.valsaro.tmte.models.landingpage.common;

import com.google.gson.annotations.SerializedName;

public class Style
{

    @SerializedName("background")
    private Background background;

    @SerializedName("font")
    private Font font;

    @SerializedName("h-align")
    private String hAlign;

    @SerializedName("height")
    private Height height;

    @SerializedName("v-align")
    private String vAlign;

    public Background getBackground()
    {
        if (background == null)
        {
            setBackground(new Background());
        }
        return background;
    }

    public Font getFont()
    {
        if (font == null)
        {
            setFont(new Font());
        }
        return font;
    }

    public String getHAlign()
    {
        if (hAlign == null)
        {
            hAlign = "";
        }
        return hAlign;
    }

    /**
     * Returns the int from Height.getHeight rather than the Height object; when the key is
     * missing, a new Height is stored first.
     */
    public int getHeight()
    {
        if (height == null)
        {
            setHeight(new Height());
        }
        return height.getHeight();
    }

    public String getVAlign()
    {
        return vAlign;
    }

    public void setBackground(Background background)
    {
        this.background = background;
    }

    public void setFont(Font font)
    {
        this.font = font;
    }

    public void setHAlign(String hAlign)
    {
        this.hAlign = hAlign;
    }

    public void setHeight(Height height)
    {
        this.height = height;
    }

    public void setVAlign(String vAlign)
    {
        this.vAlign = vAlign;
    }
}
