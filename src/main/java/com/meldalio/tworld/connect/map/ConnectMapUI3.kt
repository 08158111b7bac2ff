/*
 * Restart body for ConnectMapUI: it stores every argument of one call and, when invoked with a
 * Composer, calls ConnectMapUI again with the same modifier, state, view model, illustrations
 * utility and action handler.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility

internal class ConnectMapUI3(
    private val modifier: Modifier,
    private val uiState: ConnectMapUIState,
    private val viewModel: ConnectMapViewModel,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val changed: Int,
    private val default: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        n: Int
    ) {
        // The stored changed flags get bit 0 set and pass through updateChangedFlags, while
        // default is forwarded exactly as stored.
        ConnectMapUI(
            modifier = modifier,
            uiState = uiState,
            viewModel = viewModel,
            routerIllustrationsUtility = routerIllustrationsUtility,
            handleAction = handleAction,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            default = default
        )
    }
}
