/*
 * Makes the pop stop at the home tab entry, leaving that entry on the stack.
 */
package com.valsaro.prospectexperience.presentation.root

import androidx.navigation.PopUpToBuilder

internal object RootScreenViewModelGoToHome11 : Function1<PopUpToBuilder, Unit> {
  public override fun invoke(popUpToBuilder: PopUpToBuilder) {
    popUpToBuilder.inclusive = false
  }
}
