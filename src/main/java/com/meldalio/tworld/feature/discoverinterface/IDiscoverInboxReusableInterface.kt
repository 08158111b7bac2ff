/*
 * Declares a composable inbox widget that takes refresh and reload flags and reports a Boolean
 * back through its listener.
 */
package com.meldalio.tworld.feature.discoverinterface

import androidx.compose.runtime.Composable

interface IDiscoverInboxReusableInterface {

    @Composable
    fun TuesdayInboxWidget(
        onRefreshDataRequestInvocation: Boolean,
        reloadStateBasedData: Boolean,
        onDataLoadUpdateListener: (Boolean) -> Unit
    )
}
