/*
 * Wraps a nullable registration availability status, which can be passed between Android
 * components as a Parcelable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Registration Info
 *
 * @param status availability registration status
 */
@Parcelize
data class RegistrationInfo(var status: Status?) : Parcelable {

    /**
     * Registration status
     */
    enum class Status {
        AVAILABLE_TO_REGISTER,
        /**
         * This is the general refusal; the next two also say which user the device is tied to.
         */
        NOT_AVAILABLE_TO_REGISTER,
        NOT_AVAILABLE_TO_REGISTER_ASSOCIATED_TO_ANOTHER_USER,
        NOT_AVAILABLE_TO_REGISTER_ASSOCIATED_TO_CURRENT_USER
    }
}
