/*
 * Gson-mapped holder for per-environment base URLs and a boxed enabled flag.
 */
package com.valsaro.tmte.models.apiconfig;

import com.google.gson.annotations.SerializedName;

/**
 * Model class holding some API configurations
 */
public class ApiConfig {

    @SerializedName("base_url")
    private BaseUrl baseUrl;
    @SerializedName("apigee_enabled")
    private Boolean apigeeEnabled;

    public BaseUrl getBaseUrl() {
        // A missing base_url object yields a new empty BaseUrl, whose getters then supply their
        // built-in defaults.
        return baseUrl == null ? new BaseUrl() : baseUrl;
    }

    public void setBaseUrl(BaseUrl baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Boolean isApigeeEnabled() {
        // Null when the key is absent, since the flag is a boxed Boolean.
        return apigeeEnabled;
    }

    public void setApigeeEnabled(Boolean apigeeEnabled) {
        this.apigeeEnabled = apigeeEnabled;
    }
}
