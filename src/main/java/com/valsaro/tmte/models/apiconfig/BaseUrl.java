/*
 * Gson-mapped set of base URLs keyed by environment name; each getter returns the parsed value, or
 * a fixed fallback URL when that value is null or empty, so callers always receive a non-empty
 * string.
 */
package com.valsaro.tmte.models.apiconfig;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Model class holding the BaseUrl API configurations
 */
public class BaseUrl {

    @SerializedName("dvt")
    private String dvt;
    @SerializedName("mock")
    private String mock;
    @SerializedName("mod")
    private String mod;
    @SerializedName("production")
    private String production;
    @SerializedName("qa")
    private String qa;
    @SerializedName("uat")
    private String uat;

    public String getDvt() {
        // TextUtils.isEmpty treats both null and "" as empty, so an explicit empty string in the
        // JSON also falls back to the default.
        return TextUtils.isEmpty(dvt) ? "https://dvt.api.example/" : dvt;
    }

    public String getMock() {
        return TextUtils.isEmpty(mock) ? "https://mock.api.example/" : mock;
    }

    public String getMod() {
        return TextUtils.isEmpty(mod) ? "https://mod.api.example/" : mod;
    }

    public String getProduction() {
        return TextUtils.isEmpty(production) ? "https://api.example/" : production;
    }

    public String getQa() {
        return TextUtils.isEmpty(qa) ? "https://qa.api.example/" : qa;
    }

    public String getUat() {
        return TextUtils.isEmpty(uat) ? "https://uat.api.example/" : uat;
    }
}
