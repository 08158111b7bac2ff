/*
 * One image variant, given by a platform, a scale and a url, as read by Gson.
 */
package com.valsaro.tmte.models.landingpage.common;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Format
{

    @SerializedName("platform")
    private String platform;

    @SerializedName("scale")
    private String scale;

    @SerializedName("url")
    private String url;

    /**
     * Unlike the other models' getters, these never store a default: null or empty gives an empty
     * string, and platform and scale come back lowercased, so IOS reads as ios.
     */
    public String getPlatform()
    {
        return !TextUtils.isEmpty(platform) ? platform.toLowerCase() : "";
    }

    public String getScale()
    {
        return !TextUtils.isEmpty(scale) ? scale.toLowerCase() : "";
    }

    public String getUrl()
    {
        return !TextUtils.isEmpty(url) ? url : "";
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    public void setScale(String scale)
    {
        this.scale = scale;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
