/*
 * Parcelable holder for the sid and lsid session values that Gson reads from the login JSON.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Cookie(
    @SerializedName("sid")
    val sid: String? = null,
    @SerializedName("lsid")
    val lsid: String? = null,
) : Parcelable {
    /**
     * Puts lsid first, then a semicolon, then sid; a null field prints as the text null, so
     * Cookie(sid = "a") gives "null;a".
     */
    override fun toString(): String {
        return "$lsid;$sid"
    }
}
