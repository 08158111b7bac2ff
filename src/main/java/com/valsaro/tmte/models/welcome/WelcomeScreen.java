package com.valsaro.tmte.models.welcome;

import e.a.d.y.c_2;

public class WelcomeScreen
{
    @c_2("view")
    private WelcomeScreenViews welcomeScreenViews;

    /**
     * Defaults to false. The class has no setter or constructor to change it.
     */
    @c_2("is_non_tmo")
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
