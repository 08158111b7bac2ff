/*
 * Holds launch animation settings that Gson reads from the "off_day", "on_day" and "preload" keys.
 * The field names differ from those keys, so the annotations decide the mapping.
 */
package com.valsaro.tmte.models.splash;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LaunchAnimation {
    public OffDay getOffDayAnimation() {
        return offDayAnimation;
    }

    public OnDay getOnDayAnimation() {
        return onDayAnimation;
    }

    @SerializedName("off_day")
    private OffDay offDayAnimation;

    public List<String> getPreload() {
        return preload;
    }

    @SerializedName("preload")
    private List<String> preload;

@SerializedName("on_day")
    private OnDay onDayAnimation;

    public void setOffDayAnimation(OffDay offDay) {
        this.offDayAnimation = offDay;
    }
    public void setOnDayAnimation(OnDay onDay) {
        this.onDayAnimation = onDay;
    }

    public void setPreload(List<String> preload) {
        this.preload = preload;
    }
}
