/*
 * State for the root shell; the top bar title defaults to "Debug".
 */
package com.valsaro.debug.presentation.screens.root

data class RootScreenState(
    val topBarTitle: String = "Debug"
)
