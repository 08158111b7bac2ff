/*
 * Draws the connected-devices map screen with Maps Compose. ConnectMapUI puts a GoogleMap at the
 * bottom of a Box, then layers over it floating buttons, dialogs, bottom sheets, banners and a
 * live tracking stop button, each chosen from flags in ConnectMapUIState. User input leaves as
 * ConnectMapEvents through handleAction or as direct view model calls, and the result comes back
 * as a new uiState. Only the filter panel flag, the style sheet flag, the centring flags, the map
 * properties and the camera are held locally. ConnectMarker works out each member's icon, status
 * flag and position before choosing a tracker, drive or generic marker, and the helpers at the end
 * turn drawables into bitmaps and move the camera.
 */
package com.meldalio.tworld.connect.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CustomCap
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.meldalio.tworld.connect.drive.DriveMapMarker
import com.meldalio.tworld.connect.kids_watch.setting.find_my_watch.TWSnackBarWithTimer
import com.meldalio.tworld.connect.tracker.TrackerMapMarker
import com.meldalio.tworld.connect.utils.MapUtils
import com.meldalio.tworld.connect.utils.TimerUtil
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.GroupMember
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.OfflineReason
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackingModeData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.State
import com.meldalio.tworld.connect.kids_watch.livetracking.ConnectLiveTrackingBottomSheetContent
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.banners.TWStatusInfoBanner
import com.meldalio.tworld.reusables.buttons.TWBrandedFloatingActionButton
import com.meldalio.tworld.reusables.buttons.TWFloatingActionButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.AppUtils
import com.meldalio.tworld.twcore.utils.BitmapUtil
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Rasterises the drawable through drawableToBitmap and crops it to a circle with
 * BitmapUtil.cropToCircle. A null drawable gives a null result, so no icon is set.
 */
fun createScaledMarkerIcon(
    uiState: ConnectMapUIState,
    drawable: Drawable?
): Bitmap? {
    val iconBitmap = drawable?.let { drawableToBitmap(it) }
    // The size argument is 120 on the tracker tab and 110 elsewhere. ConnectMarker's tracker
    // initials bitmap uses the same 120/110 split, so both kinds of tracker icon grow together on
    // that tab.
    return if (uiState.isTrackerSelected) {
        iconBitmap?.let { BitmapUtil.cropToCircle(it, 120) }
    } else {
        iconBitmap?.let { BitmapUtil.cropToCircle(it, 110) }
    }
}

/**
 * Draws one store marker, and nothing when store is null. The image is chosen by first match: the
 * fixed business type text gets the bundled overlay and no image, a non-empty media link becomes
 * the image source, and anything else gets neither.
 */
@Composable
fun ConditionalMarker(
    store: BusinessStore?,
    uiState: ConnectMapUIState,
    onMarkerClicked: (com.google.android.gms.maps.model.Marker) -> Boolean,
    router: UserRouter? = null,
    routerIllustrationsUtility: RouterIllustrationsUtility,
    tint: Int = -1
) {
    if (store != null) {
        val overlayRes: Int?
        val finalImageSource: String?

        when {
            // The match ignores case, so any casing of that business type text gets the bundled
            // overlay. The store's own image is skipped even when it has one.
            store.business_type_text.equals("T-Mobile", ignoreCase = true) -> {
                overlayRes = R.drawable.t
                finalImageSource = null
            }

            // This branch is reached only for other business types. An empty link falls through to
            // the last branch, and MapMarker then gets neither an overlay nor an image.
            store.main_image_uri_medialink.isNotEmpty() -> {
                finalImageSource = store.main_image_uri_medialink
                overlayRes = null
            }

            else -> {
                overlayRes = null
                finalImageSource = null
            }
        }

        // The store's radius is passed with showRadius false. Member markers in ConnectMarker pass
        // true instead.
        MapMarker(
            markerState = MarkerState(store.getLatLng()),
            overlayRes = overlayRes,
            imageSource = finalImageSource,
            onMarkerClicked = onMarkerClicked,
            radius = store.radius,
            showRadius = false
        )
    }
}

