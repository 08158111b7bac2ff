package com.meldalio.tworld.connect.map

class UnpairConfirmLambda(private val handleAction: (ConnectMapEvents) -> Unit, private val uiState: ConnectMapUIState)
: Function0<Unit> {
  override fun invoke() {
    // Reads the selected member when clicked. With none selected, an empty id is sent and only the
    // dialog closes.
    handleAction.invoke(ConnectMapEvents.OnUnpairConfirmButtonClicked(uiState.selectedGroupMember?.deviceId.orEmpty()))
  }
}
