/*
 * Shows a list of location history items as markers on a Google map, with a swipeable card pager
 * and two floating buttons over it, along with the screen, top bar, card and permission
 * composables around it. LocationHistoryDetailScreen asks for location permissions, unpacks the
 * bundle once and places the top bar and content inside TWScaffold. ComposeMapDetailScreen keeps
 * one shared copy of the items, which the markers, the pager and both buttons all use. Each change
 * of the pager's current page goes to CardSelectionCollector. Whenever uiState carries
 * centerMarkerOnMap or updateMarkerData, the items' selection flags are rewritten in place during
 * composition, and a centre request also moves the camera.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import android.Manifest
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWBrandedFloatingActionButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.permission.requestMultiplePermissions

import kotlin.jvm.internal.Ref

/**
 * Top-level mutable value, so a single instance is shared by everything in the process; it starts
 * as null.
 */
var defaultUiData: LocationHistoryDetailUIData? = null

/**
 * Draws the map, the action buttons and the preview pager over the given list, and applies
 * selection changes from uiState to that list on every recomposition.
 */
@Composable
fun ComposeMapDetailScreen(
    uiState: LocationHistoryMapUIState,
    languageService: LanguageService?,
    viewModel: LocationHistoryDetailViewModel,
    list: List<LocationHistoryDetailUIData>,
) {
    //  Current Context
    val context = LocalContext.current
    // Current CoroutineScope
    val coroutineScope = rememberCoroutineScope()
    // Current Theme
    val currentTheme = LocalTWTheme.current.currentColours
    // Current TWValues
    val twValues = LocalTWValues.current

    // Pass data list each instances of location history items
    val mapUiListState = remember {
        // The state list holds a single element, which is the whole item list. Later code reaches
        // the items through first(). Because remember has no key, a different list passed in later
        // is ignored.
        mutableStateListOf(list)
    }

    //Camera position state
    val cameraPositionState: CameraPositionState = rememberSaveable(
        saver = CameraPositionState.Saver
    ) {
        // rememberSaveable with CameraPositionState.Saver keeps the camera across configuration
        // changes. This initializer runs only when nothing was restored.
        CameraPositionState().apply {
            // If the list is empty, the camera keeps its default position. Otherwise it centres on
            // the first item at zoom 10.
            if (list.isNotEmpty())
                position = CameraPosition.fromLatLngZoom(list.first().latLng, 10f)
        }
    }

    // Apply map style for dark mode
    val mapStyleOptions =
        if (isSystemInDarkTheme())
            // The style from the raw resource is used only in dark theme. A null style leaves the
            // map's default look.
            MapStyleOptions.loadRawResourceStyle(
                context,
                R.raw.map_style
            )
        else
            null

    // Properties & UI Settings
    var mapProperties = MapProperties(
        isMyLocationEnabled = false,
        mapStyleOptions = mapStyleOptions,
        mapType = uiState.mapType
    )
    // Turns off the built-in my-location button and zoom controls, so the map shows only the
    // screen's own buttons.
    val mapUiSettings = MapUiSettings(
        myLocationButtonEnabled = false,
        zoomControlsEnabled = false
    )

    // Pager state
    val pagerState = rememberPagerState {
        // The pager calls this lambda to get its page count, so the count follows the current size
        // of the shared item list.
        mapUiListState.first().size
    }

    // Keyed on pagerState, so the collector starts once for each pager state and is not restarted
    // on recomposition.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the starting page and then each new value of currentPage. Each
        // emission builds a new CardSelectionCollector around the same view model and list.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            CardSelectionCollector(viewModel, mapUiListState).emit(page)
        }
    }


    /**
     * Screen starts here
     * */

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Map view
        GoogleMap(
            modifier = Modifier
                .matchParentSize(),
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = mapUiSettings,
        ) {
            // Gets the same list, camera, pager and coroutine scope as the buttons and pager, so
            // markers act on the one shared copy of the items.
            MapMarkersContent(
                uiState,
                coroutineScope,
                mapUiListState,
                cameraPositionState,
                context,
                viewModel,
                pagerState
            )
        }

        // Actions panel
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = twValues.margins.default),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The first button wraps mapProperties in a Ref.ObjectRef so MapTypeToggleAction can
            // replace it, then copies the result back. mapProperties is rebuilt from
            // uiState.mapType on each recomposition, so the copied value lasts only until then.
            // The second button runs MapLocateAction with the shared list and camera.
            Column(
                modifier = Modifier.padding(end = twValues.paddings.edge),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // FABs
                TWBrandedFloatingActionButton(
                    modifier = Modifier
                        .size(size = twValues.fabs.defaultSize),
                    fabColorScheme = LocalTWTheme.current.currentColours.whiteFloatingActionButton,
                    icon = R.drawable.ic_gps_fixed_24,
                    contentDescription = languageService.getFormattedString(R.string.locationHistory_detail_center_on_map_label),
                    action = {
                        val mapPropertiesRef = Ref.ObjectRef<MapProperties>().apply { element = mapProperties }
                        MapTypeToggleAction(uiState, mapPropertiesRef, viewModel)()
                        mapProperties = mapPropertiesRef.element
                    }
                )

                // Keeps the two buttons apart by the default margin.
                Spacer(
                    modifier = Modifier
                        .height(twValues.margins.default)
                )

                // Secondary FAB
                TWBrandedFloatingActionButton(
                    modifier = Modifier
                        .size(size = twValues.fabs.defaultSize),
                    fabColorScheme = LocalTWTheme.current.currentColours.whiteFloatingActionButton,
                    icon = R.drawable.ic_info_outline_24,
                    contentDescription = languageService.getFormattedString(R.string.locationHistory_detail_view_details_label),
                    action = {
                        MapLocateAction(
                            coroutineScope,
                            viewModel,
                            mapUiListState,
                            cameraPositionState
                        )()
                    }
                )
                // Secondary FAB ends
            }

            // Items preview pager
            HorizontalPager(
                modifier = Modifier
                    .padding(
                        vertical = twValues.literals.pagerVerticalPadding,
                    )
                    .padding(
                        vertical = twValues.literals.pagerVerticalPadding,
                    ),
                contentPadding = PaddingValues(horizontal = twValues.literals.pagerContentPadding),
                state = pagerState,
                pageSpacing = twValues.literals.pagerPageSpacing,
            ) { index ->
                HistoryPagerContent(mapUiListState, viewModel, context, uiState)(this, index)
            }
            // Items preview pager ends
        }

        // Reposition selected state on update
        uiState.centerMarkerOnMap?.let { callbackData ->
            if (mapUiListState.isNotEmpty()) {
                // The items are edited in place through a cast to MutableList. The state list
                // holds the caller's list object, so the caller sees these changes too.
                val mapUiListUpdated = mapUiListState.first() as MutableList
                // The item whose id matches takes the callback's object, flagged as selected, and
                // every other item is cleared. For example, with ids 1, 2, 3 and a callback id of
                // 2, slot 1 holds the callback's object with selectedState true, and slots 0 and 2
                // are false. If no id matches, all items end up cleared.
                mapUiListUpdated.forEachIndexed { i, itData ->
                    if (itData.id == callbackData.id) {
                        // This binds the same object rather than a copy, so the flag is set on the
                        // object that uiState also holds.
                        val data = callbackData
                        data.selectedState = true
                        mapUiListUpdated[i] = data
                    } else {
                        // Writing the same object back leaves the slot as it was. Only clearing
                        // the flag has any effect.
                        val data = itData
                        data.selectedState = false
                        mapUiListUpdated[i] = data
                    }
                }
                // Keyed on the target, so the camera moves once for each newly centred item, not
                // on every recomposition while `centerMarkerOnMap` is set.
                LaunchedEffect(callbackData) {
                    // Runs in the effect's coroutine. That coroutine is cancelled if callbackData
                    // changes or this branch leaves composition.
                    CenterOnMarkerAnimation(cameraPositionState, callbackData)()
                }
            }
        }

        // Replace the updated marker data and clear the other selections
        uiState.updateMarkerData?.let { itData ->
            if (mapUiListState.isNotEmpty()) {
                // The item whose id matches is replaced by itData, which keeps its own
                // selectedState, and every other item is cleared. For example, with ids 4, 5 and
                // an update for 5, slot 0 becomes unselected and slot 1 becomes the new object.
                val mapUiListUpdated = mapUiListState.first() as MutableList
                mapUiListUpdated.forEachIndexed { i, data ->
                    if (data.id == itData.id) {
                        mapUiListUpdated[i] = itData
                    } else {
                        data.selectedState = false
                        mapUiListUpdated[i] = data
                    }
                }
            }
        }

        // Screen view analytics, sent once each time the map enters composition
        LaunchedEffect(Unit) {
            // Every label and attribute here is a fixed literal. None of them depend on
            // languageService.
            viewModel.onEvent(
                LocationHistoryEvents.OnAnalyticsEvent(
                    screenName = "Location History Map View",
                    label = "Location History",
                    action = "Screen",
                    eventAction = "Location History Map View Screen",
                    additionalAttributes = mapOf("page_view" to "1")
                )
            )
        }
    }

}


