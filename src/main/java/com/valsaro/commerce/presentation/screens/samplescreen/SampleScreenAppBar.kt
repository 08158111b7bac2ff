/*
 * Stores a composable lambda that, when invoked, renders TWBackTitleAppBar with a fixed title
 * string.
 */
package com.valsaro.commerce.presentation.screens.samplescreen

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

val appBarLambda: @Composable () -> Unit = {

    TWBackTitleAppBar(title = "Sample Screen")
}
