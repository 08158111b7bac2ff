package com.meldalio.tworld.feature.discoverinterface

import androidx.compose.runtime.Composable

/**
 * Lets a screen show the wallet without depending on its implementation.
 */
interface IDiscoverWalletReusableInterface {

    @Composable
    fun displayWallet(
        heading: String,
        showFooter: Boolean,
        onAction: (action: EntryPointAction?) -> Unit
    )
}
