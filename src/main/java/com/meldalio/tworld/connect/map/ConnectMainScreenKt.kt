/*
 * Shows the connect map screen from the state flow of ConnectMapViewModel and sends lifecycle
 * events, permission results, location settings results, back presses and bottom sheet changes
 * back to that view model. ConnectMainScreen gathers state, effects and launchers, measures the
 * available height and passes it to MapUI. MapUI picks the sheet background, stacks several modal
 * bottom sheets and builds a bottom sheet scaffold around the map. The TopBar composables each
 * build a TWTopAppBar for one kind of selection, and several of them run a view model tracking
 * call once when they enter composition.
 */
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
import androidx.compose.material3.IconButton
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
import com.meldalio.tworld.onboardinginterface.utils.RequestLocationPermission
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.layouts.DimensionSubComposeLayout
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWBottomSheetScaffold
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
    // Registered before anything else, so lifecycle events reach the view model while the rest of
    // the screen is composed.
    RememberLifecycleOwner(viewModel)

    // The State holder is kept as well as the delegated value, so effects and observers started
    // once can read the latest state later, while reads of uiState during composition trigger
    // recomposition.
    val uiStateHolder = viewModel.state.collectAsState()
    val uiState by uiStateHolder
    val coroutineScope = rememberCoroutineScope()

    // The composition must be hosted where LocalContext is an Activity, otherwise this cast throws
    // ClassCastException.
    val context = LocalContext.current as Activity
    val density = LocalDensity.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Each result builds a new LocationRequestResultHandler for the view model and hands the
    // ActivityResult to it at once.
    val locationRequestLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            LocationRequestResultHandler(viewModel)(result)
        }

    // With a constant key, this coroutine starts once when the screen enters composition and is
    // not restarted on recomposition.
    LaunchedEffect(true) {
        connectMainScreen1(viewModel, context)
    }

    // Runs again only when the lifecycle owner changes; the observer reads the current state
    // through the held State.
    DisposableEffect(lifecycleOwner, ConnectMainScreen2(lifecycleOwner, viewModel, context, uiStateHolder))

    // This permission composable stays in composition only while the permission flag is false and
    // leaves once state reports it granted.
    if (!uiState.locationPermissionGranted)
        RequestLocationPermission(ConnectMainScreen3(viewModel))

    // The fine location request is composed only while state says the permission was asked. Its
    // callback object comes from ConnectMainScreen4 for this view model.
    if (uiState.locationPermissionAsked)
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, ConnectMainScreen4(viewModel))

    // This runs in its own coroutine next to the one at the first LaunchedEffect, and neither
    // waits for the other. It is given the State holder, not a snapshot, so it can read later
    // values.
    LaunchedEffect(true) {
        connectMainScreen5(lifecycleOwner, viewModel, uiStateHolder)
    }

    // The main content fills the screen and is used only for measuring. The measured pixel height
    // is converted to dp and passed to MapUI as a plain Float; for example, 1920 px at density 3
    // becomes 640f.
    DimensionSubComposeLayout(
        modifier = Modifier.redacted(lifecycleOwner),
        mainContent = { Box(Modifier.fillMaxSize()) },
        // The map UI is laid out using the measured height of the main content
        dependentContent = { size ->
            MapUI(uiState, viewModel, coroutineScope, with(density) { size.height.toDp().value }, locationRequestLauncher)
        },
    )

    // With the global view selected, back is taken only while the sheet is fully expanded. A null
    // sheet state makes the comparison false, so back is not taken and falls through to other
    // handlers. In every other view, back is always taken.
    val shouldEnableBack = if (uiState.isGlobalSelected) {
        uiState.bottomSheetState?.currentValue == SheetValue.Expanded
    } else {
        true
    }

    BackHandler(enabled = shouldEnableBack) {
        // onBackPressed runs in the composition's coroutine scope and receives the uiState read by
        // the latest composition of this lambda.
        coroutineScope.launch {
            viewModel.onBackPressed(uiState)
        }
    }

    // The loader box has a fixed size taken from the theme literals, and the indicator is centred
    // inside it.
    if (uiState.showLoader) {
        Box(
            modifier = Modifier.size(LocalTWValues.current.literals.progressIndicatorSize)
        ) {
            TWCircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }


}

