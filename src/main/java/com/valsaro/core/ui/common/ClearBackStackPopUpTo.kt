package com.valsaro.core.ui.common

import androidx.navigation.PopUpToBuilder

// Removes the target destination too, without saving the popped state
val clearBackStackPopUpTo: PopUpToBuilder.() -> Unit = {
    inclusive = true
    saveState = false
}
