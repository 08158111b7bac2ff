/*
 * Reads state.value inside the lambda, so the app bar title follows state changes on
 * recomposition. The back icon is always shown.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

internal fun ProductDetailScreenAppBar(state: State<ProductDetailState>): @Composable () -> Unit =
    {
        TWBackTitleAppBar(title = state.value.appBarTitle, isBackIconVisible = true)
    }
