/*
 * Declares a composable header with left and right texts and optional layout ids, where only the
 * right side takes a click callback.
 */
package com.meldalio.tworld.selfcareinterface

import androidx.compose.runtime.Composable

interface ISelfCareMETabHeaderInterface {
    @Composable
    fun ShowMeTabHeader(
        leftHeaderText: String,
        rightHeaderText: String,
        leftHeaderLayoutId: String?,
        rightHeaderLayoutId: String?,
        onRightHeaderClick: () -> Unit
    )
}
