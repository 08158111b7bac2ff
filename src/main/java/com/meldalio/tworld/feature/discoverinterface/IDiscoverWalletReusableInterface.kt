/*
 * Declares one composable wallet display that takes a card title and a refresh flag, and reports a
 * Boolean through its listener.
 */
package com.meldalio.tworld.feature.discoverinterface

import androidx.compose.runtime.Composable

interface IDiscoverWalletReusableInterface {

    @Composable
    fun displayWallet(
        cardTitle: String,
        onRefreshDataRequestInvocation: Boolean,
        onDataLoadUpdateListener: (Boolean) -> Unit
    )
}
