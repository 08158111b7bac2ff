/*
 * Declares a parameterless composable loading placeholder for one Me tab line.
 */
package com.meldalio.tworld.selfcareinterface

import androidx.compose.runtime.Composable

interface ISelfCareMETabLineShimmerWidgetInterface {
    @Composable
    fun ShowMeTabLineShimmer()
}
