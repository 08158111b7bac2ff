/*
 * Top-level welcome screen payload, holding its views under "view" and a flag read from
 * "is_non_tmo".
 */
package com.valsaro.tmte.models.welcome;

import com.google.gson.annotations.SerializedName;

public class WelcomeScreen
{
    @SerializedName("view")
    private WelcomeScreenViews welcomeScreenViews;

    /**
     * This defaults to false when "is_non_tmo" is absent from the JSON.
     */
    @SerializedName("is_non_tmo")
    private boolean nonTmo;

    public WelcomeScreenViews getWelcomeScreenViews()
    {
        return welcomeScreenViews;
    }

    public boolean isNonTmo()
    {
        return nonTmo;
    }
}
