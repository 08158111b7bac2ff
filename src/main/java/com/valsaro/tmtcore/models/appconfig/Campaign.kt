/*
 * Describes a campaign as nullable fields read from snake_case keys such as pass_type, plus a
 * nested LandingPage object; every field defaults to null, so payloads missing any key still
 * decode.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * LandingPage must also be serializable for kotlinx.serialization to generate this class's
 * serializer.
 */
@Serializable
data class Campaign(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("pass_type")
    val passType: String? = null,
    @SerializedName("project_id")
    val projectId: String? = null,
    @SerializedName("android_template_id")
    val androidTemplateId: String? = null,
    @SerializedName("ios_template_id")
    val iosTemplateId: String? = null,
    @SerializedName("landing_page")
    val landingPage: LandingPage? = null,
    @SerializedName("member_name")
    val memberName: String? = null,
    @SerializedName("pass_validity")
    val passValidity: String? = null
)
