package com.meldalio.tworld.connect.map

class UnpairConfirmLambda(private val handleAction: (ConnectMapEvents) -> Unit, private val uiState: ConnectMapUIState)
: Function0<Unit> {
  override fun invoke() {
    // Reads the selected member when clicked. With none selected, deviceId is null.
    handleAction.invoke(ConnectMapEvents.OnUnpairConfirmButtonClicked(uiState.selectedGroupMember?.deviceId!!))
  }
}
