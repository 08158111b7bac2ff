/*
 * Carries an enabled flag and three page keys mapped by Gson from snake_case keys. Each getter
 * substitutes a fixed default key when its field is null or empty.
 */
package com.valsaro.tmte.models.landingpage.nontmoexp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class NonTmobileExperience {
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("messages_pagekey")
    private String messagesPageKey;
    @SerializedName("mystuff_pagekey")
    private String myStuffPageKey;
    @SerializedName("non_tmobile_pagekey")
    private String nonTmobilePageKey;

    public String getMessagesPageKey() {
        // TextUtils.isEmpty treats null and "" alike, so an absent messages_pagekey and an empty
        // one both yield the fixed default.
        return TextUtils.isEmpty(this.messagesPageKey) ? "unknownnetworkmessagesprod" : this.messagesPageKey;
    }

    public String getMyStuffPageKey() {
        return TextUtils.isEmpty(this.myStuffPageKey) ? "unknownnetworkmystuffprod" : this.myStuffPageKey;
    }

    public String getNonTmobilePageKey() {
        return TextUtils.isEmpty(this.nonTmobilePageKey) ? "unknownnetworknontmoprod" : this.nonTmobilePageKey;
    }

    /**
     * Reports the inverse of enabled: true when enabled is false, which is also the value when the
     * JSON omits enabled.
     */
    public boolean isCarrierMatch() {
        return !this.enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMessagesPageKey(String messagesPageKey) {
        this.messagesPageKey = messagesPageKey;
    }

    public void setMyStuffPageKey(String myStuffPageKey) {
        this.myStuffPageKey = myStuffPageKey;
    }

    public void setNonTmobilePageKey(String nonTmobilePageKey) {
        this.nonTmobilePageKey = nonTmobilePageKey;
    }
}
