package com.valsaro.tmte.models.authentication;

import com.valsaro.tmte.models.common.ViewContainer;

import e.a.d.y.c_2;

public class AuthConfig {

    @c_2("rules_privacy")
    private ViewContainer rulesPrivacy;

    /**
     * Returns null when unset; there is no default instance here.
     */
    public ViewContainer getRulesPrivacy() {
        return rulesPrivacy;
    }
}
