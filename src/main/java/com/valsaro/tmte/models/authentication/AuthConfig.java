/*
 * Gson-mapped authentication config holding the rules_privacy view container, returned as parsed
 * and possibly null.
 */
package com.valsaro.tmte.models.authentication;

import com.valsaro.tmte.models.common.ViewContainer;

import com.google.gson.annotations.SerializedName;

public class AuthConfig {

    @SerializedName("rules_privacy")
    private ViewContainer rulesPrivacy;

    public ViewContainer getRulesPrivacy() {
        return rulesPrivacy;
    }
}
