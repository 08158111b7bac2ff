/*
 * Each invoke hides the group limit alert dialog by setting its shared state value to false.
 */
package com.meldalio.tworld.connect.map

private class ConnectMapUI2Lambda8(
    private val uiState: ConnectMapUIState
) : Function0<Unit> {
    override fun invoke() {
        uiState.showGroupLimitAlertDialogState.value = false
    }
}
