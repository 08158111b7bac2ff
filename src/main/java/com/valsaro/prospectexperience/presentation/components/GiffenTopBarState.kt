/*
 * Holds mutable top-bar settings: enable flags for the bar, back icon and help, an optional back
 * callback, and a route.
 */
package com.valsaro.prospectexperience.presentation.components

import androidx.annotation.Keep

@Keep
data class GiffenTopBarState(
    var enable: Boolean = true,
    var backIconEnabled: Boolean = true,
    var backPressAction: (() -> Unit)? = null,
    var helpEnabled: Boolean = true,
    var currentRoute: String? = null,
)
