/*
 * Parcelable response with a device id and, for silent mode and the camera, a value plus its text
 * form.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.NumericEnumAdapter
import kotlinx.android.parcel.Parcelize

/**
 * Gson reads forceSilentModeStatus and cameraEnabled through NumericEnumAdapter rather than its
 * default Int and Boolean handling, and both are non-null.
 */
@Parcelize
data class HardwareEnabledResponse(
        val deviceId: String,
        @JsonAdapter(NumericEnumAdapter::class) val forceSilentModeStatus: Int,
        val forceSilentModeStatusText: String,

        @JsonAdapter(NumericEnumAdapter::class) val cameraEnabled: Boolean,
        val cameraEnabledText: String,

        ) : Parcelable {
    /**
     * Ordinals follow declaration order, so reordering these constants changes each ordinal value.
     */
    enum class AsyncStatus {
        FALSE,
        TRUE,
        WAITING_FOR_DEVICE_TO_REPORT_FALSE,
        WAITING_FOR_DEVICE_TO_REPORT_TRUE
    }

    enum class BooleanStatus {
        FALSE,
        TRUE
    }
}
