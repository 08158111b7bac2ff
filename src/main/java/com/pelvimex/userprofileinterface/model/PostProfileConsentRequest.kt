/*
 * Consent request body whose device fields default to android.os.Build values. Its timestamp
 * defaults to Date's toString text at construction time. Only id and programs have no default.
 */
package com.pelvimex.userprofileinterface.model

import android.os.Build
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PostProfileConsentRequest(
    val brand: String = BRAND_MAGENTA,
    val channel: String = CHANNEL_T_LIFE,
    val device_make: String = Build.BRAND,
    val device_model: String = Build.MODEL,
    val device_name: String = Build.MANUFACTURER,
    @SerializedName("os-entry")
    val osEntry:String = OS_ENTRY_ANDROID,
    val id: String,
    val partner: String = "IBA",
    val preferenceSetTimestamp: String = "${Date()}",
    val programs: List<Program>
) {
    data class Program(
        val preference: List<String>,
        val program: String
    )
}
