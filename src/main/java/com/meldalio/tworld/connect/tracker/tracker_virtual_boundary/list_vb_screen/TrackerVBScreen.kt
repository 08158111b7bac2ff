/*
 * Builds the Compose screen that lists a tracker's virtual boundaries (Geofences) with prompt
 * cards, a create button and a loading spinner, plus a small static map preview for one geofence.
 * TrackerVBScreen requests location permissions, starts unpackArgs once with the optional extras,
 * then hands off to BuildTheScreen, which reads flags from TrackerVBState and the boundary list
 * straight from the view model. Which cards appear depends on isOwnTrackerListEmpty and
 * isOwnVBListEmpty. A LaunchedEffect turns those flags into showCreateVBFabButton and writes it
 * back through viewModel.updateState, so the button's visibility follows the other flags one state
 * update later. User actions leave the screen only as TrackerVBEvent values passed to
 * handleAction. GoogleMapUI draws a map with gestures turned off, centred on a geofence point,
 * with a logo marker on that point.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import android.Manifest
import android.content.Context
import android.os.Bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.meldalio.tworld.feature.connectinterface.models.tracker.geofence.Geofences
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWBrandedFloatingActionButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.permission.requestMultiplePermissions

/**
 * Entry composable for the screen; the view model owns the state and handleAction receives events,
 * while extras may be null when the screen is opened without arguments.
 */
@Composable
fun TrackerVBScreen(
    viewModel: TrackerVBViewModel,
    uiState: TrackerVBState,
    handleAction: (TrackerVBEvent) -> Unit,
    extras: Bundle? = null
) {
    // Named activity but it is whatever Context LocalContext provides; it is only passed on to
    // build the create-card click handler.
    val activity = LocalContext.current
    // Asks for location permissions on entry; the granted callback passed here is empty, so
    // granting changes nothing on this screen directly.
    RequestLocationPermissions { }
    // Keyed on Unit, so unpackArgs runs once when the screen enters composition and not again on
    // recomposition, even if extras changes.
    LaunchedEffect(Unit) { unpackArgs(viewModel, extras) }
    BuildTheScreen(uiState, viewModel, handleAction, activity)
}

/**
 * Stacks the content column and the spinner in one Box; the spinner is declared later, so it draws
 * on top of the content.
 */
@Composable
fun BuildTheScreen(
    uiState: TrackerVBState,
    viewModel: TrackerVBViewModel,
    handleAction: (TrackerVBEvent) -> Unit,
    activity: Context
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Bottom padding equal to the system-bar inset keeps the list and the button clear of the
        // navigation bar.
        Column(
            modifier = Modifier
                .padding(bottom = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding())
                .fillMaxSize()
                .background(color = LocalTWTheme.current.currentColours.screenBackground.backgroundColor)
        ) {
            TopBarVBSelected(handleAction)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = LocalTWValues.current.paddings.large,
                        end = LocalTWValues.current.paddings.large,
                        bottom = LocalTWValues.current.paddings.large
                    )
                    .align(Alignment.End)
            ) {
                // During the first load the cards and the list are not composed at all, so only
                // the spinner and possibly the FAB show.
                if (!uiState.firstTimeLoading) {
                    Column {
                        // Decides whether the create-boundary FAB is shown
                        LaunchedEffect(uiState.isOwnTrackerListEmpty, uiState.isOwnVBListEmpty, uiState.isSharedTrackerAvailable) {
                            // Truth table: own trackers present and no own boundaries gives true;
                            // shared tracker available and own trackers present gives true;
                            // otherwise false. For example, isOwnTrackerListEmpty=true always ends
                            // in false, whatever the other two flags are.
                            if (!uiState.isOwnTrackerListEmpty && uiState.isOwnVBListEmpty) {
                                viewModel.updateState { it.copy(showCreateVBFabButton = true) }
                            } else if (uiState.isSharedTrackerAvailable && !uiState.isOwnTrackerListEmpty) {
                                viewModel.updateState { it.copy(showCreateVBFabButton = true) }
                            } else {
                                viewModel.updateState { it.copy(showCreateVBFabButton = false) }
                            }
                        }

                        // The list comes from viewModel.boundaries, not from uiState, so the
                        // empty-state choice below can disagree with the isOwnVBListEmpty flag.
                        val virtualBoundaries = viewModel.boundaries
                        // Both branches show the create card whenever isOwnVBListEmpty is true;
                        // the only difference is that the buy card comes first when the user has
                        // no own tracker.
                        when (uiState.isOwnTrackerListEmpty) {
                            true -> {
                                ShowBuyOwnTrackerButton(viewModel, uiState)
                                if (uiState.isOwnVBListEmpty) {
                                    ShowCreateOwnVBButton(viewModel, uiState, activity = activity)
                                }
                            }
                            false -> {
                                if (uiState.isOwnVBListEmpty) {
                                    ShowCreateOwnVBButton(viewModel, uiState, activity = activity)
                                }
                            }
                        }
                        // An empty boundary list shows the placeholder illustration and text;
                        // otherwise the lazy list follows the cards in the same column.
                        when (virtualBoundaries.isEmpty()) {
                            true -> EmptyVirtualBoundaries(modifier = Modifier)
                            false -> VirtualBoundariesList(virtualBoundariesList = virtualBoundaries, viewModel = viewModel, uiState = uiState)
                        }
                    }
                }
                // Checked outside the firstTimeLoading guard and aligned bottom-end, so the button
                // floats over the list; its click emits OnAddVirtualBoundaryClicked.
                if (uiState.showCreateVBFabButton) {
                    Column(modifier = Modifier.align(Alignment.BottomEnd)) {
                        TWBrandedFloatingActionButton(
                            modifier = Modifier.size(LocalTWValues.current.fabs.defaultSize),
                            fabColorScheme = LocalTWTheme.current.currentColours.whiteFloatingActionButton,
                            icon = 2131233851,
                            contentDescription = getFormattedString(LocalLanguageService.current, R.string.tracker_c_draw_virtual_boundary_fab),
                            action = { handleAction(TrackerVBEvent.OnAddVirtualBoundaryClicked) }
                        )
                    }
                }
            }
        }
        when {
            // Covers both the initial load and later reloads; during a later reload the content
            // stays composed under the spinner.
            uiState.firstTimeLoading || uiState.loading -> {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = LocalTWTheme.current.currentColours.primary.main
                )
            }
        }
    }
}

