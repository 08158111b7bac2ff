/*
 * Declares a parameterless composable that renders the Me tab error state.
 */
package com.meldalio.tworld.selfcareinterface

import androidx.compose.runtime.Composable

interface ISelfCareMETabErrorInterface {
    @Composable
    fun ShowMeTabError()
}
