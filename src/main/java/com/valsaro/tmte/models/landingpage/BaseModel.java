/*
 * Base for landing page elements parsed by Gson: it holds a caption, size, style, target and raw
 * type string, and each subclass names its kind through getModelType. The getters for caption,
 * size, target and style replace null with an empty string or a new Style and store it, so later
 * calls return the same object. Only getType may return null.
 */
package com.valsaro.tmte.models.landingpage;

import com.valsaro.tmte.models.landingpage.common.Style;

import com.google.gson.annotations.SerializedName;

public abstract class BaseModel
{
    /**
     * Lists the element kinds a subclass can report; ButtonModel, for example, returns Button.
     */
    public enum Model
    {
        Page,
        Text,
        Image,
        Gallery,
        Button,
        Spacer,
        Style,
        InLineText
    }

    @SerializedName("caption")
    private String caption;

    @SerializedName("size")
    private String size;

    @SerializedName("style")
    private Style style;

    @SerializedName("target")
    private String target;

    @SerializedName("type")
    private String type;

    public String getCaption()
    {
        if (caption == null)
        {
            caption = "";
        }
        return caption;
    }

    public String getSize()
    {
        if (size == null)
        {
            size = "";
        }

        return size;
    }

    /**
     * Goes through setStyle, so the created Style is kept and edits made to it stick.
     */
    public Style getStyle()
    {
        if (style == null)
        {
            setStyle(new Style());
        }
        return style;
    }

    public String getTarget()
    {
        if (target == null)
        {
            target = "";
        }
        return target;
    }

    public String getType()
    {
        return type;
    }

    public abstract Model getModelType();

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    public void setSize(String size)
    {
        this.size = size;
    }

    public void setStyle(Style style)
    {
        this.style = style;
    }

    public void setTarget(String target)
    {
        this.target = target;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
