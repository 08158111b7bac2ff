package com.meldalio.tworld.hsi.standard_launch.enter_admin_password

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar

/**
 * A private function that renders the back title app bar.
 */
@Composable
private fun ComposableSingletons_composable() {
    TWBackTitleAppBar("")
}

/**
 * One top-level lambda is stored here, so every use shares a single instance instead of building a
 * new one.
 */
internal val emptyTitleAppBar: @Composable () -> Unit = {
    ComposableSingletons_composable()
}
