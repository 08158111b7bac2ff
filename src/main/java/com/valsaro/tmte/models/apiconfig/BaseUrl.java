package com.valsaro.tmte.models.apiconfig;

import android.text.TextUtils;

import e.a.d.y.c_2;

/**
 * Model class holding the BaseUrl API configurations
 */
public class BaseUrl {

    @c_2("dvt")
    private String dvt;
    @c_2("mock")
    private String mock;
    @c_2("mod")
    private String mod;
    @c_2("production")
    private String production;
    @c_2("qa")
    private String qa;
    @c_2("uat")
    private String uat;

    /**
     * Each getter falls back to a fixed URL when its field is null or empty, so a blank entry
     * never yields an empty base URL.
     */
    public String getDvt() {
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
