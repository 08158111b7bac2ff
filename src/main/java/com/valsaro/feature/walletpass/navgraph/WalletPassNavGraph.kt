/*
 * Adds the wallet pass route to the navigation graph, using the shared lambda that shows the
 * landing page for the entry's "parameters" argument.
 */
package com.valsaro.feature.walletpass.navgraph

import androidx.navigation.NavGraphBuilder
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase

public fun NavGraphBuilder.addWalletPassGraph(): Unit {
  addTlifeComposable(route = NavigationBase.walletPass.route, content =
      ComposableSingletonsWalletPassNavGraphKt.walletPassNavGraphLambda)
}
