/*
 * Holds one item of the init service response as Gson maps it from JSON: device identity fields,
 * the HTTP status, onboarding and RGA flags with the RGA status, and an optional error. Every
 * field is nullable, so a key missing from the JSON leaves its property null.
 */
package com.meldalio.tworld.feature.routersdk.data.rgm.init_service_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.routersdkinterface.domain.model.router.RGAStatus

/**
 * Keep stops shrinking from renaming these properties, which Gson matches by reflection; note that
 * model is filled from the modelName key.
 */
@Keep
data class InitServiceResponseItem(

    @SerializedName("imei")
    val imei: String?,

    @SerializedName("msisdn")
    val msisdn: String?,

    @SerializedName("httpStatus")
    val httpStatus: Int?,

    @SerializedName("chServiceId")
    val chServiceId: String?,

    @SerializedName("manufacturer")
    val manufacturer: String?,

    @SerializedName("modelName")
    val model: String?,

    @SerializedName("serialNumber")
    val serialNumber: String?,

    @SerializedName("productClass")
    val productClass: String?,

    @SerializedName("softwareVersion")
    val softwareVersion: String?,

    @SerializedName("onboardingFlag")
    val onboardingFlag: Boolean?,

    @SerializedName("errorResponse")
    val errorResponse: InitServiceError? = null,

    @SerializedName("isRGAEnabled")
    val isRGAEnabled: Boolean?,

    @SerializedName("rgaStatus")
    val rgaStatus: RGAStatus?
)
