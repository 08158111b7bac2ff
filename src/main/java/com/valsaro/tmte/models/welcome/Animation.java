/*
 * Holds three timing values for a sliding label, read by Gson from snake_case keys. The unit of
 * the values is not fixed by this code.
 */
package com.valsaro.tmte.models.welcome;

import com.google.gson.annotations.SerializedName;

public class Animation
{
    @SerializedName("pause_duration")
    private double pauseDuration;

    @SerializedName("slide_out_duration")
    private double slideOutDuration;

    @SerializedName("slide_in_duration")
    private double slideInDuration;

    /**
     * The values are stored as given with no range check, so a negative or zero duration passes
     * through unchanged.
     */
    public Animation(double pauseDuration, double slideOutDuration, double slideInDuration)
    {
        this.pauseDuration = pauseDuration;
        this.slideOutDuration = slideOutDuration;
        this.slideInDuration = slideInDuration;
    }

    public double getPauseDuration()
    {
        return pauseDuration;
    }

    public double getSlideInDuration()
    {
        return slideInDuration;
    }

    public double getSlideOutDuration()
    {
        return slideOutDuration;
    }
}
