/*
 * A contract for a composable widget whose enabled state the caller passes in.
 */
package com.meldalio.tworld.scamshieldinterface.models

import androidx.compose.runtime.Composable

interface IScamShieldWidgetReusableInterface {
    @Composable
    fun ScamShieldWidget(isWidgetEnable: Boolean)
}