@Composable
fun RememberLifecycleOwner(viewModel: ConnectMapViewModel) {
    val lifecycle : Lifecycle = LocalLifecycleOwner.current.lifecycle   // Lifecycle of the current lifecycle owner
    // Keyed on the lifecycle, so a new owner removes the old observer and registers a fresh one.
    // The observer is removed on dispose so the view model stops getting events once the screen
    // leaves.
    DisposableEffect(lifecycle) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            run {
                viewModel.onLifecycleEvent(event)
            }
        }
        // A newly added observer is sent the events that bring it up to the lifecycle's current
        // state, so the view model sees, for example, ON_CREATE and ON_START even when it is added
        // after the screen has started.
        lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycle.removeObserver(lifecycleObserver)
        }
    }
}




@Composable
fun MapUI(
    state: ConnectMapUIState, model: ConnectMapViewModel, scope: CoroutineScope, f: Float = 0f, launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) {
    val colours = LocalTWTheme.current.colours
    val values = LocalTWValues.current
    // The pair drives the Wi-Fi share sheet: a non-null Network shows it, and null to "" hides it.
    // Plain remember loses this on configuration change, unlike the saveable support flag further
    // down.
    val wifiUsersForBottomSheet = remember { mutableStateOf<Pair<Network?, String>>(null to "") }
    model.mWifiShareBottomSheet.showWifiShareBottomSheet(
        wifiUsersForBottomSheet.value.first!=null,
        wifiUsersForBottomSheet.value.second,
        wifiUsersForBottomSheet.value.first,
        {}, {}, {},{ network -> wifiUsersForBottomSheet.value = network to "" }
    ) { wifiUsersForBottomSheet.value = null to "" }
    // Shown while state asks for the poor connection steps. Dismiss and retry both go straight to
    // the view model.
    ConnectImproveConnectionQualityBottomSheet(
        state.showTroubleShootRouterPoorConnectionSteps,
        onDismissRequest = { model.onTroubleShootDismiss() },
        onRunGPAClicked = { model.onTroubleShootRetry() }
    )

    // Saved across recreation, so the support sheet stays open after rotation once the offline
    // sheet has opened it.
    var isSupportBottomSheetVisible by rememberSaveable { mutableStateOf(false) }

    FTSSupportBottomSheet(
        isVisible = isSupportBottomSheetVisible,
        onDismiss = { isSupportBottomSheetVisible = false }
    )
    // The router type passed here is a fixed constant. Contact support only opens the local
    // support sheet and does not close this one, while dismissing calls the view model's retry.
    ConnectGatewayOfflineBottomSheet(
        routerType = RouterType.NOKIA,
        isVisible = state.showTroubleShootRouterOfflineSteps,
        onContactSupportClicked = { isSupportBottomSheetVisible = true },
        onDismiss = { model.onGatewayOfflineRetry() }
    )

    // The first matching branch wins. Store, watch, tracker and drive selections, and a selected
    // member whose item is a user profile or phone location, all get the bottom sheets
    // background; everything else gets the card body colour.
    val backgroundColor = when{
        state.isStoreSelected -> colours.bottomSheets.backgroundColor
        state.isWatchSelected -> colours.bottomSheets.backgroundColor
        state.isTrackerSelected -> colours.bottomSheets.backgroundColor
        state.isDriveSelected -> colours.bottomSheets.backgroundColor
        else -> {
            val selectedThing = state.selectedDashboardListItem
            // A null selected item makes the type comparison false, so the background falls back
            // to the card body colour.
            val isUserProfile = state.isMemberSelected && (selectedThing?.thingType == DashboardCombinedTypes.USER_PROFILE.key)
            val isPhoneLocation = state.isMemberSelected && selectedThing?.thingType == DashboardCombinedTypes.PHONE_LOCATION.key
            if(isUserProfile || isPhoneLocation){
                colours.bottomSheets.backgroundColor
            }else colours.card.bodyColor
        }
    }
    // Applied as the modifier of the whole scaffold, so the scaffold fills the screen and carries
    // the "image_grab_bar" test tag.
    val graybarModifier = Modifier
        .semanticModifier(testTag = "image_grab_bar")
        .fillMaxSize()

    // Throws if no language service is provided in the composition.
    val languageService = LocalLanguageService.current!!
    // Built once per composition of MapUI, outside the scaffold, and later run with each sheet
    // state as its receiver.
    val sheetContent = MapUIBottomSheetContent(state, f, model, scope, wifiUsersForBottomSheet, launcher)
    // The peek height comes from the state's marker dimension. Every sheet state the scaffold
    // reports is sent to the view model together with the current store and watch flags.
    TWBottomSheetScaffold(
        sheetPeekHeight = state.getMarkerDimension(),
        sheetBGColor = backgroundColor,
        bottomSheetState = { sheetState ->
            model.onEvent(ConnectMapEvents.UpdateBottomSheetState(sheetState, state.isStoreSelected, state.isWatchSelected))
        },
        sheetContent = { sheetState -> with(sheetContent) { invoke(sheetState) } },
        screenContent = { paddingValues -> MapUi13(model, paddingValues, state, colours, values) },
        handleLabel = languageService.getFormattedString(R.string.bottom_sheet_title),
        expandLabel = languageService.getFormattedString(R.string.bottom_sheet_subtitle),
        collapseLabel = languageService.getFormattedString(R.string.bottom_sheet_description),
        onDragHandleClick = MapUi14(state, model),
        modifier = graybarModifier
    )
}

