/*
 * Holds two link strings that Gson reads or writes, the affidavit and the privacy policy, the
 * latter under the JSON key privacy_policy. Getters and setters expose them directly.
 */
package com.valsaro.tmte.models.externallinks;

import com.google.gson.annotations.SerializedName;

public class ExternalLinks {

    @SerializedName("affidavit")
    private String affidavit;

    @SerializedName("privacy_policy")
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
