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
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.banners.TWStatusInfoBanner
import com.meldalio.tworld.reusables.buttons.TWContentFloatingActionButton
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

fun createScaledMarkerIcon(
    uiState: ConnectMapUIState,
    drawable: Drawable?
): Bitmap? {
    // A null drawable gives a null icon. The crop size follows selection: 120 when a tracker is
    // selected and 110 otherwise, the same values used for tracker initials markers.
    val iconBitmap = drawable?.let { drawableToBitmap(it) }
    return if (uiState.isTrackerSelected) {
        iconBitmap?.let { BitmapUtil.cropToCircle(it, 120) }
    } else {
        iconBitmap?.let { BitmapUtil.cropToCircle(it, 110) }
    }
}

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
        // Both values are assigned in every branch below.
        val overlayRes: Int?
        val finalImageSource: String?

        when {
            // The business type is matched case-insensitively. These stores use the bundled
            // overlay and ignore any image link.
            store.business_type_text.equals("T-Mobile", ignoreCase = true) -> {
                overlayRes = R.drawable.t
                finalImageSource = null
            }

            store.main_image_uri_medialink.isNotEmpty() -> {
                finalImageSource = store.main_image_uri_medialink
                overlayRes = null
            }

            else -> {
                overlayRes = null
                finalImageSource = null
            }
        }

        MapMarker(
            markerState = MarkerState(store.latLng),
            overlayRes = overlayRes,
            imageSource = finalImageSource,
            onMarkerClicked = onMarkerClicked,
            radius = store.radius,
            showRadius = false
        )
    }
}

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
    var showStyleSheet: Boolean by remember { mutableStateOf(false) }
    var isFilterPanelOpen by remember { mutableStateOf(false) }


    // Keyed on Unit, so this runs once each time the screen enters composition.
    LaunchedEffect(Unit) {
        viewModel.handleLifecycleEvent(lifecycleOwner)
    }

    if (uiState.isWatchSelected) {
        val member = uiState.getSelectedGroup()
        CreateNotAcceptedDialog(member = member, onFinishDialog = {
            handleAction(ConnectMapEvents.OnNotAcceptedDialogDismissed)
        })
    }

    if (uiState.isNblSelected) CreateNotImplimentedDialog {
        handleAction(ConnectMapEvents.OnNotImplementedDialogDismissed)
    }

    if (uiState.showNblAccuracyDialog) CreateApproximateLocationDialog(onFinishDialog = {
        handleAction(ConnectMapEvents.OnApproximateLocationDialogDismissed)
    })

    val uiSettings by remember {
        mutableStateOf(MapUiSettings(myLocationButtonEnabled = false, zoomControlsEnabled = false))
    }

    val context = LocalContext.current
    val nightMode = isSystemInDarkTheme()
    val darkModeFeature = nightMode
    // Dark theme gets the raw-resource style. Null keeps the default map style.
    val mapStyleOptions = when {
        darkModeFeature -> MapStyleOptions.loadRawResourceStyle(context, R.raw.uber_map_style)
        else -> null
    }

    // This is remembered without keys, so the map type and style from the first composition stay
    // until the map-type button replaces them. Later changes to uiState.getMapType() or the system
    // dark theme do not reach the map.
    var properties by remember {
        mutableStateOf(
            MapProperties(
                isMyLocationEnabled = false,
                mapType = uiState.getMapType(),
                mapStyleOptions = mapStyleOptions
            )
        )
    }

    val cameraPositionState: CameraPositionState = rememberCameraPositionState {
        position = uiState.getCameraPosition()
    }

    Box(
        modifier = modifier
    ) {

        // Tapping the map closes both the style sheet and the filter panel.
        GoogleMap(
            modifier = modifier,
            cameraPositionState = cameraPositionState,
            properties = properties,
            uiSettings = uiSettings,
            onMapClick = {
                showStyleSheet = false
                isFilterPanelOpen = false
            },
            contentPadding = PaddingValues(
                top = uiState.getMapTopPadding(),
                bottom = uiState.getMapBottomPadding()
            )
        ) {

            HandleLiveTrackingPolyline(uiState, handleAction, uiState.getSelectedKidsWatch(), colours)
        }

        // In the network location view, a refresh button sits at the bottom start and sends the
        // selected group member.
        if (uiState.isNetworkLocationView()) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = values.paddings.edge, bottom = uiState.getMapBottomPadding())
            ) {
                TWFloatingActionButton(
                    modifier = Modifier.size(values.iconSizes.fab),
                    colors = colours.whiteFab,
                    icon = R.drawable.ic_refresh,
                    contentDescription = languageService.getFormattedString(R.string.refresh),
                    isLoading = uiState.getSelectedGroup()?.nblRefreshing == true,
                    onClick = { handleAction(ConnectMapEvents.OnRefreshLocation(uiState.getSelectedGroup())) }
                )
            }
        }

        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(top = values.spacing.mapTopPadding)
        ) {
            UpdateOnDemandSchoolModeUpdates(uiState, colours, viewModel)
        }

        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = values.paddings.edge, bottom = uiState.getMapBottomPadding())
        ) {
            val members = uiState.getMarkerMembers()
            // Store markers shown on the map, without the "things" category
            val stores = uiState.getStores()?.filter {
                it.business_type_text != MapStoreFilters.THINGS.key
            }
            // These buttons appear only in the four listed views, after data has loaded, and when
            // at least one member or non-things store exists.
            if ((uiState.isKidsWatchView() || uiState.isDriveView() || uiState.isNetworkLocationView() || uiState.isTrackerView())
                && uiState.isDataLoaded()
                && (members.isNotEmpty() || !stores.isNullOrEmpty())
            ) {
                // Within this group, refresh only appears outside the tracker and kids watch
                // views. The network location view also has a separate refresh at the bottom
                // start.
                if (!uiState.isTrackerView() && !uiState.isKidsWatchView()) {
                    TWFloatingActionButton(
                        modifier = Modifier.size(values.iconSizes.fab),
                        colors = colours.whiteFab,
                        icon = R.drawable.ic_refresh,
                        contentDescription = languageService.getFormattedString(R.string.refresh),
                        isLoading = uiState.getSelectedGroup()?.nblRefreshing == true,
                        onClick = { handleAction(ConnectMapEvents.OnRefreshLocation(uiState.getSelectedGroup())) }
                    )
                }
                // This button toggles the filter panel and always closes the style sheet. The
                // centre button does the reverse, so these handlers never leave both open.
                TWFloatingActionButton(
                    modifier = Modifier.size(values.iconSizes.fab),
                    colors = colours.whiteFab,
                    icon = if (uiState.isDriveView()) {
                        R.drawable.ic_vehicles_fab
                    } else if (uiState.isTrackerView()) {
                        if (isFilterPanelOpen) R.drawable.ic_filter_fab_selected else R.drawable.ic_filter_fab
                    } else {
                        R.drawable.ic_members_fab
                    },
                    contentDescription = languageService.getFormattedString(
                        if (uiState.isDriveView()) R.string.vehicles else R.string.filter
                    ),
                    onClick = {
                        isFilterPanelOpen = !isFilterPanelOpen
                        showStyleSheet = false
                    }
                )
            }
            Spacer(modifier = Modifier.height(values.spacers.small))
            TWFloatingActionButton(
                modifier = Modifier
                    .size(values.iconSizes.fab)
                    .semantics {
                        contentDescription = if (uiState.isLocationEnabled()) {
                            languageService.getFormattedString(R.string.center_on_me)
                        } else {
                            languageService.getFormattedString(R.string.turn_on_location)
                        }
                    },
                colors = colours.whiteFab,
                icon = if (uiState.isLocationEnabled()) {
                    if (uiState.isTrackerView() && showStyleSheet) R.drawable.ic_location_centered else R.drawable.ic_location
                } else {
                    R.drawable.ic_location_off
                },
                contentDescription = if (uiState.isLocationEnabled()) {
                    languageService.getFormattedString(R.string.center_on_me)
                } else {
                    languageService.getFormattedString(R.string.turn_on_location)
                },
                onClick = {
                    centerMe(uiState, coroutineScope, cameraPositionState)
                    showStyleSheet = true
                    isFilterPanelOpen = false
                }
            )
            Spacer(modifier = Modifier.height(values.spacers.small))
            TWFloatingActionButton(
                modifier = Modifier
                    .size(values.iconSizes.fab)
                    .semantics {
                        contentDescription = languageService.getFormattedString(R.string.map_type)
                    },
                colors = colours.whiteFab,
                icon = R.drawable.ic_map_type,
                contentDescription = languageService.getFormattedString(R.string.map_type),
                onClick = {
                    val mapType = if (properties.mapType == MapType.NORMAL) MapType.HYBRID else MapType.NORMAL
                    properties = properties.copy(mapType = mapType)
                }
            )
        }

        if (uiState.isKidsWatchView()) {
            val member = uiState.getSelectedGroup()
            // This button is hidden while liveTrackingState.second is true.
            if (member?.showRefreshWatchButton == true && !uiState.liveTrackingState.second) {
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = values.paddings.edge, bottom = uiState.getMapBottomPadding())
                ) {
                    TWFloatingActionButton(
                        modifier = Modifier.size(values.iconSizes.fab),
                        colors = colours.whiteFab,
                        icon = R.drawable.ic_refresh_device,
                        contentDescription = languageService.getFormattedString(R.string.refresh),
                        isLoading = uiState.isRefreshing(),
                        onClick = { handleAction(ConnectMapEvents.OnRefreshDevice(uiState.getSelectedGroup())) }
                    )
                }
            }
        }

        if (uiState.canStartLiveTracking() && uiState.isLiveTrackingActive() == false) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = values.paddings.edge, bottom = uiState.getMapBottomPadding())
            ) {
                TWContentFloatingActionButton(
                    modifier = Modifier.size(values.iconSizes.fab),
                    containerColor = colours.buttons.fab,
                    contentColor = colours.brand.primary,
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_live_tracking_marker),
                            contentDescription = null,
                            modifier = Modifier.size(values.iconSizes.fab),
                            tint = colours.brand.primary
                        )
                    },
                    contentDescription = languageService.getFormattedString(R.string.refresh),
                    onClick = { handleAction(ConnectMapEvents.OnStartLiveTracking(uiState.getSelectedKidsWatch())) }
                )
            }
        }

        if (uiState.isTrackerView()) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = values.paddings.edge, bottom = uiState.getMapBottomPadding())
            ) {
                TWFloatingActionButton(
                    modifier = Modifier.size(values.iconSizes.fab),
                    colors = colours.whiteFab,
                    icon = R.drawable.ic_refresh_device,
                    contentDescription = languageService.getFormattedString(R.string.refresh),
                    isLoading = uiState.isRefreshing(),
                    onClick = { handleAction(ConnectMapEvents.OnRefreshDevice(uiState.getSelectedGroup())) }
                )
            }
        }

        if (uiState.isLoading()) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colours.brand.primary
            )
        }

        // Swipes cannot hide the sheet because confirmValueChange rejects Hidden. Dismissal goes
        // through onDismissRequest, and the sheet leaves composition once uiState reports Hidden.
        // The state is created inside the if, so each reopening starts fresh.
        if (uiState.getMembersSheetValue() != SheetValue.Hidden && uiState.getSheetMembers().isNotEmpty()) {
            val bottomSheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = false,
                confirmValueChange = { it != SheetValue.Hidden }
            )
            ModalBottomSheet(
                onDismissRequest = { handleAction(ConnectMapEvents.OnMembersSheetDismissed) },
                modifier = Modifier.wrapContentHeight(),
                sheetState = bottomSheetState,
                shape = BottomSheetDefaults.ExpandedShape,
                containerColor = colours.sheet.container
            ) {
                MembersSheetContent(uiState, handleAction)
            }
        }

        if (uiState.getNoGroupsSheetValue() != SheetValue.Hidden) {
            // This sheet opens fully expanded, and hiding is vetoed as for the members sheet.
            val noGroupsSheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { it != SheetValue.Hidden }
            )
            ModalBottomSheet(
                onDismissRequest = { handleAction(ConnectMapEvents.OnNoGroupsSheetDismissed) },
                sheetState = noGroupsSheetState,
                containerColor = colours.sheet.container
            ) {
                NoGroupsSheetContent(viewModel)
            }
        }

        if (uiState.getFilterSheetValue() != SheetValue.Hidden && uiState.isDataLoaded()) {
            // The filter sheet is shown only after data has loaded and follows the same hide rule.
            val bottomSheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { it != SheetValue.Hidden }
            )
            ModalBottomSheet(
                onDismissRequest = { handleAction(ConnectMapEvents.OnFilterSheetDismissed) },
                modifier = Modifier.wrapContentHeight(),
                sheetState = bottomSheetState,
                shape = BottomSheetDefaults.ExpandedShape,
                containerColor = colours.sheet.container
            ) {
                FilterSheetContent(uiState, handleAction)
            }
        }

        if (uiState.getDetailsSheetValue() != SheetValue.Hidden) {
            // There is no confirmValueChange here, so a swipe can hide this sheet. The empty
            // dragHandle removes the handle.
            val detailsSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ModalBottomSheet(
                onDismissRequest = { handleAction(ConnectMapEvents.OnDetailsSheetDismissed) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(values.spacing.sheetHeight),
                sheetState = detailsSheetState,
                containerColor = colours.sheet.container,
                dragHandle = {}
            ) {
                DetailsSheetContent(uiState, handleAction)
            }
        }

        if (uiState.getLiveTrackingSheetValue() != SheetValue.Hidden && uiState.isLiveTrackingSheetEnabled()) {
            LiveTrackingBottomSheet(values, colours, uiState, handleAction)
        }

        if (uiState.isKidsWatchView() && uiState.isSnackBarVisible()) {
            val snackBarModifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(top = values.spacing.mapTopPadding)
            val snackBarBackground = if (uiState.isSnackBarHighlighted()) {
                colours.brand.primary
            } else {
                colours.accent.tertiary
            }
            TWSnackBarWithTimer(uiState, snackBarModifier.background(snackBarBackground))
            // This runs during composition. Whenever the timer is not running, the old timer is
            // cancelled and a new one is started with viewModel.
            if (!uiState.isTimerRunning()) {
                TimerUtil.cancelTimer()
                TimerUtil.startTimer(30000L, 1000L, viewModel)
            }
        }

        if (uiState.isKidsWatchView()) {
            val statusBannerText = uiState.getStatusBannerText()
            if (statusBannerText != null) {
                // The banner depends on the live tracking pair matching this watch's device id.
                // When tracking is active, the live banner has no close action. When it is
                // inactive, a closable info banner shows. For a different device, no banner shows.
                if (uiState.liveTrackingState.second &&
                    uiState.liveTrackingState.first.equals(uiState.getSelectedKidsWatch()?.currentDevice?.id)
                ) {
                    TWStatusInfoBanner(
                        infoMessage = statusBannerText,
                        modifier = Modifier
                            .background(colours.accent.secondary)
                            .align(Alignment.TopCenter)
                            .statusBarsPadding()
                            .padding(top = values.spacing.bannerTopPadding),
                        optionalInfoIcon = R.drawable.ic_live_tracking_status,
                        textColor = colours.text.inverse,
                        backgroundColor = colours.accent.secondary
                    )
                } else if (uiState.liveTrackingState.first.equals(uiState.getSelectedKidsWatch()?.currentDevice?.id)) {
                    TWStatusInfoBanner(
                        infoMessage = statusBannerText,
                        modifier = Modifier
                            .background(colours.accent.primary)
                            .align(Alignment.TopCenter)
                            .statusBarsPadding()
                            .padding(top = values.spacing.bannerTopPadding),
                        optionalInfoIcon = R.drawable.ic_status_info,
                        textColor = colours.text.inverse,
                        actionIcon = R.drawable.ic_close,
                        onClick = { handleAction(ConnectMapEvents.OnStatusBannerClosed) },
                        backgroundColor = colours.accent.primary
                    )
                }
            }
        }

        if (uiState.isKidsWatchView()) {
            if (uiState.liveTrackingState.first.equals(uiState.getSelectedKidsWatch()?.currentDevice?.id) &&
                uiState.liveTrackingState.second
            ) {
                // "00:00" only changes the colour, and the button stays clickable.
                val buttonColors = if (uiState.getLiveTrackingTimer() != "00:00") {
                    ButtonDefaults.buttonColors(containerColor = colours.brand.primary)
                } else {
                    ButtonDefaults.buttonColors(containerColor = colours.buttons.disabled)
                }
                Button(
                    onClick = { handleAction(ConnectMapEvents.OnStopLiveTracking(uiState.getSelectedKidsWatch())) },
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = values.spacers.buttonStart, bottom = uiState.getMapBottomPadding()),
                    colors = buttonColors
                ) {
                    Text(
                        text = uiState.getLiveTrackingTimer(),
                        color = colours.text.inverse
                    )
                }
            }
        }
    }

    // Whenever the uiState camera position changes, the camera jumps there without animation.
    LaunchedEffect(uiState.getCameraPosition()) {
        cameraPositionState.position = uiState.getCameraPosition()
    }

    // Only user gestures close the panels. Programmatic moves, such as centring, leave them open.
    LaunchedEffect(cameraPositionState.isMoving) {
        if (cameraPositionState.isMoving &&
            cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE
        ) {
            isFilterPanelOpen = false
            showStyleSheet = false
        }
    }

    // The observer is re-registered if lifecycleOwner changes and removed on dispose, so the view
    // model is not called from a lifecycle that outlives this screen.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> viewModel.onLifecycleEvent(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    if (uiState.getShowMaxLimitDialog().value) {
        // The limit 3 is passed as the title's format argument.
        val description = LocalLanguageService.current?.getFormattedString(R.string.max_limit_dialog_title, "3").toString()
        TWPrimaryDialog(
            modifier = Modifier,
            description = languageService.getFormattedString(R.string.max_limit_dialog_description),
            title = description,
            primaryAction = TMODialogAction(languageService.getFormattedString(R.string.got_it)) {
                // Both the button and dismissal clear the shared flag, which closes the dialog.
                uiState.getShowMaxLimitDialog().value = false
            },
            onDismissRequest = { uiState.getShowMaxLimitDialog().value = false }
        )
    }
}