@Composable
fun TopBarDriveSelected(state: ConnectMapUIState, function: (ConnectMapEvents) -> Unit, model: ConnectMapViewModel) {
    val colours = LocalTWTheme.current.colours
    // Unit key: the tracking call fires once each time this top bar enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        model.trackAddMultipleProduct()
    }
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalLeadingContent = { TopBarDriveSelectedNblConfig(function, state, colours)(this) }
        )
    )
}

@Composable
fun TopBarGlobal(state: ConnectMapUIState, function: (ConnectMapEvents) -> Unit) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.colours
    val context = LocalContext.current as Activity
    val languageService = LocalLanguageService.current!!
    // Four tabs are always built, in the order all, people, things, places, each keyed by its
    // MapStoreFilters key. The talkback texts are the localized label followed by "selected" or
    // "not selected".
    val tabs = buildList {
        add(
            TWAppBarTabDestination(MapStoreFilters.ALL.key, languageService.getFormattedString(R.string.all),
                tabLayoutId = "connect_top_menu_item_all",
                talkBackTitle = "${languageService.getFormattedString(R.string.all)} selected", talkBackDescription = "${languageService.getFormattedString(R.string.all)} not selected")
            )
        add(TWAppBarTabDestination(MapStoreFilters.PEOPLE.key, languageService.getFormattedString(R.string.people_header),
            tabLayoutId = "connect_top_menu_item_people",
            talkBackTitle = "${languageService.getFormattedString(R.string.people_header)} selected", talkBackDescription = "${languageService.getFormattedString(R.string.people_header)} not selected"))
        add(TWAppBarTabDestination(MapStoreFilters.THINGS.key, languageService.getFormattedString(R.string.things_header),
            tabLayoutId = "connect_top_menu_item_things",
            talkBackTitle = "${languageService.getFormattedString(R.string.things_header)} selected", talkBackDescription = "${languageService.getFormattedString(R.string.things_header)} not selected"))
        add(
            TWAppBarTabDestination(MapStoreFilters.PLACES.key, languageService.getFormattedString(R.string.places_header),
            tabLayoutId = "connect_top_menu_item_places",
            talkBackTitle = "${languageService.getFormattedString(R.string.places_header)} selected", talkBackDescription = "${languageService.getFormattedString(R.string.places_header)} not selected"))
    }

    // The inactive navigation colour is used as the app bar surface tint here and in the other
    // selected top bars.
    val optionalSurfaceTint = colours.navigation.inactiveColor
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalLeadingContent = { TopBarGlobalButton(function, values, languageService, state, colours)(this) },
            optionalCentralContent = { TopBarGlobalTopBarConfig2(languageService, colours, function, state, context)(this) },
            optionalTabs = tabs,
            optionalSurfaceTint = optionalSurfaceTint,
            isTabSelected = { TopBarGlobalTopBarConfig3(state)(it) },
            onTabClicked = TopBarGlobalTabRouteLambda(function)
        )
    )
}