/**
 * Reads all screen state from uiState and sends user actions back as ConnectMapEvents or view
 * model calls. Apart from the local flags and holders declared below, the screen changes only when
 * a new uiState arrives.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConnectMapUI(
    modifier: Modifier = Modifier,
    uiState: ConnectMapUIState,
    viewModel: ConnectMapViewModel,
    routerIllustrationsUtility: RouterIllustrationsUtility,
    handleAction: (ConnectMapEvents) -> Unit
) {
    val colours: TWColours = LocalThemeHolder.current.currentColours()
    val values: TWValues = LocalTWValues.current
    val languageService: LanguageService? = LocalLanguageService.current
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The location button sets this flag, and a map tap, the filter button or a camera gesture
    // clears it. On the tracker tab it switches the location icon to its centred form.
    var showStyleSheet: Boolean by remember { mutableStateOf(false) }
    // The filter button toggles this flag. Here it only picks the selected filter icon on the
    // tracker tab. The location button, map taps and gestures close it.
    var isFilterPanelOpen by remember { mutableStateOf(false) }


    // Keyed on Unit, so the effect built by ConnectMapUIEffect runs once each time the screen
    // enters composition, not on every state change. It is cancelled when the screen leaves
    // composition.
    LaunchedEffect(Unit) {
        ConnectMapUIEffect(viewModel, lifecycleOwner)()
    }

    // The dialog stays while the flag is set. Its finish handler comes from
    // NotAcceptedDialogDismiss, so closing it goes through handleAction.
    if (uiState.showNBLNotAccepted) {
        CreateNotAcceptedDialog(member = uiState.selectedDashboardListItem, onFinishDialog = NotAcceptedDialogDismiss(handleAction))
    }

    if (uiState.showNotImplemented) CreateNotImplimentedDialog(NotImplementedDialogDismiss(handleAction))

    // Nothing closes this dialog but its own button, which does nothing else.
    if (uiState.showNBLAccuracyDialog) CreateApproximateLocationDialog(onFinishDialog = {})

    // Remembered once with the map's own my-location and zoom buttons turned off. The screen draws
    // its own location button below.
    val uiSettings by remember {
        mutableStateOf(MapUiSettings(myLocationButtonEnabled = false, zoomControlsEnabled = false))
    }

    val context = LocalContext.current
    // darkModeFeature just mirrors the system theme. In dark theme the raw style resource is
    // loaded into MapStyleOptions, and in light theme null keeps the default style. This is
    // computed on every recomposition, but only the first value is used, by the remember below.
    val nightMode = isSystemInDarkTheme()
    val darkModeFeature = nightMode
    val mapStyleOptions = when {
        darkModeFeature -> MapStyleOptions.loadRawResourceStyle(context, R.raw.uber_map_style)
        else -> null
    }

    // This is remembered without keys, so the map type and style from the first composition stay
    // until the map-type button replaces them. Later changes to uiState.mapType or the system
    // dark theme do not reach the map.
    val mapProperties = remember {
        // isMyLocationEnabled is false, so the map's own my-location layer stays off whatever
        // uiState.locationPermissionGranted says.
        mutableStateOf(
            MapProperties(
                isMyLocationEnabled = false,
                mapType = uiState.mapType,
                mapStyleOptions = mapStyleOptions
            )
        )
    }
    // Whether the camera follows the user or the car; a gesture clears both.
    val isCenterMe = remember { mutableStateOf(false) }
    val isCarCentered = remember { mutableStateOf(false) }

    // rememberSaveable with CameraPositionState.Saver keeps the camera across configuration
    // changes and saved-state restoration. The init from ConnectMapUICameraPositionState runs only
    // when no saved position exists.
    val cameraPositionState: CameraPositionState =
        rememberSaveable(saver = CameraPositionState.Saver, init = ConnectMapUICameraPositionState(uiState))

    // Box children are drawn in order, each on top of the last: the map, then the button columns,
    // the spinner, the sheets, the banners and finally the stop button.
    Box(
        modifier = modifier
    ) {

        // The same modifier is given to the Box and the map. Tapping empty map closes the filter
        // panel and clears showStyleSheet. contentPadding shifts the map's visible centre up by
        // getMapBottomPadding, the same bottom inset every button column below uses.
        GoogleMap(
            modifier = modifier,
            cameraPositionState = cameraPositionState,
            properties = mapProperties.value,
            uiSettings = uiSettings,
            onMapClick = {
                showStyleSheet = false
                isFilterPanelOpen = false
            },
            contentPadding = PaddingValues(
                bottom = uiState.getMapBottomPadding()
            )
        ) {

            // The markers of the current selection, and a live tracking watch's path.
            ConnectMapUiContentLambda(uiState, uiState, routerIllustrationsUtility, viewModel, handleAction, colours, coroutineScope, cameraPositionState)()
        }

        // This is the location refresh button for a network based location selection, at the
        // bottom start. It is disabled while the selected item's nblRefreshing is true, and a null
        // value counts as not refreshing.
        if (uiState.isNBLSelected && uiState.selectedDashboardListItem != null) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = values.paddings.edge, bottom = uiState.getMapBottomPadding())
            ) {
                TWBrandedFloatingActionButton(
                    modifier = Modifier.size(values.iconSizes.fab),
                    fabColorScheme = colours.whiteFloatingActionButton,
                    icon = R.drawable.ic_refresh,
                    contentDescription = languageService.getFormattedString(R.string.refresh),
                    disabled = uiState.selectedDashboardListItem.nblRefreshing == true,
                    action = ConnectMapNblRefreshLambda(handleAction, uiState)
                )
            }
        }

        // This is the right-hand column. From top to bottom it holds the optional refresh and
        // filter buttons, then the location and map type buttons, which are always shown.
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = values.paddings.edge, bottom = uiState.getMapBottomPadding())
        ) {
            val members = uiState.getDashboardMembers()
            // Store markers shown on the map, without the "things" category
            val stores = uiState.getStoresForSelectedTab()?.filter {
                it.business_type_text != MapStoreFilters.THINGS.key
            }
            // The filter or vehicles button needs one of the four device tabs, loading finished,
            // and at least one member or one non-things store. For example, the watch tab with no
            // members and null stores shows only the location and map type buttons.
            if ((uiState.isWatchSelected || uiState.isDriveSelected || uiState.isNBLSelected || uiState.isTrackerSelected)
                && !uiState.loading
                && (members.isNotEmpty() || !stores.isNullOrEmpty())
            ) {
                // Shown only when neither the tracker nor the watch tab is selected and an item is
                // selected. Those two tabs get their refresh buttons at the bottom start instead.
                if (!uiState.isTrackerSelected && !uiState.isWatchSelected && uiState.selectedDashboardListItem != null) {
                    TWBrandedFloatingActionButton(
                        modifier = Modifier.size(values.iconSizes.fab),
                        fabColorScheme = colours.whiteFloatingActionButton,
                        icon = R.drawable.ic_refresh,
                        contentDescription = languageService.getFormattedString(R.string.refresh),
                        disabled = uiState.selectedDashboardListItem.nblRefreshing == true,
                        action = ConnectMapNblRefreshLambda(handleAction, uiState)
                    )
                }
                // The icon shows vehicles on the drive tab, filter on the tracker tab (the
                // selected variant while the panel is open) and members otherwise. The description
                // says vehicles on the drive tab and filter elsewhere. Tapping only flips the
                // local panel flag and clears showStyleSheet, and no event is sent.
                TWBrandedFloatingActionButton(
                    modifier = Modifier.size(values.iconSizes.fab),
                    fabColorScheme = colours.whiteFloatingActionButton,
                    icon = if (uiState.isDriveSelected) {
                        R.drawable.ic_vehicles_fab
                    } else if (uiState.isTrackerSelected) {
                        if (isFilterPanelOpen) R.drawable.ic_filter_fab_selected else R.drawable.ic_filter_fab
                    } else {
                        R.drawable.ic_members_fab
                    },
                    contentDescription = languageService.getFormattedString(
                        if (uiState.isDriveSelected) R.string.vehicles else R.string.filter
                    ),
                    action = {
                        isFilterPanelOpen = !isFilterPanelOpen
                        showStyleSheet = false
                    }
                )
            }
            Spacer(modifier = Modifier.height(values.margins.small))
            // The label and icon depend on locationPermissionGranted: without permission the
            // button shows the location-off icon and a turn-on label. The action runs
            // LocationFabClickAction's lambda first, then sets showStyleSheet and closes the
            // filter panel in the same click.
            TWBrandedFloatingActionButton(
                modifier = Modifier
                    .size(values.iconSizes.fab)
                    .semantics {
                        contentDescription = if (uiState.locationPermissionGranted) {
                            languageService.getFormattedString(R.string.center_on_me)
                        } else {
                            languageService.getFormattedString(R.string.turn_on_location)
                        }
                    },
                fabColorScheme = colours.whiteFloatingActionButton,
                icon = if (uiState.locationPermissionGranted) {
                    // The centred icon appears only on the tracker tab, after this button is
                    // pressed and before a tap, a gesture or the filter button clears
                    // showStyleSheet.
                    if (uiState.isTrackerSelected && showStyleSheet) R.drawable.ic_location_centered else R.drawable.ic_location
                } else {
                    R.drawable.ic_location_off
                },
                contentDescription = if (uiState.locationPermissionGranted) {
                    languageService.getFormattedString(R.string.center_on_me)
                } else {
                    languageService.getFormattedString(R.string.turn_on_location)
                },
                action = {
                    LocationFabClickAction(uiState, coroutineScope, cameraPositionState, viewModel, uiState, isCenterMe, isCarCentered)()
                    showStyleSheet = true
                    isFilterPanelOpen = false
                }
            )
            Spacer(modifier = Modifier.height(values.margins.small))
            // MapTypeToggleAction receives the mapProperties holder along with handleAction and
            // the view model. That holder is the only state here that feeds GoogleMap's
            // properties.
            TWBrandedFloatingActionButton(
                modifier = Modifier
                    .size(values.iconSizes.fab)
                    .semantics {
                        contentDescription = languageService.getFormattedString(R.string.map_type)
                    },
                fabColorScheme = colours.whiteFloatingActionButton,
                icon = R.drawable.ic_map_type,
                contentDescription = languageService.getFormattedString(R.string.map_type),
                action = MapTypeToggleAction(uiState, handleAction, viewModel, uiState, mapProperties)
            )
        }

        // This button needs the selected member's showRefreshWatchButton to be true, so a null
        // member or a null flag hides it. It is disabled while isRefreshLocationRunning is set.
        if (uiState.isWatchSelected) {
            val member = uiState.selectedDashboardListItem
            // This button is hidden while live tracking runs.
            if (member?.showRefreshWatchButton == true && !uiState.isLiveTrackingStated) {
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = values.paddings.edge, bottom = uiState.getMapBottomPadding())
                ) {
                    TWBrandedFloatingActionButton(
                        modifier = Modifier.size(values.iconSizes.fab),
                        fabColorScheme = colours.whiteFloatingActionButton,
                        icon = R.drawable.ic_refresh_device,
                        contentDescription = languageService.getFormattedString(R.string.refresh),
                        disabled = uiState.isRefreshLocationRunning,
                        action = RefreshSelectedAction(uiState, handleAction)
                    )
                }
            }
        }

        // Shown on the watch tab whenever live tracking is not running, and tapping it sends
        // StartLiveTracking. Once uiState reports that tracking has started, the stop button
        // further down takes its place.
        if (uiState.isWatchSelected && !uiState.isLiveTrackingStated) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = values.paddings.edge, bottom = uiState.getMapBottomPadding())
            ) {
                TWFloatingActionButton(
                    modifier = Modifier.size(values.iconSizes.fab),
                    fabBgColor = colours.whiteFloatingActionButton.containerColor,
                    fabContentColor = colours.brand.primary,
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_live_tracking_marker),
                            contentDescription = null,
                            modifier = Modifier.size(values.iconSizes.fab),
                            tint = colours.brand.primary
                        )
                    },
                    contentDescription = languageService.getFormattedString(R.string.refresh),
                    action = { handleAction(ConnectMapEvents.StartLiveTracking) }
                )
            }
        }

        // This is the tracker refresh button. It needs a selected item and is disabled while
        // isTrackerRefreshLocationRunning is set.
        if (uiState.isTrackerSelected && uiState.selectedDashboardListItem != null) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = values.paddings.edge, bottom = uiState.getMapBottomPadding())
            ) {
                TWBrandedFloatingActionButton(
                    modifier = Modifier.size(values.iconSizes.fab),
                    fabColorScheme = colours.whiteFloatingActionButton,
                    icon = R.drawable.ic_refresh_device,
                    contentDescription = languageService.getFormattedString(R.string.refresh),
                    disabled = uiState.isTrackerRefreshLocationRunning,
                    action = TrackerLocationRefreshAction(uiState, uiState, handleAction)
                )
            }
        }

        // Drawn after the map and the buttons, so it sits on top of them at the centre while
        // loading is true.
        if (uiState.loading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colours.brand.primary
            )
        }

        // The group sheet is composed only while its value in uiState is not Hidden and at least
        // one group exists. confirmValueChange refuses Hidden, so the sheet state itself never
        // moves to Hidden. The sheet leaves only when uiState changes. skipPartiallyExpanded false
        // lets it rest half open.
        if (uiState.groupBottomSheetState != SheetValue.Hidden && uiState.listOfGroups.isNotEmpty()) {
            val bottomSheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = false,
                confirmValueChange = { it != SheetValue.Hidden }
            )
            ModalBottomSheet(
                onDismissRequest = GroupBottomSheetDismissAction(handleAction),
                modifier = Modifier.wrapContentHeight(),
                sheetState = bottomSheetState,
                shape = BottomSheetDefaults.ExpandedShape,
                containerColor = colours.bottomSheets.backgroundColor
            ) {
                // with makes the object from GroupSheetContent the receiver, and invoke() runs it
                // as the sheet's content.
                with(GroupSheetContent(uiState, handleAction)) { invoke() }
            }
        }

        if (uiState.noGroupsBottomSheetState != SheetValue.Hidden) {
            // This sheet opens fully expanded, and hiding is vetoed as for the groups sheet.
            val noGroupsSheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { it != SheetValue.Hidden }
            )
            // The content comes from NoGroupsSheetContent, which gets the view model directly
            // rather than handleAction. Dismissal is reported through
            // NoGroupsBottomSheetDismissed.
            ModalBottomSheet(
                onDismissRequest = NoGroupsBottomSheetDismissed(handleAction),
                sheetState = noGroupsSheetState,
                containerColor = colours.bottomSheets.backgroundColor
            ) {
                with(NoGroupsSheetContent(viewModel)) { invoke() }
            }
        }

        // The sheet stays composed while isLiveTrackingSheetShown is true. Closing it is reported
        // through handleAction, and it goes away only when uiState turns the flag off.
        if (uiState.isLiveTrackingSheetShown) {
            LiveTrackingBottomSheet(values, colours, uiState, handleAction)
        }

        if (uiState.isWatchSelected && uiState.showFindMyWatchStatusBar) {
            val snackBarModifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(top = values.spacing.mapTopPadding)
            // Uses the brand colour while find-my-watch is activated, and the tertiary accent
            // while it is not.
            val snackBarBackground = if (uiState.isFindMyWatchActivated) {
                colours.brand.primary
            } else {
                colours.accent.tertiary
            }
            TWSnackBarWithTimer(uiState, snackBarModifier.background(snackBarBackground))
            // This runs during composition. While isTimerStarted is false, every recomposition
            // cancels any running TimerUtil timer and starts a new one with arguments 30000L and
            // 1000L bound to the view model. The restarts stop only once the view model reports
            // isTimerStarted.
            if (!uiState.isTimerStarted) {
                TimerUtil.cancelTimer()
                TimerUtil.startTimer(30000L, 1000L, viewModel)
            }
        }

        if (uiState.isWatchSelected) {
            // Copied to locals so the null checks below can smart-cast both values to non-null.
            val liveTrackingBanner = uiState.liveTrackingBanner
            val errorMessage = uiState.errorMessage
            // While live tracking runs, the live banner has no close action. A live tracking error
            // shows in a closable info banner, which its close action clears.
            if (uiState.isLiveTrackingStated && liveTrackingBanner != null) {
                // Aligned top centre below the status bar. The live banner comes first, so an
                // error shows only when tracking is not running or no live banner text exists.
                TWStatusInfoBanner(
                    infoMessage = liveTrackingBanner,
                    modifier = Modifier
                        .background(colours.accent.secondary)
                        .align(Alignment.TopCenter)
                        .statusBarsPadding()
                        .padding(top = values.spacing.bannerTopPadding),
                    optionalInfoIcon = R.drawable.ic_live_tracking_status,
                    textColor = colours.text.inverse,
                    backgroundColor = colours.accent.secondary
                )
            } else if (uiState.showLiveTrackingError && errorMessage != null) {
                TWStatusInfoBanner(
                    infoMessage = errorMessage,
                    modifier = Modifier
                        .background(colours.accent.primary)
                        .align(Alignment.TopCenter)
                        .statusBarsPadding()
                        .padding(top = values.spacing.bannerTopPadding),
                    optionalInfoIcon = R.drawable.ic_status_info,
                    textColor = colours.text.inverse,
                    closeIcon = R.drawable.ic_close,
                    onClick = ErrorBannerCloseAction(handleAction),
                    backgroundColor = colours.accent.primary
                )
            }
        }

        if (uiState.isWatchSelected && uiState.isLiveTrackingStated) {
            // "00:00" only changes the colour; the stop action then sends nothing.
            val buttonColors = if (uiState.trackingTimeRemaining != "00:00") {
                ButtonDefaults.buttonColors(containerColor = colours.brand.primary)
            } else {
                ButtonDefaults.buttonColors(containerColor = colours.text.disabled)
            }
            // The label is the remaining time from uiState, and the click handler comes from
            // StopLiveTrackingAction.
            Button(
                onClick = StopLiveTrackingAction(uiState, handleAction),
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = values.paddings.edge, bottom = uiState.getMapBottomPadding()),
                colors = buttonColors
            ) {
                Text(
                    text = uiState.trackingTimeRemaining,
                    color = colours.text.inverse
                )
            }
        }
    }

    // Each new camera request of the view model moves the camera to the selection.
    LaunchedEffect(uiState.mapCameraUpdateTS) {
        // Keyed on the timestamp, so the same selection can be centred again by bumping
        // mapCameraUpdateTS. A newer timestamp cancels a move that is still running, because the
        // effect restarts.
        moveCameraToSelection(uiState, uiState, cameraPositionState)
    }

    // Restarts each time isMoving flips. When a gesture starts a move, both local panel flags
    // close. resetCenterFlags runs on every flip, both when movement starts and when it stops.
    LaunchedEffect(cameraPositionState.isMoving) {
        if (cameraPositionState.isMoving &&
            cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE
        ) {
            isFilterPanelOpen = false
            showStyleSheet = false
        }
        resetCenterFlags(cameraPositionState, isCarCentered, isCenterMe)
    }

    // Forwards every lifecycle event of the current owner to viewModel.onLifecycleEvent. Keyed on
    // lifecycleOwner, so a new owner gets a fresh observer and onDispose removes the old one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> viewModel.onLifecycleEvent(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // showGroupLimitAlertDialogState is a MutableState held inside uiState. Both the button and
    // the dismiss request write false into it directly, without going through handleAction.
    if (uiState.showGroupLimitAlertDialogState.value) {
        // The string used as the dialog title is formatted with "3" as its argument.
        val description = LocalLanguageService.current?.getFormattedString(R.string.max_limit_dialog_title, "3").toString()
        TWPrimaryDialog(
            modifier = Modifier,
            description = languageService.getFormattedString(R.string.max_limit_dialog_description),
            title = description,
            primaryAction = TMODialogAction(languageService.getFormattedString(R.string.got_it), {
                uiState.showGroupLimitAlertDialogState.value = false
            }, null),
            onDismissRequest = { uiState.showGroupLimitAlertDialogState.value = false }
        )
    }
}

/**
 * Builds one member's marker in three stages. First it picks the icon source (a bitmap, an overlay
 * or an image) by type, then the status flag of the selected watch, tracker or drive, then the
 * position. A live tracker location or drive coordinates can replace the member's own position.
 * Along the way it writes driveVehicleStatus into member and drive coordinates into the selected
 * item during composition.
 */
