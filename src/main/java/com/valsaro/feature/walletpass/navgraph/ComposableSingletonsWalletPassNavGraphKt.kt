package com.valsaro.feature.walletpass.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.valsaro.feature.walletpass.ui.WalletPassLandingPage

internal object ComposableSingletonsWalletPassNavGraphKt {
  /**
   * Forwards the "parameters" argument; null when the entry has no arguments or lacks that key.
   */
  @JvmField
  public val walletPassNavGraphLambda: @Composable (NavBackStackEntry) -> Unit =
      { backStackEntry ->
    WalletPassLandingPage(parameters = backStackEntry.arguments?.getString("parameters"))
  }
}
