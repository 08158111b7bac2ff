package com.valsaro.tmte.models.externallinks;

import e.a.d.y.c_2;

/**
 * Two plain string holders. Each getter returns null until its setter assigns a value.
 */
public class ExternalLinks {

    @c_2("affidavit")
    private String affidavit;

    @c_2("privacy_policy")
    private String privacyPolicy;

    public String getAffidavit() {
        return affidavit;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setAffidavit(String affidavit) {
        this.affidavit = affidavit;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }
}