@Composable
fun ConnectMarker(
    member: GroupMember?,
    onMarkerClicked: (com.google.android.gms.maps.model.Marker) -> Boolean,
    uiState: ConnectMapUIState
) {
    // A null member gives a null thingType, so isNBL is false and the else branch handles it with
    // a 0.0 radius.
    val isNBL = member?.thingType == DashboardCombinedTypes.NETWORK_BASED_LOCATION.key
    val isDriveSelected = uiState.isDriveSelected
    val isTrackerSelected = uiState.isTrackerSelected

    val radius: Double
    var markerIcon: Bitmap? = null
    var overlayRes: Int? = null
    var imageSource: String? = null
    if (isNBL) {
        val nblInitials = AppUtils.getInitials(member!!.memberName)
        val context = LocalContext.current

        val markerColour: Color
        val backgroundDrawable: Drawable?
        if (!uiState.isManualLocationRefreshLoading && !member.nblRefreshing) {
            markerColour = LocalThemeHolder.current.currentColours().marker.fill
            backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.bg_nbl)
        } else {
            markerColour = LocalThemeHolder.current.currentColours().marker.highlight
            backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.bg_nbl_loading)
        }

        // Size 140 with a 7f border, larger than the 110 initials bitmap used for watches.
        val baseBitmap = createInitialsBitmap(
            initials = nblInitials,
            context = context,
            size = 140,
            bgColor = markerColour,
            borderWidth = 7f
        )

        // The background drawable is laid over the initials at full size. If it cannot be loaded,
        // the bare initials bitmap is used.
        markerIcon = if (backgroundDrawable != null) {
            BitmapUtil.overlayBadge(
                markerImage = baseBitmap,
                badge = backgroundDrawable,
                badgeSizeFraction = 1f
            )
        } else {
            baseBitmap
        }

        // A null radius becomes 0.0.
        radius = member.radius?.toDouble() ?: 0.0
    } else {
        radius = member?.radius?.toDouble() ?: 0.0
        // A non-empty avatar wins for every non-NBL type, including drive. It becomes imageSource
        // and no bitmap is built, so the tracker SOS and avatar-name branches below are reached
        // only when no avatar is set.
        if (member?.avatar != null && member.avatar.toString().isNotEmpty()) {
            imageSource = member.avatar
        } else if (member?.thingType != DashboardCombinedTypes.DRIVE.key) {
            when (member?.thingType) {
                DashboardCombinedTypes.KIDSWATCH.key -> {
                    markerIcon = createInitialsBitmap(
                        initials = AppUtils.getInitials(member!!.memberName),
                        context = LocalContext.current,
                        size = 110,
                        textSize = 42f
                    )
                }

                DashboardCombinedTypes.TRACKER.key -> {
                    val flags = member!!.flags
                    // The SOS flag outranks the avatar name and the initials. For example, a
                    // tracker with flags containing SOS and an avatarName still shows the SOS
                    // marker background.
                    if (!flags.isNullOrEmpty() && flags.contains(FlagsEntity.SOS.type)) {
                        markerIcon = createScaledMarkerIcon(
                            uiState = uiState, ContextCompat.getDrawable(
                                LocalContext.current,
                                R.drawable.sos_mkr_bg
                            )
                        )
                    } else if (member.avatar.isNullOrEmpty() && member.avatarName.isNullOrEmpty()) {
                        val initials = AppUtils.getInitials(member.memberName)
                        val context = LocalContext.current
                        val size = if (isTrackerSelected) 120 else 110
                        val textSize = 42f
                        markerIcon = createInitialsBitmap(initials, context, size, textSize)
                    } else if (!member.avatarName.isNullOrEmpty()) {
                        val context = LocalContext.current
                        val resources = context.resources
                        val resourceId = resources.getIdentifier(
                            member.avatarName.toString(),
                            "drawable",
                            context.packageName
                        )
                        val avatarDrawable = if (resourceId != 0) {
                            resources.getDrawable(resourceId, null)
                        } else {
                            null
                        }
                        markerIcon = createScaledMarkerIcon(uiState, avatarDrawable)
                    } else {
                        NetworkImage(
                            modifier = Modifier.size(LocalTWValues.current.iconSizes.avatar),
                            imageUrl = member.avatar,
                            placeHolder = R.drawable.ic_avatar_placeholder,
                            makeCircular = true
                        )
                    }
                }
            }
        } else {
            // Drive members without an avatar get the active marker while the drive tab is
            // selected, and the inactive one on other tabs.
            overlayRes = if (isDriveSelected) R.drawable.active_drive_marker else R.drawable.inactive_drive_marker
        }
    }

    // Each status helper runs on every composition of this marker, and only for its own member
    // type.
    if (member?.thingType == DashboardCombinedTypes.KIDSWATCH.key) {
        member.manageStatusForKids()
    }
    if (member?.thingType == DashboardCombinedTypes.TRACKER.key) {
        member.manageStatusForTracker()
    }

    if (member?.thingType == DashboardCombinedTypes.DRIVE.key) {
        member.manageStatusForDrive()
    }

    // Computed only when a member is selected and uiState has a selected watch. The first match
    // wins, so live tracking outranks school mode, which outranks each offline reason. For
    // example, a watch that is live tracking while turned off gets LIVE_TRACKING.
    val watchFlag: FlagsEntity? = if (uiState.isMemberSelected) {
        val kidsWatch = uiState.selectedDashboardListWatch
        if (kidsWatch != null) {
            when {
                kidsWatch.currentDevice?.isLiveTracking == true -> FlagsEntity.LIVE_TRACKING
                uiState.isSchoolModeOn -> FlagsEntity.SCHOOL_MODE
                kidsWatch.currentDevice?.offlineReason == OfflineReason.MANUAL -> FlagsEntity.TURNED_OFF
                kidsWatch.currentDevice?.offlineReason == OfflineReason.SYSTEM -> FlagsEntity.OUT_OF_BATTERY
                kidsWatch.currentDevice?.offlineReason == OfflineReason.NO_COMMUNICATION -> FlagsEntity.OFFLINE
                kidsWatch.currentDevice?.offlineReason == OfflineReason.AIRPLANE_MODE -> FlagsEntity.AIRPLANE_MODE
                else -> null
            }
        } else {
            null
        }
    } else {
        null
    }

    // The flag comes from the selected tracker in uiState, not from member. SOS with motion lock
    // gives MOTION_LOCK_ACTIVATION, SOS alone gives SOS, then come motion lock and a future alert
    // end. Live tracking mode ranks below turned off, no communication, thermal and battery but
    // above airplane mode. For example, SOS active with motion lock on gives
    // MOTION_LOCK_ACTIVATION, not SOS.
    val tracker = uiState.selectedDashboardListTracker
    val trackerFlag: FlagsEntity? = if (isTrackerSelected && tracker != null) {
        // A missing sensor chain or a null flag counts as disabled.
        val isMotionLockEnabled =
            tracker.currentDevice?.latestSensors?.motionLock?.isMotionLockEnabled == true
        when {
            tracker.sosMode?.mode == State.ACTIVE &&
                tracker.currentDevice?.latestSensors?.motionLock?.isMotionLockEnabled == true ->
                FlagsEntity.MOTION_LOCK_ACTIVATION

            tracker.sosMode?.mode == State.ACTIVE -> FlagsEntity.SOS
            isMotionLockEnabled -> FlagsEntity.MOTION_LOCK_ACTIVATION
            (tracker.currentDevice?.latestSensors?.motionLock?.alertEndDateTime?.time ?: 0L) >
                System.currentTimeMillis() -> FlagsEntity.MOTION_ALERT_TRIGGERED

            tracker.currentDevice?.offlineReason == OfflineReason.MANUAL -> FlagsEntity.TURNED_OFF
            tracker.currentDevice?.offlineReason == OfflineReason.NO_COMMUNICATION -> FlagsEntity.OFFLINE
            tracker.currentDevice?.offlineReason == OfflineReason.THERMAL -> FlagsEntity.OVER_HEATED
            tracker.currentDevice?.offlineReason == OfflineReason.SYSTEM -> FlagsEntity.OUT_OF_BATTERY
            tracker.currentDevice?.trackingModeData?.trackingMode == TrackingModeData.TrackingMode.LIVE ->
                FlagsEntity.LIVE_TRACKING

            tracker.currentDevice?.offlineReason == OfflineReason.AIRPLANE_MODE -> FlagsEntity.AIRPLANE_MODE
            else -> null
        }
    } else {
        null
    }

    // Missing coordinates fall back to 0.0, and a position of (0.0, 0.0) means no marker is drawn
    // below.
    var position = LatLng(member?.latitude ?: 0.0, member?.longitude ?: 0.0)

    // While the selected tracker is live tracking, its latest sensor location replaces the
    // member's coordinates. Missing sensor values become 0.0.
    if (tracker?.currentDevice?.isLiveTracking == true) {
        position = LatLng(
            tracker.currentDevice?.latestSensors?.location?.latitude ?: 0.0,
            tracker.currentDevice?.latestSensors?.location?.longitude ?: 0.0
        )
    }
    if (tracker?.currentDevice?.isLiveTracking == true) {
        position = LatLng(
            tracker.currentDevice?.latestSensors?.location?.latitude ?: 0.0,
            tracker.currentDevice?.latestSensors?.location?.longitude ?: 0.0
        )
    }

    // On the drive tab with a selected drive, the flags map to one status by first match, from
    // offline first to onboarded last. Empty or null flags give null. For example, flags holding
    // both PARKED and IDLING give PARKED.
    if (isDriveSelected) {
        val drive = uiState.selectedDashboardListDrive
        if (drive != null) {
            if (member != null) {
                val driveFlags = drive.flags
                val vehicleStatus = when {
                    driveFlags.isNullOrEmpty() -> null
                    driveFlags.contains(FlagsEntity.OFFLINE.type) -> FlagsEntity.OFFLINE
                    driveFlags.contains(FlagsEntity.PARKED.type) -> FlagsEntity.PARKED
                    driveFlags.contains(FlagsEntity.TRIP_IN_PROGRESS.type) -> FlagsEntity.TRIP_IN_PROGRESS
                    driveFlags.contains(FlagsEntity.UNPLUGGED.type) -> FlagsEntity.UNPLUGGED
                    driveFlags.contains(FlagsEntity.TOW.type) -> FlagsEntity.TOW
                    driveFlags.contains(FlagsEntity.IDLING.type) -> FlagsEntity.IDLING
                    driveFlags.contains(FlagsEntity.DEVICE_CLAIMED.type) -> FlagsEntity.DEVICE_CLAIMED
                    driveFlags.contains(FlagsEntity.NEEDS_TELEMETRY.type) -> FlagsEntity.NEEDS_TELEMETRY
                    driveFlags.contains(FlagsEntity.NEEDS_PERSONALIZATION.type) -> FlagsEntity.NEEDS_PERSONALIZATION
                    driveFlags.contains(FlagsEntity.ONBOARDED.type) -> FlagsEntity.ONBOARDED
                    else -> null
                }
                member.driveVehicleStatus = vehicleStatus
            }
            // The selected item's coordinates are overwritten with the drive's, and the marker
            // moves to the drive's position.
            val selectedMember = uiState.selectedDashboardListItem
            selectedMember?.latitude = drive.latitude
            selectedMember?.longitude = drive.longitude
            position = LatLng(drive.latitude, drive.longitude)
        }
    }

    // A (0.0, 0.0) position, which is the fallback for missing coordinates, draws no marker at
    // all.
    if (position != LatLng(0.0, 0.0))
        when (member?.thingType) {
            DashboardCombinedTypes.TRACKER.key -> {
                // The arguments are positional, in TrackerMapMarker's parameter order, with
                // showRadius passed as true. The name joins the first and last names with no
                // separator.
                TrackerMapMarker(
                    MarkerState(position),
                    overlayRes,
                    imageSource,
                    markerIcon,
                    onMarkerClicked,
                    radius,
                    true,
                    member!!.trackerStatus,
                    trackerFlag,
                    uiState.isTrackerSelected,
                    member.firstName + member.lastName
                )
            }

            DashboardCombinedTypes.DRIVE.key -> {
                // The drive marker takes member.avatar directly rather than imageSource. Its size
                // argument is 1f.
                DriveMapMarker(
                    MarkerState(position),
                    overlayRes,
                    member!!.avatar,
                    onMarkerClicked,
                    true,
                    member.driveVehicleStatus,
                    uiState.isDriveSelected,
                    member.firstName + member.lastName,
                    1f
                )
            }

            else -> {
                // Covers kids watches, network based locations and every other type. The title
                // shows only while a member is selected, and the status flag from watchFlag sits
                // in the middleStart slot.
                MapMarker(
                    markerState = MarkerState(position),
                    overlayRes = overlayRes,
                    imageSource = imageSource,
                    markerIcon = markerIcon,
                    onMarkerClicked = onMarkerClicked,
                    radius = radius,
                    showRadius = true,
                    trackerStatus = member?.watchStatus,
                    middleStart = watchFlag,
                    showTitle = uiState.isMemberSelected,
                    name = member?.firstName + member?.lastName,
                    markerSize = 1f
                )
            }
        }
}

