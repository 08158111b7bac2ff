/*
 * Holds one nullable Boolean that Gson reads from the is_external key; the getter and setter pass
 * it unchanged, so null means the key was absent.
 */
package com.valsaro.tmte.models.inappbrowser;

import com.google.gson.annotations.SerializedName;

public class InAppBrowserExp {

    @SerializedName("is_external")
    private Boolean isExternal;

    public Boolean getExternal() {
        return isExternal;
    }

    public void setExternal(Boolean external) {
        isExternal = external;
    }

}
