package com.valsaro.tmte.models.landingpage.common;

import e.a.d.y.c_2;

public class Style
{

    @c_2("background")
    private Background background;

    @c_2("font")
    private Font font;

    @c_2("h-align")
    private String hAlign;

    @c_2("height")
    private Height height;

    @c_2("v-align")
    private String vAlign;

    public Background getBackground()
    {
        if (background == null)
        {
            // These getters create and store any missing part, so a read can change the object's
            // state.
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

    public int getHeight()
    {
        if (height == null)
        {
            setHeight(new Height());
        }
        // A missing height becomes a new stored Height, and whatever value that new object reports
        // is returned.
        return height.getHeight();
    }

    public String getVAlign()
    {
        // Unlike hAlign, vAlign has no empty default and may be null.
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