/**
 * The texts come from the language service. A null secondaryAction leaves a single button, and
 * only that button calls onFinishDialog.
 */
@Composable
fun CreateApproximateLocationDialog(
    onFinishDialog: () -> Unit
) {
    val languageService = LocalLanguageService.current
    val title = languageService.getFormattedString(R.string.approx_location_dialog_title)
    val dialogText = languageService.getFormattedString(R.string.approx_location_dialog_text)
    val primaryButtonText = languageService.getFormattedString(R.string.approx_location_dialog_button_primary)

    TWPrimaryDialog(
        description = dialogText,
        title = title,
        primaryAction = TMODialogAction(primaryButtonText, { onFinishDialog() }, null),
        secondaryAction = null,
        onDismissRequest = {}
    )
}

/**
 * The member's first name, or the localized default name when member or its first name is null, is
 * the format argument of both the title and the description. Only OK calls onFinishDialog, since
 * onDismissRequest is empty.
 */
@Composable
fun CreateNotAcceptedDialog(
    member: GroupMember?,
    onFinishDialog: () -> Unit
) {
    val languageService = LocalLanguageService.current
    val first = member?.firstName ?: languageService.getFormattedString(R.string.kw_default_name)
    val dialogText = languageService?.getFormattedString(R.string.generic_invitation_pending_title, first).toString()
    val description = languageService?.getFormattedString(R.string.generic_invitation_sent_description, first).toString()
    val primaryButtonText = languageService.getFormattedString(R.string.ok)

    TWPrimaryDialog(
        description = description,
        title = dialogText,
        primaryAction = TMODialogAction(primaryButtonText, { onFinishDialog() }, null),
        secondaryAction = null,
        onDismissRequest = {}
    )
}