@Composable
fun ConnectMarker(
    member: GroupMember?,
    onMarkerClicked: (com.google.android.gms.maps.model.Marker) -> Boolean,
    uiState: ConnectMapUIState
) {
    val isNBL = member?.thingType == DashboardCombinedTypes.NETWORK_BASED_LOCATION.key
    val isDriveSelected = uiState.isDriveSelected
    val isTrackerSelected = uiState.isTrackerSelected

    val radius: Double
    var markerIcon: Bitmap? = null
    var overlayRes: Int? = null
    var imageSource: String? = null
    // Members of this type always get a generated initials marker, whatever avatar they have.
    if (isNBL) {
        val nblInitials = member!!.nblInitials
        val context = LocalContext.current

        val markerColour: Color
        val backgroundDrawable: Drawable?
        if (!uiState.isCurrentLocationRefreshLoading && !member.nblRefreshing) {
            markerColour = LocalThemeHolder.current.currentColours().marker.background
            backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.bg_nbl)
        } else {
            markerColour = LocalThemeHolder.current.currentColours().progress.primary
            backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.bg_nbl_loading)
        }

        val baseBitmap = createInitialsBitmap(
            initials = nblInitials,
            context = context,
            size = 140,
            bgColor = markerColour,
            borderWidth = 7f
        )

        // A missing background drawable leaves the plain initials bitmap.
        markerIcon = if (backgroundDrawable != null) {
            BitmapUtil.overlayBadge(
                baseBitmap = baseBitmap,
                badgeDrawable = backgroundDrawable,
                scaleFactor = 1f
            )
        } else {
            baseBitmap
        }

        // A null radius gives 0.0, which draws no circle.
        radius = member.radius?.toDouble() ?: 0.0
    } else {
        radius = member?.radius?.toDouble() ?: 0.0
        // An avatar string, when present, becomes the image source before any type-specific icon.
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
                    // An SOS flag takes precedence over initials and named avatars for trackers.
                    if (!flags.isNullOrEmpty() && flags.contains(FlagsEntity.SOS.value)) {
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
                        // getIdentifier returns 0 when no drawable has that name, and the icon is
                        // then null.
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
                            modifier = Modifier.size(LocalTWValues.current.avatarSizes.marker),
                            imageUrl = member.avatar,
                            placeHolder = R.drawable.ic_avatar_placeholder,
                            makeCircular = true
                        )
                    }
                }
            }
        } else {
            overlayRes = if (isDriveSelected) R.drawable.active_drive_marker else R.drawable.inactive_drive_marker
        }
    }

    // These status calls run on every composition of the marker.
    if (member?.thingType == DashboardCombinedTypes.KIDSWATCH.key) {
        member.manageStatusForKids()
    }
    if (member?.thingType == DashboardCombinedTypes.TRACKER.key) {
        member.manageStatusForTracker()
    }

    if (member?.thingType == DashboardCombinedTypes.DRIVE.key) {
        member.manageStatusForDrive()
    }

    // The watch flag exists only while a member is selected. Live tracking beats school mode,
    // which beats every offline reason.
    val watchFlag: FlagsEntity? = if (uiState.isMemberSelected) {
        val kidsWatch = uiState.selectedDashboardListKidsWatch
        if (kidsWatch != null) {
            when {
                kidsWatch.currentDevice?.isLiveTracking == true -> FlagsEntity.LIVE_TRACKING
                uiState.isSchoolModeActive -> FlagsEntity.SCHOOL_MODE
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

    val tracker = uiState.selectedDashboardListTracker
    // This flag is only computed for the selected tracker. Otherwise the tracker marker receives
    // no flag.
    val trackerFlag: FlagsEntity? = if (isTrackerSelected && tracker != null) {
        val isMotionLockEnabled =
            tracker.currentDevice?.latestSensors?.motionLock?.isMotionLockEnabled == true
        // The order sets precedence. SOS active together with motion lock enabled yields
        // MOTION_LOCK_ACTIVATION, not SOS. Live tracking ranks above airplane mode but below every
        // other offline reason.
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

    // A null latitude or longitude becomes 0.0, which the check before drawing treats as no
    // position.
    var position = LatLng(member?.latitude ?: 0.0, member?.longitude ?: 0.0)

    // While the selected tracker is live tracking, its latest sensor location replaces the member
    // coordinates. A missing sensor coordinate again gives 0.0.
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

    // With a drive selected and loaded, the drive coordinates win over every earlier position. The
    // selected member's coordinates are overwritten to match, so other readers of selectedMember
    // see the vehicle location.
    if (isDriveSelected) {
        val drive = uiState.selectedDashboardListDrive
        if (drive != null) {
            if (member != null) {
                val driveFlags = drive.flags
                // The first matching flag wins, in this order. A drive flagged both OFFLINE and
                // PARKED shows OFFLINE. Null or empty flags give no status.
                val vehicleStatus = when {
                    driveFlags.isNullOrEmpty() -> null
                    driveFlags.contains(FlagsEntity.OFFLINE.value) -> FlagsEntity.OFFLINE
                    driveFlags.contains(FlagsEntity.PARKED.value) -> FlagsEntity.PARKED
                    driveFlags.contains(FlagsEntity.TRIP_IN_PROGRESS.value) -> FlagsEntity.TRIP_IN_PROGRESS
                    driveFlags.contains(FlagsEntity.UNPLUGGED.value) -> FlagsEntity.UNPLUGGED
                    driveFlags.contains(FlagsEntity.TOW.value) -> FlagsEntity.TOW
                    driveFlags.contains(FlagsEntity.IDLING.value) -> FlagsEntity.IDLING
                    driveFlags.contains(FlagsEntity.DEVICE_CLAIMED.value) -> FlagsEntity.DEVICE_CLAIMED
                    driveFlags.contains(FlagsEntity.NEEDS_TELEMETRY.value) -> FlagsEntity.NEEDS_TELEMETRY
                    driveFlags.contains(FlagsEntity.NEEDS_PERSONALIZATION.value) -> FlagsEntity.NEEDS_PERSONALIZATION
                    driveFlags.contains(FlagsEntity.ONBOARDED.value) -> FlagsEntity.ONBOARDED
                    else -> null
                }
                // This must be set before DriveMapMarker below reads member.driveVehicleStatus.
                member.driveVehicleStatus = vehicleStatus
            }
            val selectedMember = uiState.selectedMember
            selectedMember?.latitude = drive.latitude
            selectedMember?.longitude = drive.longitude
            position = LatLng(drive.latitude, drive.longitude)
        }
    }

    // A position of exactly (0.0, 0.0) means no location. Every missing coordinate above falls
    // back to 0.0, and such markers are not drawn at all.
    if (position != LatLng(0.0, 0.0))
        when (member?.thingType) {
            DashboardCombinedTypes.TRACKER.key -> {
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

@Composable
fun CreateApproximateLocationDialog(
    onFinishDialog: () -> Unit
) {
    val languageService = LocalLanguageService.current
    val title = languageService.getFormattedString(R.string.approx_location_dialog_title)
    val dialogText = languageService.getFormattedString(R.string.approx_location_dialog_text)
    val action1 = languageService.getFormattedString(R.string.approx_location_dialog_button_primary)

    // onDismissRequest does nothing, so only the primary button closes the dialog.
    TWPrimaryDialog(
        description = dialogText,
        title = title,
        primaryAction = TMODialogAction(action1) { onFinishDialog() },
        secondaryAction = null,
        onDismissRequest = {}
    )
}

@Composable
fun CreateNotAcceptedDialog(
    member: GroupMember?,
    onFinishDialog: () -> Unit
) {
    val languageService = LocalLanguageService.current
    val first = member?.firstName ?: languageService.getFormattedString(R.string.kw_default_name)
    val dialogText = languageService?.getFormattedString(R.string.generic_invitation_pending_title, first).toString()
    val description = languageService?.getFormattedString(R.string.generic_invitation_sent_description, first).toString()
    val action1 = member?.firstName ?: languageService.getFormattedString(R.string.ok)

    // As above, only the button closes this dialog.
    TWPrimaryDialog(
        description = description,
        title = dialogText,
        primaryAction = TMODialogAction(action1) { onFinishDialog() },
        secondaryAction = null,
        onDismissRequest = {}
    )
}

@Composable
fun CreateNotImplimentedDialog(
    onFinishDialog: () -> Unit
) {
    val languageService = LocalLanguageService.current
    val description = "This feature hasn't been implemented."
    val title = "Not Implemented Yet"
    val action1 = "OK"

    // As above, only the button closes this dialog.
    TWPrimaryDialog(
        description = description,
        title = title,
        primaryAction = TMODialogAction(action1) { onFinishDialog() },
        secondaryAction = null,
        onDismissRequest = {}
    )
}

@Composable
fun CurrentLocationMarker(markerTitle: String?, uiState: ConnectMapUIState, bitmap: Bitmap?) {
    // Precondition: uiState.currentLocation must be non-null, otherwise this throws.
    val currentLocationMarker = uiState.currentLocation!!

    // With a bitmap, the bordered badge is drawn. Without one, markerTitle is used as the image
    // source, and the current-location resource is the fallback.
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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiveTrackingBottomSheet(values: TWValues, colours: TWColours, uiState: ConnectMapUIState, handleAction: (ConnectMapEvents) -> Unit) {
    // The sheet opens straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val drawerModifier = Modifier
        .fillMaxWidth()
        .height(values.layout.liveTrackingSheetHeight)
        .semanticModifier(testTag = "live_tracking_drawer")
    ModalBottomSheet(
        onDismissRequest = { handleAction(ConnectMapEvents.OnLiveTrackingSheetDismissed) },
        modifier = drawerModifier,
        sheetState = sheetState,
        containerColor = colours.drawer.container,
    ) {
        LiveTrackingContent(uiState = uiState, handleAction)

    }
}


@Composable
private fun UpdateOnDemandSchoolModeUpdates(uiState: ConnectMapUIState, colours: TWColours, viewModel: ConnectMapViewModel) {
    val context = LocalContext.current
    val themeColours = LocalThemeHolder.current.currentColours()
    // The SOS banner has no timer and stays while showSosBanner is set.
    if (uiState.showSosBanner) {
        val headerText = context.getString(R.string.kid_in_emergency)
        Column(modifier = Modifier.fillMaxSize()) {
            TWStatusInfoBanner(
                infoMessage = headerText,
                modifier = Modifier.background(themeColours.status.critical, RectangleShape),
                optionalInfoIcon = R.drawable.sos_button,
                textColor = themeColours.brand.onCritical,
                backgroundColor = themeColours.status.critical
            )
        }
        // onBannerShown runs on every composition while the flag is set, not once.
        viewModel.onBannerShown(headerText)
    }
    if (uiState.showSosSignalSentBanner) {
        // The remembered flag and the 5000 ms delay live inside the if. They reset when the flag
        // turns false and start again when it turns true, and recomposition alone does not restart
        // them. The same applies to each timed banner below.
        var showBanner by remember { mutableStateOf(true) }
        LaunchedEffect(Unit) {
            delay(5000)
            showBanner = false
        }
        val headerText = context.getString(R.string.content_sos_triggered_send_signal)
        Column(modifier = Modifier.fillMaxSize()) {
            if (showBanner) {
                TWStatusInfoBanner(
                    infoMessage = headerText,
                    modifier = Modifier.background(themeColours.status.warning),
                    optionalInfoIcon = R.drawable.sos_button,
                    textColor = themeColours.text.inverse,
                    backgroundColor = themeColours.accent.secondary
                )
            }
        }
        viewModel.onBannerShown(headerText)
    }
    if (uiState.showLiveTrackingUpdateBanner) {
        var showBanner by remember { mutableStateOf(true) }
        LaunchedEffect(Unit) {
            delay(5000)
            showBanner = false
        }
        val headerText = context.getString(R.string.live_tracking_mode_location_update_immediately)
        Column(modifier = Modifier.fillMaxSize()) {
            if (showBanner) {
                TWStatusInfoBanner(
                    infoMessage = headerText,
                    modifier = Modifier.background(themeColours.accent.secondary),
                    optionalInfoIcon = R.drawable.ic_live_tracking_banner,
                    textColor = themeColours.text.inverse,
                    backgroundColor = themeColours.accent.secondary
                )
            }
        }
        uiState.onLiveTrackingUpdateBannerShown()
        viewModel.onBannerShown(headerText)
    }
    if (uiState.showLiveTrackingBanner) {
        var showBanner by remember { mutableStateOf(true) }
        LaunchedEffect(Unit) {
            delay(5000)
            showBanner = false
        }
        val headerText = context.getString(R.string.msg_banner_live_tracking)
        Column(modifier = Modifier.fillMaxSize()) {
            if (showBanner) {
                TWStatusInfoBanner(
                    infoMessage = headerText,
                    modifier = Modifier.background(themeColours.accent.secondary),
                    optionalInfoIcon = R.drawable.ic_live_tracking_banner,
                    textColor = themeColours.text.inverse,
                    backgroundColor = themeColours.accent.secondary
                )
            }
        }
        uiState.onLiveTrackingBannerShown()
        viewModel.onBannerShown(headerText)
    }
    if (uiState.showOfflineBanner) {
        var showBanner by remember { mutableStateOf(true) }
        LaunchedEffect(Unit) {
            delay(5000)
            showBanner = false
        }
        val headerText = context.getString(R.string.kids_watch_offline)
        Column(modifier = Modifier.fillMaxSize()) {
            if (showBanner) {
                TWStatusInfoBanner(
                    infoMessage = headerText,
                    modifier = Modifier.background(themeColours.accent.secondary),
                    textColor = themeColours.text.inverse,
                    backgroundColor = themeColours.accent.secondary
                )
            }
        }
        viewModel.onBannerShown(headerText)
    }
    if (uiState.showOfflineLongBanner) {
        var showBanner by remember { mutableStateOf(true) }
        LaunchedEffect(Unit) {
            delay(5000)
            showBanner = false
        }
        val headerText = context.getString(R.string.msg_banner_offline_over_12_hours)
        Column(modifier = Modifier.fillMaxSize()) {
            if (showBanner) {
                TWStatusInfoBanner(
                    infoMessage = headerText,
                    modifier = Modifier.background(themeColours.accent.secondary),
                    optionalInfoIcon = R.drawable.sos_button,
                    textColor = themeColours.text.inverse,
                    backgroundColor = themeColours.accent.secondary
                )
            }
        }
        viewModel.onBannerShown(headerText)
    }
    if (uiState.showSchoolModeBanner) {
        var showBanner by remember { mutableStateOf(true) }
        LaunchedEffect(Unit) {
            delay(5000)
            showBanner = false
        }
        val headerText = context.getString(R.string.banner_device_in_school_mode)
        Column(modifier = Modifier.fillMaxSize()) {
            if (showBanner) {
                TWStatusInfoBanner(
                    infoMessage = headerText,
                    modifier = Modifier.background(colours.accent.primary),
                    optionalInfoIcon = R.drawable.sos_button,
                    textColor = themeColours.text.inverse,
                    backgroundColor = colours.accent.primary
                )
            }
        }
        uiState.onSchoolModeBannerShown()
        viewModel.onBannerShown(headerText)
    }
    if (uiState.isAbsenceBannerVisible()) {
        var showBanner by remember { mutableStateOf(true) }
        LaunchedEffect(Unit) {
            delay(5000)
            showBanner = false
        }
        val headerText = context.getString(R.string.banner_absence_school)
        Column(modifier = Modifier.fillMaxSize()) {
            if (showBanner) {
                TWStatusInfoBanner(
                    infoMessage = headerText,
                    modifier = Modifier.background(colours.accent.primary),
                    optionalInfoIcon = R.drawable.sos_button,
                    textColor = themeColours.text.inverse,
                    backgroundColor = colours.accent.primary
                )
            }
        }
        uiState.onAbsenceBannerShown()
        viewModel.onBannerShown(headerText)
    }
    if (uiState.isLowBatteryBannerVisible()) {
        var showBanner by remember { mutableStateOf(true) }
        LaunchedEffect(Unit) {
            delay(5000)
            showBanner = false
        }
        val headerText = context.getString(R.string.msg_low_battery)
        Column(modifier = Modifier.fillMaxSize()) {
            if (showBanner) {
                TWStatusInfoBanner(
                    infoMessage = headerText,
                    modifier = Modifier.background(colours.accent.primary),
                    optionalInfoIcon = R.drawable.sos_button,
                    textColor = themeColours.text.inverse,
                    backgroundColor = colours.accent.primary
                )
            }
        }
        uiState.onLowBatteryBannerShown()
        viewModel.onBannerShown(headerText)
    }

}

@Composable
private fun HandleLiveTrackingPolyline(
    uiState: ConnectMapUIState,
    handleAction: (ConnectMapEvents) -> Unit,
    kidsWatch: KidsWatch?,
    colours: TWColours
) {
    // This event is sent during composition while a watch is selected, live tracking is off and
    // re-entry has not been recorded.
    if (kidsWatch != null && !uiState.liveTrackingState.second && !uiState.isLiveTrackingReEntered) {
        handleAction(ConnectMapEvents.OnLiveTrackingReEntered(kidsWatch))
    }
    val context = LocalContext.current
    val capDrawable = ContextCompat.getDrawable(context, R.drawable.ic_polyline_cap)
    val capBitmap = capDrawable?.let { MapUtils.toBitmap(it) }
    // No polyline is drawn if the cap drawable cannot be turned into a bitmap.
    if (capBitmap != null) {
        // Dash and gap lengths are in pixels. The width is 3 dp rounded to pixels; for example,
        // density 2.75 gives 8.25, drawn as 8. toList() hands the map a snapshot of the path.
        Polyline(
            points = uiState.liveTrackingPath.toList(),
            color = colours.accent.primary,
            pattern = listOf<PatternItem>(Dash(15f), Gap(10f)),
            startCap = CustomCap(BitmapDescriptorFactory.fromBitmap(capBitmap)),
            width = Math.round(3 * context.resources.displayMetrics.density).toFloat()
        )
    }
}

private fun centerMe(
    uiState: ConnectMapUIState,
    coroutineScope: CoroutineScope,
    cameraPositionState: CameraPositionState
) {
    // Recentring is skipped while the user is dragging the map, so the button never starts an
    // animation against a gesture in progress. The animation runs on coroutineScope and finishes
    // after this function returns, and isCenteringCamera is false on return in every path.
    if (!(cameraPositionState.isMoving &&
            cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE)
    ) {
        val currentLocation = uiState.currentLocation
        if (currentLocation != null) {
            coroutineScope.launch {
                cameraPositionState.animate(CameraUpdateFactory.newLatLng(currentLocation))
            }
        }
        uiState.isCenteringCamera = true
    }
    uiState.isCenteringCamera = false
}

/**
 * A BitmapDrawable's own bitmap is returned as is, so changes to the result also change the
 * drawable.
 */
fun drawableToBitmap(drawable: Drawable): Bitmap {
    if (drawable is BitmapDrawable && drawable.bitmap != null) {
        return drawable.bitmap
    }
    // Bitmap.createBitmap throws for a width or height of 0 or less. Drawables without an
    // intrinsic size report -1, so both sides are clamped to 1.
    val bitmap = Bitmap.createBitmap(
        if (drawable.intrinsicWidth <= 0) 1 else drawable.intrinsicWidth,
        if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // draw() paints into the drawable's bounds, so the bounds must cover the canvas first.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}
