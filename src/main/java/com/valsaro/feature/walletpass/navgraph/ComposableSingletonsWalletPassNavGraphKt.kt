package com.valsaro.feature.walletpass.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.valsaro.feature.walletpass.ui.WalletPassLandingPage

internal object ComposableSingletonsWalletPassNavGraphKt {
  /**
   * Forwards the "parameters" argument; empty when the entry has no arguments or lacks that key.
   */
  @JvmField
  public val walletPassNavGraphLambda: @Composable (NavBackStackEntry) -> Unit =
      { backStackEntry ->
    WalletPassLandingPage(location = backStackEntry.arguments?.getString("parameters").orEmpty())
  }
}
