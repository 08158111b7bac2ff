/*
 * Sets the home navigation options: pop the back stack up to the home tab route, with the pop
 * itself set by RootScreenViewModelGoToHome11.
 */
package com.valsaro.prospectexperience.presentation.root

import androidx.navigation.NavOptionsBuilder
import com.valsaro.core.navigation.NavigationBase

internal object RootScreenViewModelGoToHome1 : Function1<NavOptionsBuilder, Unit> {
  public override fun invoke(navOptionsBuilder: NavOptionsBuilder): Unit = navOptionsBuilder.popUpTo(NavigationBase.homeTab.route,
      RootScreenViewModelGoToHome11)
}