@Composable
fun TopBarGroupSelected(state: ConnectMapUIState, function: (ConnectMapEvents) -> Unit) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.colours
    val optionalSurfaceTint = colours.navigation.inactiveColor
    // Unlike the other top bars, the leading and central contents are passed as the objects
    // returned by the config functions, not wrapped in new lambdas.
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalSurfaceTint = optionalSurfaceTint,
            optionalLeadingContent = TopBarGroupSelectedConfig(function, state, colours, values),
            optionalCentralContent = TopBarGroupSelectedSettingsConfig(function, colours)
        )
    )
}

@Composable
fun TopBarMemberSelected(
    state: ConnectMapUIState,
    function: (ConnectMapEvents) -> Unit,
    z: Boolean = false,
    model: ConnectMapViewModel
) {
    val colours = LocalTWTheme.current.colours
    val languageService = LocalLanguageService.current!!
    val optionalSurfaceTint = colours.navigation.inactiveColor
    // The button's click handler is chosen on every recomposition: when z is true it gets
    // TopBarMemberSelectedNoop(), otherwise TopBarMemberSelectedOnBack built from function.
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalSurfaceTint = optionalSurfaceTint,
            optionalLeadingContent = TopBarMemberSelectedContent(state, languageService, model),
            optionalCentralContent = {
                IconButton(onClick = if (z) TopBarMemberSelectedNoop() else TopBarMemberSelectedOnBack(function)) {
                    TopBarMemberSelectedIcon(colours)()
                }
            }
        )
    )
}

@Composable
fun TopBarNBLSelected(state: ConnectMapUIState, function: (ConnectMapEvents) -> Unit) {
    val colours = LocalTWTheme.current.colours
    // Only leading content is set, so this bar has no surface tint, unlike the group, member,
    // tracker and watch bars.
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalLeadingContent = { ConnectMainScreenTopBarNBLSelectedConfig1(function, state, colours)(this) }
        )
    )
}


@Composable
fun TopBarTrackerSelected(state: ConnectMapUIState, function: (ConnectMapEvents) -> Unit, model: ConnectMapViewModel) {
    val colours = LocalTWTheme.current.colours

    // Runs once when the tracker top bar enters composition. Recompositions with a new state do
    // not repeat it.
    LaunchedEffect(Unit) {
        model.trackGroupNameEntry()
    }
    val optionalSurfaceTint = colours.navigation.inactiveColor
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalSurfaceTint = optionalSurfaceTint,
            optionalLeadingContent = { TrackerTopBarConfig(function, state, colours)(this) }
        )
    )
}

@Composable
fun TopBarWatchSelected(state: ConnectMapUIState, function: (ConnectMapEvents) -> Unit) {
    val colours = LocalTWTheme.current.colours
    // The effect captures the state passed at first composition and is not restarted when a later
    // state arrives, so watchSelectedEffect works with that first state.
    LaunchedEffect(Unit){
        watchSelectedEffect(state, function)
    }
    val optionalSurfaceTint = colours.navigation.inactiveColor
    // The central actions are rebuilt from the current state and function on each composition of
    // this content lambda.
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalSurfaceTint = optionalSurfaceTint,
            optionalLeadingContent = { WatchTopBarConfig(function, colours, state)(this) },
            optionalCentralContent = { with(TopBarWatchSelectedActions(state, function, colours)) { invoke() } }
        )
    )
}
