package com.meldalio.tworld.connect.map

import android.content.Context
import androidx.compose.runtime.Composable

/**
 * The selected watch's detail body: its quick actions and options, each click through its own
 * handler piece.
 */
@Composable
fun WatchBottomSheetContent(
    msisdn: String?,
    context: Context,
    uiState: ConnectMapUIState,
    handleAction: (ConnectMapEvents) -> Unit,
    mapViewModel: ConnectMapViewModel,
    thingId: String?
) {
    WatchBottomSheetOptions(
        mapViewModel = mapViewModel,
        onLiveTrackingClicked = WatchLiveTrackingClick(handleAction, mapViewModel),
        onSchoolModeClicked = WatchSchoolModeToggle(handleAction, uiState, thingId.orEmpty(), mapViewModel),
        onCallClicked = WatchBottomSheetContent3(msisdn, mapViewModel, context),
        onTextClicked = WatchBottomSheetContent4(msisdn, mapViewModel, context),
        onVideoCallClicked = WatchBottomSheetContent5(mapViewModel, context, uiState, handleAction),
        handleAction = handleAction,
        enabled = uiState.isSchoolModeOn,
        uiState = uiState
    )
}
