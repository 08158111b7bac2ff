package com.meldalio.tworld.connect.map

import android.Manifest
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheet
import com.meldalio.tworld.hsi.reusables.bottomsheet.ConnectImproveConnectionQualityBottomSheet
import com.meldalio.tworld.hsi.reusables.bottomsheet.gateway_offline.ConnectGatewayOfflineBottomSheet
import com.meldalio.tworld.onboardinginterface.utils.requestLocationPermission
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.layouts.DimensionSubComposeLayout
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.scaffold.twBottomSheetScaffold
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.permission.requestPermission
import io.quarara.redacted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ConnectMainScreen(viewModel: ConnectMapViewModel) {
    // Forwards every lifecycle event of the current owner to the view model for as long as this
    // screen is composed.
    RememberLifecycleOwner(viewModel)

    val uiState by viewModel.state.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    // The cast requires this screen to be hosted directly in an Activity context; any other
    // context type throws ClassCastException here.
    val context = LocalContext.current as Activity
    val density = LocalDensity.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Launches the IntentSender for the location settings request and hands the result back to the
    // view model.
    val locationRequestLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            onLocationRequestResult(viewModel, result)
        }

    // The constant key means this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        checkForLocation(viewModel, context)
    }

    // Runs again only when the lifecycle owner changes, so onLifecycleEvent sees the uiState
    // captured on that composition, not later updates.
    DisposableEffect(lifecycleOwner) {
        onLifecycleEvent(viewModel, context, uiState, lifecycleOwner)
        onDispose {}
    }

    // Each recomposition re-evaluates the flags, so the fine-location request can be composed in
    // the same pass as the general location request.
    if (!uiState.locationPermissionGranted)
        requestLocationPermission(viewModel::onLocationPermissionResult)

    if (uiState.locationPermissionAsked)
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, viewModel::onLocationPermissionResult)

    // Runs once on entry with the uiState of the first composition.
    LaunchedEffect(true) {
        checkForAuthenticationStatus(lifecycleOwner, viewModel, uiState)
    }

    // The content slot is empty and is used only for measuring. The measured pixel height is
    // converted to dp and passed to MapUI as a plain Float; for example, 1920 px at density 3
    // becomes 640f.
    DimensionSubComposeLayout(
        modifier = Modifier.redacted(lifecycleOwner),
        content = {},
        // The map UI is laid out using the measured height of the main content
        measure = { size ->
            MapUI(uiState, viewModel, coroutineScope, with(density) { size.height.toDp().value }, locationRequestLauncher)
        },
    )

    // With the global view selected, back is intercepted only while the sheet is expanded, so a
    // collapsed sheet lets the system handle back. A null sheet state compares unequal, which also
    // leaves back to the system. Every other view always intercepts back.
    val shouldEnableBack = if (uiState.isGlobalSelected) {
        uiState.bottomSheetState?.currentValue == SheetValue.Expanded
    } else {
        true
    }

    BackHandler(enabled = shouldEnableBack) {
        // onBackPressed runs in the composition's scope, so it is cancelled if this screen leaves
        // composition before it completes.
        coroutineScope.launch {
            viewModel.onBackPressed(uiState)
        }
    }

    // The loader is emitted after the map so it draws above it, in a box limited to the theme's
    // spinner size.
    if (uiState.showLoader) {
        Box(
            modifier = Modifier.size(LocalTWValues.current.app.spinnerSize)
        ) {
            TWCircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }


}

@Composable
fun RememberLifecycleOwner(viewModel: ConnectMapViewModel) {
    val lifecycle : Lifecycle = LocalLifecycleOwner.current.lifecycle   // Lifecycle of the current lifecycle owner
    // Keyed on the lifecycle, so a new owner removes the old observer before adding a new one, and
    // events are never delivered twice.
    DisposableEffect(lifecycle) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            run {
                viewModel.onLifecycleEvent(event)
            }
        }
        lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycle.removeObserver(lifecycleObserver)
        }
    }
}




/**
 * f is the measured content height in dp, passed through unchanged to MapUIContent.
 */
