/*
 * Models a user's profile and line lists as a parcelable, Gson-mapped record. It also exposes a
 * map derived from the raw user info map, which is rebuilt by a Gson round trip on every read.
 */
package com.valsaro.commonssdk.models

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Keep
@Parcelize
data class UserInfoDetails(
    @SerializedName("iamProfile")
    val iamProfile: IamProfile? = null,
    @SerializedName("associatedLines")
    val associatedLines: List<AssociatedLinesItem> = emptyList(),
    @SerializedName("extendedLines")
    val extendedLines: List<ExtendedLinesItem> = emptyList(),
    @SerializedName("userInfoMap")
    var userInfoMap: LinkedHashMap<String, @RawValue Any?>? = null
) : Parcelable {

    var userInfoJsonString: String? = null

    /**
     * Picks the nested "userInfo" entry, or else "userInfoMap". It returns null when the raw map
     * is null or has neither key, so no map is cached between reads.
     */
    val userInfoHashMap
        get(): HashMap<String, Any?>? = userInfoMap?.let { iUserInfoMap ->
            var map = if (iUserInfoMap.containsKey("userInfo") || iUserInfoMap.containsKey("userInfoMap")) {
                val gson = Gson()
                // When both keys are present, "userInfo" wins.
                val userInfoJson = if (iUserInfoMap.containsKey("userInfo")) gson.toJson(iUserInfoMap["userInfo"])
                else gson.toJson(iUserInfoMap["userInfoMap"])
                AsdkLog.d("Linked map Str:$userInfoJson")
                // An entry holding null serializes to "null" and yields null. A non-object value
                // makes Gson throw. Numbers come back as Double, so 5 reads as 5.0.
                gson.fromJson(userInfoJson, HashMap::class.java) as HashMap<String, Any?>?
            } else null
            map
        }
}
