/*
 * Pairs a tint colour with a drawable resource id, so a battery indicator's icon and colour travel
 * together.
 */
package com.meldalio.tworld.feature.connectinterface.util

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class BatteryAppearance(val color: Color, @DrawableRes val iconRef: Int) {

    override fun hashCode(): Int = iconRef.hashCode() * 31 + color.hashCode()

    override fun toString(): String = "BatteryAppearance(iconRef=$iconRef, color=$color)"
}