@Composable
fun MapUI(
    state: ConnectMapUIState, model: ConnectMapViewModel, scope: CoroutineScope, f: Float = 0f, launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) {
    val colours = LocalTWTheme.current.colours
    val values = LocalTWValues.current
    // The wifi share sheet is shown exactly when first is non-null. Picking a network stores it
    // with an empty string, and dismissing resets the pair to null and "", which hides the sheet
    // again.
    val wifiUsersForBottomSheet = remember { mutableStateOf<Pair<Network?, String>>(null to "") }
    model.mWifiShareBottomSheet.showWifiShareBottomSheet(
        wifiUsersForBottomSheet.value.first!=null,
        wifiUsersForBottomSheet.value.second,
        wifiUsersForBottomSheet.value.first,
        {}, {}, {},{ network -> wifiUsersForBottomSheet.value = network to "" }
    ) { wifiUsersForBottomSheet.value = null to "" }
    ConnectImproveConnectionQualityBottomSheet(
        state.showTroubleShootRouterPoorConnectionSteps,
        onDismissRequest = { model.onTroubleShootDismiss() },
        onRetryClicked = { model.onTroubleShootRetry() }
    )

    // rememberSaveable keeps the support sheet open across configuration changes.
    var isSupportBottomSheetVisible by rememberSaveable { mutableStateOf(false) }

    FTSSupportBottomSheet(
        showSetupFailedBottomSheet = isSupportBottomSheetVisible,
        dismissSupportBottomSheet = { isSupportBottomSheetVisible = false }
    )
    // The router type is fixed to NOKIA for every gateway-offline sheet shown here. Choosing
    // support opens the FTS support sheet above.
    ConnectGatewayOfflineBottomSheet(
        routerType = RouterType.NOKIA,
        shouldShowBottomSheet = state.showTroubleShootRouterOfflineSteps,
        onSupportClick = { isSupportBottomSheetVisible = true },
        onRetryClick = { model.onGatewayOfflineRetry() }
    )

    // The first matching branch wins. Store, watch, tracker and drive selections, and a selected
    // member whose item is a user profile or phone location, all get colours.g.a; everything else
    // gets colours.e.b.
    val backgroundColor = when{
        state.isStoreSelected -> colours.g.a
        state.isWatchSelected -> colours.g.a
        state.isTrackerSelected -> colours.g.a
        state.isDriveSelected -> colours.g.a
        else -> {
            val selectedThing = state.selectedDashboardListItem
            // A null selected item makes the type comparison false, so the background falls back
            // to colours.e.b.
            val isUserProfile = state.isMemberSelected && (selectedThing?.getThingType() == DashboardCombinedTypes.USER_PROFILE.getKey())
            val isPhoneLocation = state.isMemberSelected && selectedThing?.getThingType() == DashboardCombinedTypes.PHONE_LOCATION.getKey()
            if(isUserProfile || isPhoneLocation){
                colours.g.a
            }else colours.e.b
        }
    }
    val graybarModifier = Modifier
        .semanticModifier(testTag = "image_grab_bar")
        .fillMaxSize()

    // The sheet cannot be dismissed by the user, so onDismiss is the only path to onSheetDismiss.
    twBottomSheetScaffold(
        sheetPeekHeight = state.getMarkerDimension(),
        containerColor = backgroundColor,
        topBar = { TopBarGlobal(state) {model.onTopBarClick(it)} },
        sheetContent = { MapUIContent(state,model,scope, f, wifiUsersForBottomSheet, launcher) },
        dragHandle = {
           MapUIDragHandle(state, model, colours, values)
        },
        sheetTitle = LocalLanguageService.current.getFormattedString(R.string.bottom_sheet_title),
        sheetSubtitle = LocalLanguageService.current.getFormattedString(R.string.bottom_sheet_subtitle),
        sheetDescription = LocalLanguageService.current.getFormattedString(R.string.bottom_sheet_description),
        isSheetDismissible = false,
        showSheetHandle = true,
        onDismiss = {model.onSheetDismiss(state)},
        modifier = graybarModifier
    )
}

@Composable
fun TopBarDriveSelected(state: ConnectMapUIState, function: (Any) -> Unit, model: ConnectMapViewModel) {
    val colours = LocalTWTheme.current.colours
    // Runs once each time this bar enters composition, so the tracking call is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        trackAddMultipleProduct(model,state)
    }
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalLeadingContent = {
                TopBarNBLSelectedContent( function, state, colours)
            }
        )
    )
}