/**
 * Puts the row content in the leading slot and the trailing icon in the central slot, with zero
 * elevation so the bar sits flat on the background.
 */
@Composable
fun TopBarVBSelected(handleAction: (TrackerVBEvent) -> Unit) {
    val colour = LocalTWTheme.current.currentColours
    val topBarConfig = TWAppBarConfiguration(
        optionalLeadingContent = { TopBarVBSelectedRowContent(handleAction, colour) },
        optionalCentralContent = { TopBarVBSelectedTrailingIcon(colour) },
        elevation = 0.dp
    )
    TWTopAppBar(configuration = topBarConfig)
}

/**
 * Requests fine and coarse location together; only the grant path calls the caller's function, and
 * denial goes to RequestLocationPermissionsNoOpHandler.
 */
@Composable
internal fun RequestLocationPermissions(function: () -> Unit) {
    val multiplePermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    requestMultiplePermissions(
        permissions = multiplePermissions,
        onPermissionGranted = { function() },
        onPermissionDenied = RequestLocationPermissionsNoOpHandler
    )
}


/**
 * Placeholder shown when the boundary list is empty: illustration, bold title, then a centred
 * description.
 */
@Composable
fun EmptyVirtualBoundaries(modifier: Modifier) {
    Column(
        modifier = modifier
    ) {
        Image(
            painter = painterResource(R.drawable.ic_boundary_empty),
            contentDescription = null,
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .align(Alignment.CenterHorizontally)
                .padding(top = LocalTWValues.current.paddings.large)
        )
        Text(
            text = getFormattedString(LocalLanguageService.current, R.string.tracker_c_no_data_title),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = LocalTWValues.current.paddings.medium),
            style = getLabelTextStyle(),
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacing))
        Text(
            text = getFormattedString(LocalLanguageService.current, R.string.tracker_c_no_data_description),
            modifier = Modifier
                .padding(
                    start = LocalTWValues.current.paddings.extraLarge,
                    top = LocalTWValues.current.paddings.medium,
                    end = LocalTWValues.current.paddings.extraLarge,
                    bottom = LocalTWValues.current.paddings.small
                )
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = getBodyTextStyle().copy(color = LocalTWTheme.current.currentColours.text.main)
        )
        // The weighted spacer takes whatever height is left in the column, keeping the image and
        // texts grouped at the top.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Full-width card that prompts the user to create their own boundary; its click handler is built
 * from the context by CreateOwnVBAction.
 */
