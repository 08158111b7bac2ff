/*
 * Holds one CMS menu entry as Gson reads it, with each JSON key bound through its SerializedName.
 */
package com.meldalio.tworld.cmsinterface.data.cmscustommenu

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so absent keys stay null, and serviceTypesList takes whatever
 * generic form Gson builds from the JSON.
 */
data class AdditionalMenuResponseItem(
    @SerializedName("deeplink")
    var deeplink: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("icon")
    val icon: Icon? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("service_types_list")
    val serviceTypesList: Any? = null,
    @SerializedName("targetPage")
    val targetPage: TargetPage?  = null,
    @SerializedName("settingsType")
    val settingsType: String? = null,
    @SerializedName("actionData")
    val actionData: String? = null
)