@Composable
fun TopBarGlobal(state: ConnectMapUIState, function: (Any) -> Unit) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.colours
    val context = LocalContext.current as Activity
    val languageService = LocalLanguageService.current
    // The order in which tabs are added is the order they appear. Each tab carries separate spoken
    // descriptions for its selected and unselected states.
    val tabs = buildList {
        add(
            TWAppBarTabDestination(MapStoreFilters.ALL.getKey(), languageService.getFormattedString(R.string.all),
                testTag = "connect_top_menu_item_all",
                contentDescription = "${languageService.getFormattedString(R.string.all)} selected", "${languageService.getFormattedString(R.string.all)} not selected")
            )
        add(TWAppBarTabDestination(MapStoreFilters.PEOPLE.getKey(), languageService.getFormattedString(R.string.people_header),
            testTag = "connect_top_menu_item_people",
            contentDescription = "${languageService.getFormattedString(R.string.people_header)} selected", "${languageService.getFormattedString(R.string.people_header)} not selected"))
        add(TWAppBarTabDestination(MapStoreFilters.THINGS.getKey(), languageService.getFormattedString(R.string.things_header),
            testTag = "connect_top_menu_item_things",
            contentDescription = "${languageService.getFormattedString(R.string.things_header)} selected", "${languageService.getFormattedString(R.string.things_header)} not selected"))
        add(
            TWAppBarTabDestination(MapStoreFilters.PLACES.getKey(), languageService.getFormattedString(R.string.places_header),
            testTag = "connect_top_menu_item_places",
            contentDescription = "${languageService.getFormattedString(R.string.places_header)} selected", "${languageService.getFormattedString(R.string.places_header)} not selected"))
    }

    val optionalSurfaceTint = colours.n.k
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalLeadingContent = { TopBarGlobalLeading(function, values, languageService, state, colours) },
            optionalCentralContent = { TopBarGlobalCentral(languageService, colours, function, state, context) },
            optionalTabs = tabs,
            optionalSurfaceTint = optionalSurfaceTint,
            isTabSelected = {TopBarGlobalTabSelected(state)},
            onTabClicked = { function(it) }
        )
    )
}


@Composable
fun TopBarGroupSelected(state: ConnectMapUIState, function: (Any) -> Unit) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.colours
    val optionalSurfaceTint = colours.n.k
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalSurfaceTint = optionalSurfaceTint,
            optionalLeadingContent = {
                TopBarGroupLeading(function, state, colours, values)
            },
            optionalCentralContent = {
                TopBarGroupCentral( function, colours)
            }
        )
    )
}

@Composable
fun TopBarMemberSelected(
    state: ConnectMapUIState,
    function: (Any) -> Unit,
    z: Boolean = false,
    model: ConnectMapViewModel
) {
    val colours = LocalTWTheme.current.colours
    val languageService = LocalLanguageService.current
    val optionalSurfaceTint = colours.n.k
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalSurfaceTint = optionalSurfaceTint,
            optionalLeadingContent = {
                TopBarMemberLeading(function, colours, state, languageService, model)
            },
            optionalCentralContent = {
                TopBarMemberCentral(z, function, colours)
            }
        )
    )
}

@Composable
fun TopBarNBLSelected(state: ConnectMapUIState, function: (Any) -> Unit) {
    val colours = LocalTWTheme.current.colours
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalLeadingContent = {
                TopBarNBLSelectedContent(function, state, colours)
            }
        )
    )
}


@Composable
fun TopBarTrackerSelected(state: ConnectMapUIState, function: (Any) -> Unit, model: ConnectMapViewModel) {
    val colours = LocalTWTheme.current.colours

    // Tracked once per entry into composition.
    LaunchedEffect(Unit) {
        trackGroupNameEntry(model, state)
    }
    val optionalSurfaceTint = colours.n.k
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalSurfaceTint = optionalSurfaceTint,
            optionalLeadingContent = {
                TopBarTrackerLeading(function, state, colours)
            }
        )
    )
}

@Composable
fun TopBarWatchSelected(state: ConnectMapUIState, function: (Any) -> Unit) {
    val colours = LocalTWTheme.current.colours
    // Runs once per entry into composition with the state and callback of that composition.
    LaunchedEffect(Unit){
        onWatchSelected(state, function)
    }
    val optionalSurfaceTint = colours.n.k
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalSurfaceTint = optionalSurfaceTint,
            optionalLeadingContent = {
                TopBarWatchLeading(function, colours, state)
            },
            optionalCentralContent = {
                TopBarWatchCentral(state, function, colours)
            }
        )
    )
}
