/*
 * Parcelable link request that one Android component can hand to another in a Bundle or Intent.
 * kind selects one of two operations, identifier is always required, and the rest describe the
 * device and consent.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request

import android.os.Parcelable
import com.meldalio.tworld.feature.connectinterface.models.syncup.Product
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceModelType
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.OnboardingMethod
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.AcceptedLocationConsent
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DeviceLinkOperation(
    val kind: Kind,
    val identifier: String,
    val onboardingMethod: OnboardingMethod? = null,
    val product: Product? = null,
    val model: DeviceModelType? = null,
    val softwareVersion: String? = null,
    val location: AcceptedLocationConsent? = null,
    val lastFourIcc: String?
) : Parcelable {
    /**
     * Parcelize writes an enum constant by its name.
     */
    enum class Kind {
        LINK_EXISTING,
        REGISTER
    }
}
