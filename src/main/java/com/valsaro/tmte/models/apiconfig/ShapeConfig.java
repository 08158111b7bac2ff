/*
 * Gson-mapped per-environment application IDs; each getter substitutes a placeholder ID when the
 * parsed value is null or empty.
 */
package com.valsaro.tmte.models.apiconfig;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Model class holding the AppId API configurations
 */
public class ShapeConfig {
    /**
     * Unlike BaseUrl there are no dvt or mock entries, so only these four environments can be
     * read.
     */
    @SerializedName("mod")
    private String mod;
    @SerializedName("production")
    private String production;
    @SerializedName("qa")
    private String qa;
    @SerializedName("uat")
    private String uat;

    public String getMod() {
        return TextUtils.isEmpty(mod) ? "YOUR_MOD_APP_ID" : mod;
    }

    public String getProduction() {
        return TextUtils.isEmpty(production) ? "YOUR_PRODUCTION_APP_ID" : production;
    }

    public String getQa() {
        return TextUtils.isEmpty(qa) ? "YOUR_QA_APP_ID" : qa;
    }

    public String getUat() {
        return TextUtils.isEmpty(uat) ? "YOUR_UAT_APP_ID" : uat;
    }
}
