package com.meldalio.tworld.hsi.overview

import androidx.navigation.NavOptionsBuilder

private fun NavOptionsBuilder.OnEventBusEvent11() {
    // An inclusive pop also removes the hsi_module_root_nav_graph entry itself.
    popUpTo("hsi_module_root_nav_graph") {
        inclusive = true
    }
}
