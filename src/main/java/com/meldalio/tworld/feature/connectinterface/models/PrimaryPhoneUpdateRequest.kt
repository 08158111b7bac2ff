/*
 * Carries one update as an operation name, a path and a string value; @Keep stops code shrinking
 * from removing or renaming the class.
 */
package com.meldalio.tworld.feature.connectinterface.models

import androidx.annotation.Keep

@Keep
data class PrimaryPhoneUpdateRequest(
    val op: String,
    val path: String,
    val value: String
)
