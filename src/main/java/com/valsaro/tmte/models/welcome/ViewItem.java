/*
 * Pairs one label's view data with the animation timing used to show it. Both fields come from the
 * "label" and "animation" JSON keys.
 */
package com.valsaro.tmte.models.welcome;

import com.valsaro.tmte.models.common.ViewContainer;

import com.google.gson.annotations.SerializedName;

public class ViewItem
{
    @SerializedName("label")
    private ViewContainer label;

    @SerializedName("animation")
    private Animation animation;

    /**
     * Neither argument is checked, so either getter may return null.
     */
    public ViewItem(ViewContainer label, Animation animation)
    {
        this.label = label;
        this.animation = animation;
    }

    public Animation getAnimation()
    {
        return animation;
    }

    public ViewContainer getLabel()
    {
        return label;
    }

}
