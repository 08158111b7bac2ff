package com.valsaro.tmte.models.welcome;

import com.valsaro.tmte.models.common.ViewContainer;

import e.a.d.y.c_2;

public class WelcomeScreenViews
{
    /**
     * Header and description carry no c_2 annotation, unlike the other fields. Every getter
     * returns null when its value is unset, with no empty fallback.
     */
    private Header header;

    @c_2("legal")
    private ViewContainer legal;

    private ViewContainer description;

    @c_2("cta_primary")
    private ViewContainer ctaPrimary;

    @c_2("cta_secondary")
    private ViewContainer ctaSecondary;

    public ViewContainer getCtaPrimary()
    {
        return ctaPrimary;
    }

    public ViewContainer getCtaSecondary()
    {
        return ctaSecondary;
    }

    public ViewContainer getDescription()
    {
        return description;
    }

    public Header getHeader()
    {
        return header;
    }

    public ViewContainer getLegal()
    {
        return legal;
    }

}
