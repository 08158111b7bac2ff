/*
 * Gson request body that pairs a profile's application-profile list with execution requests. Each
 * SerializedName fixes the JSON key, whatever the Kotlin property is called. Scopes default to an
 * empty list and the status defaults to null.
 */
package com.pelvimex.userprofileinterface.model

import com.google.gson.annotations.SerializedName

data class NotificationSettingRequest(
    @SerializedName("profile")
    var profile: Profile? = null,
    @SerializedName("executionRequests")
    var executionRequests: ExecutionRequests? = null,
) {
    data class Profile(
        @SerializedName("applicationProfile")
        var applicationProfile: ArrayList<ApplicationProfileRequest> = ArrayList()
    )

    data class ExecutionRequests(
        @SerializedName("executionScope")
        val executionScope: List<ExecutionScope> = emptyList(),
        @SerializedName("profileStatus")
        val profileStatus: ProfileStatus? = null,
    ) {
        data class ExecutionScope(
            @SerializedName("product")
            val product: String = "SYNCUP_KIDSWATCH",
            @SerializedName("subProduct")
            val subProduct: String = "ApplicationProfile"
        )

        data class ProfileStatus(
            @SerializedName("SYNCUP")
            var syncUP: Boolean? = null,
        )
    }
}
