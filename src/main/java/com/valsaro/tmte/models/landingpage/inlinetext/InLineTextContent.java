/*
 * Describes one piece of inline text, filled in by Gson from the keys named on each field. Each
 * getter turns a missing value into an empty default, stores it through the matching setter and
 * returns it, so callers never see null.
 */
package com.valsaro.tmte.models.landingpage.inlinetext;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmte.models.landingpage.common.Style;

public class InLineTextContent {
    @SerializedName("caption")
    private String caption;
    @SerializedName("contents")
    private String contents;
    @SerializedName("size")
    private String size;
    @SerializedName("style")
    private Style style;
    @SerializedName("target")
    private String target;
    @SerializedName("type")
    private String type;

    /**
     * Lazy default: after the first call a null caption becomes "" and stays that way until
     * setCaption assigns another value, including null again.
     */
    public String getCaption() {
        if (this.caption == null) {
            setCaption("");
        }
        return this.caption;
    }

    public String getContents() {
        if (this.contents == null) {
            setContents("");
        }
        return this.contents;
    }

    public String getSize() {
        if (this.size == null) {
            setSize("");
        }
        return this.size;
    }

    /**
     * Creates and keeps a new Style when none was parsed, so changes made through the returned
     * object persist.
     */
    public Style getStyle() {
        if (this.style == null) {
            setStyle(new Style());
        }
        return this.style;
    }

    public String getTarget() {
        if (this.target == null) {
            setTarget("");
        }
        return this.target;
    }

    public String getType() {
        if (this.type == null) {
            setType("");
        }
        return this.type;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setType(String type) {
        this.type = type;
    }
}
