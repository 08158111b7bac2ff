/*
 * Carries a user profile that can be passed between Android components as a Parcelable.
 */
package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so a profile can be built from partial data.
 */
@Keep
@Parcelize
data class IamProfile(
    val impu1: String? = null,
    val impu2: String? = null,
    val userId: String? = null,
    val email: String? = null,
    val impi1: String? = null,
    val firstname: String? = null,
    val lastname: String? = null
): Parcelable
