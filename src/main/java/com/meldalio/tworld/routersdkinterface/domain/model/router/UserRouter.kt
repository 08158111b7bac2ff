package com.meldalio.tworld.routersdkinterface.domain.model.router

import android.os.Parcelable
import androidx.annotation.Keep
import com.meldalio.tworld.routersdkinterface.domain.model.ui.RouterCardType
import com.meldalio.tworld.routersdkinterface.extensions.detectRouterType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class UserRouter(
    val imei: String,
    val msisdn: String,
    val isRGMEnabled: Boolean,
    val chServiceId: String?,
    val manufacturer: String,
    val serialNumber: String,
    val model: String,
    val name: String?,
    val productClass: String,
    val softwareVersion: String,
    val onboardingFlag: Boolean,
    val sourceType: RouterSourceType,
    val isFromHSILine: Boolean,
    val networkSSID: String? = null,
    val networkPassword: String? = null,
    val routerCardType: RouterCardType = RouterCardType.MANAGE,
    val rgaStatus: RGAStatus? = null,
) : Parcelable {
    /**
     * Excluded from the parcel and from the constructor, so it is also left out of equals,
     * hashCode and copy; an unparcelled or copied router has it back at 0.
     */
    @IgnoredOnParcel
    var lastAdminPasswordResetTime: Long = 0

    /**
     * Convenience constructor (imei, manufacturer, model, routerName).
     * Remaining string fields default to "", the name to null and the source type to
     * [RouterSourceType.CACHED].
     */
    constructor(
        imei: String,
        manufacturer: String,
        model: String = "",
        routerName: String? = null,
    ) : this(
        imei = imei,
        msisdn = "",
        isRGMEnabled = false,
        chServiceId = null,
        manufacturer = manufacturer,
        serialNumber = "",
        model = model,
        name = routerName,
        productClass = "",
        softwareVersion = "",
        onboardingFlag = false,
        sourceType = RouterSourceType.CACHED,
        isFromHSILine = false,
    )


    /**
     * Nokia routers use the Nokia API; all other manufacturers use the HSI API.
     */
    val routerAPIType: RouterAPIType
        get() = if (manufacturer.equals("nokia", ignoreCase = true)) {
            RouterAPIType.NOKIA
        } else {
            RouterAPIType.HSI

        }

    /**
     * Returns the router name, falling back to a router-type-based default when none is provided.
     */
    val routerName: String
        get() = name ?: when (routerType) {
            // Only a null name falls back here; the convenience constructor defaults name to null.
            RouterType.NOKIA -> "Nokia 5G Gateway"
            RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> "5G Gateway (white)"
            else -> "5G Gateway"
        }


    /**
     * Resolves the [RouterType] from manufacturer and model strings.
     *
     * Falls back to [detectRouterType] when manufacturer or model give no match, and to
     * [RouterType.ARCADYAN_KVD21] when that detection yields nothing.
     */
    val routerType: RouterType
        get() = when {
            // A blank manufacturer skips all name matching and goes straight to detection.
            manufacturer.isBlank() -> detectRouterType()
            manufacturer.equals("nokia", ignoreCase = true) -> {
                RouterType.NOKIA
            }

            manufacturer.equals("sagemcom", ignoreCase = true) -> {
                RouterType.SAGEMCOM
            }

            manufacturer.equals("sercomm", ignoreCase = true) -> {
                // Every Sercomm router maps to this type whatever its model.
                RouterType.SERCOMM_TMO_G4SE
            }

            // Checked only after the Nokia, Sagemcom and Sercomm branches, so those resolve
            // without a model; Arcadyan and unknown makers need one.
            model.isBlank() -> detectRouterType()
            manufacturer.equals("arcadyan", ignoreCase = true) -> when {
                // Matching ignores case, so "kvd21" and "KVD21" both give this type.
                model.equals("KVD21", ignoreCase = true) -> RouterType.ARCADYAN_KVD21
                model.equals("TMO-G4AR", ignoreCase = true) -> RouterType.ARCADYAN_TMO_G4AR
                else -> detectRouterType()
            }
            else -> detectRouterType()
        } ?: RouterType.ARCADYAN_KVD21


    /**
     * Returns the [serialNumber] as the router's unique identifier.
     */
    val routerUniqueId: String
        get() = serialNumber
}