/**
 * The texts are fixed English strings that do not go through the language service. Only the OK
 * button calls onFinishDialog.
 */
@Composable
fun CreateNotImplimentedDialog(
    onFinishDialog: () -> Unit
) {
    val languageService = LocalLanguageService.current
    val description = "This feature hasn't been implemented."
    val title = "Not Implemented Yet"
    val primaryButtonText = "OK"

    TWPrimaryDialog(
        description = description,
        title = title,
        primaryAction = TMODialogAction(primaryButtonText, { onFinishDialog() }, null),
        secondaryAction = null,
        onDismissRequest = {}
    )
}

/**
 * Opens fully expanded. Dismissal goes out through LiveTrackingBottomSheetDismissLambda, and the
 * sheet stays composed until the caller's isLiveTrackingSheetShown turns false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiveTrackingBottomSheet(values: TWValues, colours: TWColours, uiState: ConnectMapUIState, handleAction: (ConnectMapEvents) -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The test tag lets UI tests find the sheet by the name live_tracking_drawer.
    val drawerModifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .semanticModifier(testTag = "live_tracking_drawer")
    ModalBottomSheet(
        onDismissRequest = LiveTrackingBottomSheetDismissLambda(handleAction),
        modifier = drawerModifier,
        sheetState = sheetState,
        containerColor = colours.bottomSheets.backgroundColor,
    ) {
        ConnectLiveTrackingBottomSheetContent(uiState = uiState, handleAction)

    }
}

@Composable
fun CurrentLocationMarker(markerTitle: String?, uiState: ConnectMapUIState, bitmap: Bitmap?) {
    // Precondition: uiState.currentLatLng must be non-null, otherwise this throws.
    val currentLocationMarker = uiState.currentLatLng!!

    // With a bitmap, MapUtils adds a circle border and showBadge is on. Without one, only the
    // overlay resource is used. markerTitle is passed as imageSource. Returning false from the
    // click handler leaves the map's default marker click behaviour in place.
    MapMarker(
        markerState = MarkerState(currentLocationMarker),
        overlayRes = R.drawable.ic_current_location_mkr,
        imageSource = markerTitle,
        markerIcon = bitmap?.let { MapUtils.addCircleBorder(it, -1) },
        showBadge = bitmap != null,
        onMarkerClicked = { false },
        radius = 0.0
    )
}

@Composable
internal fun HandleLiveTrackingPolyline(
    uiState: ConnectMapUIState,
    handleAction: (ConnectMapEvents) -> Unit,
    kidsWatch: KidsWatch?,
    colours: TWColours
) {
    // This event is sent during composition while a watch is selected, live tracking is off and
    // re-entry has not been recorded (the view model keeps the re-entered watch).
    if (kidsWatch != null && !uiState.isLiveTrackingStated && uiState.liveTrackingWatch == null) {
        handleAction(ConnectMapEvents.OnLiveTrackingReEntered(kidsWatch))
    }
    // The cap drawable is loaded and rasterised again on every composition.
    val context = LocalContext.current
    val capDrawable = ContextCompat.getDrawable(context, R.drawable.ic_polyline_cap)
    val capBitmap = capDrawable?.let { drawableToBitmap(it) }
    // If the cap drawable cannot be loaded, no polyline is drawn at all, even when tracking points
    // exist.
    if (capBitmap != null) {
        // trackingPoints is copied with toList so the polyline gets a snapshot. Dashes of 15 and
        // gaps of 10 pixels alternate. The width is 3 dp in pixels, so a density of 2.75 gives
        // round(8.25) = 8. The custom cap marks the first point.
        Polyline(
            points = uiState.trackingPoints.toList(),
            color = colours.accent.primary,
            pattern = listOf<PatternItem>(Dash(15f), Gap(10f)),
            startCap = CustomCap(BitmapDescriptorFactory.fromBitmap(capBitmap)),
            width = Math.round(3 * context.resources.displayMetrics.density).toFloat()
        )
    }
}

internal fun centerMe(
    uiState: ConnectMapUIState,
    coroutineScope: CoroutineScope,
    cameraPositionState: CameraPositionState
) {
    // Recentring is skipped while the user is dragging the map, so the button never starts an
    // animation against a gesture in progress. The animation runs on coroutineScope and finishes
    // after this function returns.
    if (!(cameraPositionState.isMoving &&
            cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE)
    ) {
        // Nothing happens when the location is unknown. newLatLng moves the camera and keeps the
        // current zoom.
        val currentLocation = uiState.currentLatLng
        if (currentLocation != null) {
            coroutineScope.launch {
                cameraPositionState.animate(CameraUpdateFactory.newLatLng(currentLocation))
            }
        }
    }
}

/**
 * A BitmapDrawable's own bitmap is returned as is, so the result can be shared with the drawable.
 * Any other drawable is drawn into a new ARGB_8888 bitmap at its intrinsic size.
 */
fun drawableToBitmap(drawable: Drawable): Bitmap {
    if (drawable is BitmapDrawable && drawable.bitmap != null) {
        return drawable.bitmap
    }
    // A drawable with no intrinsic size, such as a ColorDrawable that reports -1, gets a 1x1
    // bitmap, since createBitmap needs positive dimensions.
    val bitmap = Bitmap.createBitmap(
        if (drawable.intrinsicWidth <= 0) 1 else drawable.intrinsicWidth,
        if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // The bounds must be set to the canvas size before draw, or the drawable would paint into its
    // old or empty bounds.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}