/**
 * Hosts the top bar and the detail content in TWScaffold. It requests location permissions on
 * entry and unpacks its arguments once.
 */
@Composable
fun LocationHistoryDetailScreen(
    viewModel: LocationHistoryDetailViewModel,
    uiState: LocationHistoryMapUIState,
    bundle: Bundle? = null,
) {
    // Current LanguageService
    val languageService = LocalLanguageService.current
    // Current Theme
    val currentTheme = LocalTWTheme.current.currentColours

    // Request for location permissions
    RequestLocationPermissions {
        // Runs only as the grant callback given to requestMultiplePermissions. The initial
        // location is therefore requested only after permission is granted.
        RequestInitialLocation(viewModel)()
    }

    // Initialize
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the bundle, which may be null, is unpacked once each time the screen
        // enters composition and not on recomposition.
        UnpackArgsOnStart(viewModel, bundle)()
    }

    /**
     * Screen starts here
     * */
    TWScaffold(modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(viewModel, languageService, uiState)
        },
        content = {
            LocationHistoryDetailContent(uiState, currentTheme, languageService, viewModel)()
        }
    )
}

/**
 * One pager card for a single item. Clicks go to LocationHistoryPagerItemLambda1, and the body is
 * drawn by LocationHistoryPagerItemLambda2.
 */
