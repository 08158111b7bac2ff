/*
 * Picks and composes the map screen's bottom-sheet body from the UI state, and routes the sheet's
 * actions back to the view model. One ordered when chooses a single panel: item detail, selected
 * group, a router's detail view, the location permission prompt, or the general list. Each panel
 * gets a freshly built handler sharing the coroutine scope, sheet state and networkToDisplay
 * holder. The general list's handler also tracks analytics, checks device location settings and
 * may launch the system resolution dialog through the supplied launcher.
 */
package com.meldalio.tworld.connect.map

import android.content.IntentSender
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnFailureListener
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every input is a val fixed at construction, so the panel chosen reflects the uiState this
 * instance was built with; networkToDisplay is not read here, only handed to the handlers.
 */
class MapUIBottomSheetContent(
    private val uiState: ConnectMapUIState,
    private val containerHeightDp: Float,
    private val viewModel: ConnectMapViewModel,
    private val coroutineScope: CoroutineScope,
    private val networkToDisplay: MutableState<Pair<Network?, String>>,
    private val locationRequestLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
) {
    /**
     * The sheet state comes per call and is passed to every panel's handler; the general list's
     * own handler uses it to expand the sheet before forwarding.
     */
    @Composable
    operator fun ColumnScope.invoke(bottomSheetState: SheetState) {
        // Branches are tried top to bottom and only the first match composes, e.g. with
        // isStoreSelected and isGroupSelected both true, only the detail content appears.
        when {
            uiState.isStoreSelected ||
                uiState.isMemberSelected ||
                uiState.isWatchSelected ||
                uiState.isNBLSelected ||
                uiState.isTrackerSelected ||
                uiState.isDriveSelected -> {
                // All six selection flags lead to the same detail panel, which gets the view model
                // both directly and through its handler.
                connectBottomSheetDetailContent(
                    uiState = uiState,
                    bottomSheetHeight = containerHeightDp.dp,
                    handleAction = MapEventHandler(
                        viewModel = viewModel,
                        coroutineScope = coroutineScope,
                        networkToDisplay = networkToDisplay,
                        bottomSheetState = bottomSheetState
                    ),
                    connectHomeViewModel = viewModel
                )
            }
            uiState.isGroupSelected -> {
                BottomSheetSelectedGroupContent(
                    uiState = uiState,
                    containerHeightDp = containerHeightDp.dp,
                    handleAction = MapEventLauncher(
                        coroutineScope,
                        bottomSheetState,
                        viewModel
                    )
                )
            }
            // isHSIDetailBSVisible pairs a visibility flag with an index into userRouters; the
            // branch needs the flag true, an index of at least 0 and a non-empty list, so (true,
            // -1) falls through to later branches.
            uiState.isHSIDetailBSVisible.first && uiState.isHSIDetailBSVisible.second > -1 && !uiState.userRouters.isNullOrEmpty() -> {
                // Called from composition, so this runs each time this branch is composed.
                viewModel.trackConnectEvent(
                    "Connect",
                    "HSI Focus View Presented",
                    "Screen",
                    "LogIn",
                    "HSI Detailed View"
                )
                ConnectHSIDetailBS(
                    routerCommunicationManager = viewModel.routerCommunicationManager,
                    routerIllustrationsUtility = viewModel.routerIllustrationsUtility,
                    userRouter = uiState.userRouters[uiState.isHSIDetailBSVisible.second],
                    onEvent = WifiShareEventHandler(
                        viewModel = viewModel,
                        coroutineScope = coroutineScope,
                        networkToDisplay = networkToDisplay,
                        bottomSheetState = bottomSheetState,
                    )
                )
            }
            uiState.showPhoneLocationPermissionsBottomSheet -> {
                ConnectBottomSheetPLPermissions(
                    uiState = uiState,
                    viewModel = viewModel,
                    onEvent = ConnectMapEventForwarder(viewModel)
                )
            }
            else -> {
                // The screen view is tracked on each composition of this fallback branch, before
                // the list is drawn.
                viewModel.trackConnectScreen()

                // The fallback list gets the view model's HSI card providers and a local handler
                // that, per event, tracks, forwards, or expands the sheet then forwards.
                BottomSheetAllContent(
                    uiState = uiState,
                    boxHeight = containerHeightDp.dp,
                    iConnectHSIGatewayCard = viewModel.iConnectHSIGatewayCard,
                    iConnectHSIManageGateway = viewModel.iConnectHSIManageGateway,
                    iConnectHSISetupCard = viewModel.iConnectHSISetupCard,
                    iConnectHSIAdminPasswordCard = viewModel.iConnectHSIAdminPasswordCard,
                    iConnectHSIGatewayNotConnectedCard = viewModel.iConnectHSIGatewayNotConnectedCard,
                    iHSIShimmers = viewModel.hsiShimmers,
                    handleAction = { event ->
                        when (event) {
                            is ConnectMapEvents.OnAnalyticEventForWatchContact -> viewModel.trackWatchContactEvent(
                                eventCategory = event.eventCategory,
                                eventAction = event.eventAction,
                                attributes = event.attributeMap
                            )

                            is ConnectMapEvents.OnRequestLocation -> viewModel.trackConnectEvent(
                                "Me",
                                "No Location Access Login",
                                "Button Click",
                                "Acme Stores",
                                "Connect"
                            )

                            is ConnectMapEvents.OnRequestGPS -> viewModel.trackConnectEvent(
                                "Me",
                                "No Location Update Settings",
                                "Button Click",
                                "Update Settings",
                                "Connect"
                            ).also {
                                // Reached after OnRequestGPS is tracked; watch-contact and
                                // location-request events are only tracked, never forwarded. This
                                // request, high accuracy with a 10000 ms (10 s) interval, only
                                // describes the settings to check; no location updates start here.
                                val locationRequest = LocationRequest.Builder(
                                    Priority.PRIORITY_HIGH_ACCURACY,
                                    10000L
                                )
                                    .build()
                                // Wraps the single request so the check can compare it with the
                                // device's current location settings.
                                val builder = LocationSettingsRequest.Builder()
                                    .addLocationRequest(locationRequest)

                                // The settings client is built from the context held by the view
                                // model's location helper.
                                val settingsClient =
                                    LocationServices.getSettingsClient(viewModel.locationHelper.get().context)
                                // Only failure is handled: if settings already satisfy the request
                                // nothing happens, and a failure that is not a
                                // ResolvableApiException is dropped.
                                settingsClient
                                    .checkLocationSettings(builder.build())
                                    .addOnFailureListener(
                                        OnFailureListener { exception ->
                                            if (exception is ResolvableApiException) {
                                                // Location settings are not satisfied, but this can be fixed
                                                // by showing the user a dialog.
                                                try {
                                                    // Show the dialog through the location request launcher.
                                                    val intentSenderRequest =
                                                        IntentSenderRequest.Builder(
                                                            exception.resolution
                                                        ).build()
                                                    // Shows the system dialog that lets the user change
                                                    // the settings; its result goes to the launcher's
                                                    // callback supplied by the caller.
                                                    locationRequestLauncher.launch(
                                                        intentSenderRequest
                                                    )
                                                } catch (sendEx: IntentSender.SendIntentException) {
                                                    // Ignore the error.
                                                }
                                            }
                                        }
                                    )
                            }

                            is ConnectMapEvents.OnConnectServerErrorVisible,
                            is ConnectMapEvents.OnConnectAdminPasswordVisible,
                            is ConnectMapEvents.OnConnectGatewayDisconnectedVisible,
                            is ConnectMapEvents.OnConnectGatewayDisconnectedCardClick,
                            is ConnectMapEvents.OnConnectServerErrorCardClick,
                            is ConnectMapEvents.OnConnectAdminPasswordCardClick,
                            is ConnectMapEvents.InvokeHSIClickHandler -> viewModel.onEvent(event)

                            else -> {
                                // Any event not matched above is forwarded inside a coroutine
                                // because expanding the sheet suspends; the listed card and HSI
                                // events skip this and go straight to onEvent.
                                coroutineScope.launch {
                                    // Requests expansion only when the sheet has an expanded
                                    // anchor.
                                    if (bottomSheetState.hasExpandedState) {
                                        bottomSheetState.expand()
                                    }
                                    // Runs only after expand() returns, so the view model sees the
                                    // event once the sheet is expanded; if the animation is
                                    // cancelled, the coroutine ends and the event is not
                                    // forwarded.
                                    viewModel.onEvent(event)
                                }
                            }
                        }
                    }
                )
            }
        }
    }

}
