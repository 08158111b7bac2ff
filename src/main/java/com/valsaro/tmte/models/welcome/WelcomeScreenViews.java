/*
 * Groups the welcome screen's header, description, legal text and two call-to-action containers.
 * The header and description lack annotations, so Gson reads them from the keys "header" and
 * "description". Unlike the WalletZones getters, these getters return null for any missing
 * section.
 */
package com.valsaro.tmte.models.welcome;

import com.valsaro.tmte.models.common.ViewContainer;

import com.google.gson.annotations.SerializedName;

public class WelcomeScreenViews
{
    private Header header;

    @SerializedName("legal")
    private ViewContainer legal;

    private ViewContainer description;

    @SerializedName("cta_primary")
    private ViewContainer ctaPrimary;

    @SerializedName("cta_secondary")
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
