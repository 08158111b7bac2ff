/*
 * Declares one composable that shows a status widget, given an isStart flag.
 */
package com.meldalio.tworld.feature.discoverinterface

import androidx.compose.runtime.Composable

interface IDiscoverMagentaStatusWidgetReusableInterface {

    @Composable
    fun displayMagentaStatusWidget(isStart: Boolean)
}
