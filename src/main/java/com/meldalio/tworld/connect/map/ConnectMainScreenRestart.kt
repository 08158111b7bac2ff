/*
 * Calls ConnectMainScreen again with the captured view model and flags. The suppression allows
 * calling updateChangedFlags from the Compose runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class ConnectMainScreenRestart(
    private val viewModel: ConnectMapViewModel,
    private val changed: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, flags: Int) {
        ConnectMainScreen(
            viewModel = viewModel,
            composer = composer,
            updateChangedFlags(changed or 0b1)
        )
    }
}