@Composable
fun ShowCreateOwnVBButton(viewModel: TrackerVBViewModel, uiState: TrackerVBState, activity: Context) {
    Column(
        modifier = Modifier
            .padding(top = LocalTWValues.current.paddings.medium)
            .background(color = LocalTWTheme.current.currentColours.card.bodyColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The card is inset only on the start side, and the Column behind it paints the body
        // colour around it.
        TWCard(
            modifier = Modifier
                .padding(start = LocalTWValues.current.paddings.small)
                .fillMaxWidth(),
            cornerRadius = LocalTWValues.current.cards.cornerRadius,
            elevation = LocalTWValues.current.cards.elevation,
            backgroundColor = LocalTWTheme.current.currentColours.card.headerColor,
            onClick = CreateOwnVBAction(activity),
            content = { ShowCreateOwnVBButtonContent(LocalTWValues.current, LocalTWTheme.current.currentColours) }
        )
    }
}

/**
 * Same card layout as the create prompt, but tapping it does nothing; BuyOwnTrackerButtonContent
 * returns a composable that is invoked inside the card's content.
 */
@Composable
fun ShowBuyOwnTrackerButton(viewModel: TrackerVBViewModel, uiState: TrackerVBState) {
    Column(
        modifier = Modifier
            .padding(top = LocalTWValues.current.paddings.medium)
            .background(color = LocalTWTheme.current.currentColours.card.bodyColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TWCard(
            modifier = Modifier
                .padding(start = LocalTWValues.current.paddings.small)
                .fillMaxWidth(),
            cornerRadius = LocalTWValues.current.cards.cornerRadius,
            elevation = LocalTWValues.current.cards.elevation,
            backgroundColor = LocalTWTheme.current.currentColours.card.headerColor,
            onClick = { },
            content = { BuyOwnTrackerButtonContent(LocalTWValues.current, LocalTWTheme.current.currentColours)() }
        )
    }
}

/**
 * LazyColumn composes only the rows that are visible; rows are keyed by position because items
 * gets no key selector.
 */
@Composable
fun VirtualBoundariesList(
    virtualBoundariesList: List<Geofences>,
    viewModel: TrackerVBViewModel,
    uiState: TrackerVBState
) {
    Column(
        modifier = Modifier
            .padding(bottom = LocalTWValues.current.paddings.large)
    ) {
        LazyColumn(
            modifier = Modifier,
            content = {
                items(virtualBoundariesList) { virtualBoundary ->
                    VirtualBoundaryItemView(virtualBoundary, viewModel, uiState)
                }
            }
        )
    }
}

/**
 * The whole padded Column is the click target, so taps in the spacing around the card also fire
 * the handler built by VirtualBoundaryItemClick.
 */
@Composable
fun VirtualBoundaryItemView(
    virtualBoundary: Geofences,
    viewModel: TrackerVBViewModel,
    uiState: TrackerVBState
) {
    Column(
        modifier = Modifier.padding(bottom = LocalTWValues.current.literals.spacing)
            .clickable(onClick = VirtualBoundaryItemClick(uiState, virtualBoundary, viewModel))
    ) {
        // The card's content lambda comes from VirtualBoundaryItemViewContent and is invoked
        // immediately, so each row renders with the current uiState.
        TWCard(
            modifier = Modifier.padding(
                start = LocalTWValues.current.literals.spacing,
                top = LocalTWValues.current.literals.topSpacing
            ),
            cornerRadius = LocalTWValues.current.literals.cornerRadius,
            elevation = LocalTWValues.current.cards.smallElevation,
            backgroundColor = LocalTWTheme.current.currentColours.card.headerColor,
            content = { VirtualBoundaryItemViewContent(uiState, virtualBoundary)() }
        )
    }
}

/**
 * Renders a preview-only map for one geofence: scrolling, zooming and the location button are
 * turned off, so the view stays fixed on the boundary.
 */
@Composable
fun GoogleMapUI(geofence: Geofences) {
    val hongKong = LatLng(31.073429, -98.2761789)
    // Held in remember, so the same settings object is reused across recompositions.
    val uiSettings = remember {
        mutableStateOf(
            MapUiSettings(
                myLocationButtonEnabled = false,
                scrollGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = false
            )
        )
    }

    val isDarkTheme = isSystemInDarkTheme()
    // In dark theme a raw map style resource is loaded; in light theme null leaves the default map
    // style.
    val mapStyleOptions = when (isDarkTheme) {
        true -> MapStyleOptions.loadRawResourceStyle(LocalContext.current, R.raw.dark_map_dark)
        false -> null
    }
    // remember has no key, so the style chosen on the first composition is kept even if the system
    // theme changes while the map is shown.
    val properties = remember {
        mutableStateOf(
            MapProperties(
                isMyLocationEnabled = false,
                mapType = MapType.NORMAL,
                mapStyleOptions = mapStyleOptions
            )
        )
    }

    // The initialiser runs only once, centring on the geofence point at zoom 15; a later geofence
    // passed to the same composable does not move the camera.
    val cameraPosState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(
            LatLng(geofence.geofence.point.latitude, geofence.geofence.point.longitude),
            15f
        )
    }

    // The map content holds the logo marker and then the composable returned by
    // GoogleMapCircleContent, built from the geofence and hongKong.
    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = cameraPosState,
        properties = properties.value,
        uiSettings = uiSettings.value,
        content = {
            MarkerComposable(
                geofence,
                state = MarkerState(LatLng(geofence.geofence.point.latitude, geofence.geofence.point.longitude)),
                title = "",
                snippet = "",
                anchor = Offset(0.5f, 0.5f),
                content = {
                    Box(modifier = Modifier.size(LocalTWValues.current.literals.markerSizeDefault)) {
                        // A circle of markerIcon size, clipped and filled with the marker colour,
                        // centred in the larger markerSizeDefault box; anchor (0.5, 0.5) above
                        // puts the centre of that box on the geofence point.
                        Box(
                            modifier = Modifier
                                .size(LocalTWValues.current.paddings.markerIcon)
                                .clip(CircleShape)
                                .background(LocalTWTheme.current.currentColours.marker.label)
                                .align(Alignment.Center)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.logo),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }
                    }
                }
            )
            GoogleMapCircleContent(geofence, hongKong)()

        })
}