@Composable
fun LocationHistoryPagerItem(
    data: LocationHistoryDetailUIData,
    viewModel: LocationHistoryDetailViewModel,
    context: Context,
    uiState: LocationHistoryMapUIState
) {
    // The card's colours are fixed white and dark grey, whatever the current theme is.
    Card(
        onClick = {
            LocationHistoryPagerItemLambda1(viewModel, data)()
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(align = Alignment.Top),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
            contentColor = Color.DarkGray
        )
    ) {
        // Passes the Card's column scope as this, so the delegated body lays out as column
        // content.
        LocationHistoryPagerItemLambda2(viewModel, data, uiState)(this)
    }
}


/**
 * Requests both fine and coarse location together. onPermissionGranted is passed through
 * unchanged.
 */
@Composable
fun RequestLocationPermissions(onPermissionGranted: () -> Unit) {
    val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    // The denial handler is a new RequestLocationPermissionsLambda2 instance, built on each
    // composition.
    requestMultiplePermissions(
        permissions = permissions,
        onPermissionGranted = onPermissionGranted,
        onPermissionDenied = RequestLocationPermissionsLambda2()
    )
}


/**
 * Top app bar whose leading content uses the language service and view model, and whose central
 * content shows the item date.
 */
@Composable
fun TopBar(
    viewModel: LocationHistoryDetailViewModel,
    languageService: LanguageService?,
    uiState: LocationHistoryMapUIState
) {
    // maintain date state
    val itemDate = uiState.locationDate
    // The state holder is created once with the first date. The assignment below refreshes it on
    // every recomposition, so it always holds the latest uiState.locationDate.
    val itemDateState = remember {
        mutableStateOf(itemDate)
    }
    itemDateState.value = itemDate

    // The central content reads the date through the State object rather than a plain value.
    // Status bar padding is turned off even in full screen.
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalLeadingContent = {
                TopBarConfigLambda1(languageService, viewModel)(this)
            },
            optionalCentralContent = {
                TopBarConfigLambda2(itemDateState)(this)
            },
            addStatusBarPaddingWhenFullScreen = false
        )
    )

}
