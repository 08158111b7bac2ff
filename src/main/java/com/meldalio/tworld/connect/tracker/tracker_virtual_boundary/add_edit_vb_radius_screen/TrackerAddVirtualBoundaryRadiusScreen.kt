package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.meldalio.tworld.connect.utils.UnitUtil
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

internal var googleMap: GoogleMap? = null
internal var circleRadius: Float? = null
internal var circleStrokeWidth: Float? = null

@Composable
fun trackerAddVirtualBoundaryRadiusScreen(
    viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
    state: TrackerAddVirtualBoundaryRadiusScreenState,
    deeplinkArg: Bundle?
) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current!!
    val focusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState()
    RequestLocationPermissionsContent(EnableMyLocationCallback)
    RememberLifecycleOwnerVB()
    LaunchedEffect(Unit) { launchArgsSetup(viewModel, deeplinkArg ?: Bundle()) }
    AddVirtualBoundaryRadiusScreen(
        state, values.literals, colours, viewModel, interactionSource, isFocused, values,
        languageService, focusManager
    )
}

@Composable
fun RememberLifecycleOwnerVB() {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, effect = RememberLifecycleOwnerVbEffect(lifecycle))
}

@Composable
fun TrackerCustomTitleAppBar(
    uiState: TrackerAddVirtualBoundaryRadiusScreenState,
    viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
    literals: Literal
) {
    Card(
        modifier = Modifier.fillMaxWidth().height(literals.appBarHeight),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = LocalTWTheme.current.currentColours().card.background),
        elevation = CardDefaults.cardElevation(defaultElevation = LocalTWValues.current.cards.xSmallElevation)
    ) {
        TrackerCustomTitleAppBarCardContent(literals, uiState, viewModel)(this)
    }
}

@Composable
fun SearchBar(
    searchText: TextFieldValue,
    interactionSource: MutableInteractionSource,
    viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChangeListener: (FocusState) -> Unit
) {
    LaunchedEffect(searchText.text) { searchBarTextChange(searchText, viewModel) }
    SearchBarContent(
        LocalTWTheme.current.currentColours(), onFocusChangeListener, searchText, onValueChange,
        interactionSource, LocalLanguageService.current!!
    )
}

@Composable
fun SerachBarBottomShadow(color: Color, alpha: Float, height: Dp) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(color.copy(alpha = alpha))
    )
}

@Composable
fun GoogleMapUI(
    uiState: TrackerAddVirtualBoundaryRadiusScreenState,
    values: TWValues,
    colors: TWColours,
    viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
    handleAction: (TrackerAddVirtualBoundaryRadiusEvent) -> Unit
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val mapView = remember { MapView(context).apply { onCreate(null) } }
    val mapLifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(mapLifecycle, mapView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                else -> Unit
            }
        }
        mapLifecycle.addObserver(observer)
        onDispose {
            mapLifecycle.removeObserver(observer)
            if (mapLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) mapView.onPause()
            if (mapLifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) mapView.onStop()
            mapView.onDestroy()
        }
    }
    LaunchedEffect(uiState.mapCameraUpdateTS) { updateGoogleMapCamera(uiState) }
    LaunchedEffect(uiState.mapType) { updateGoogleMapType(uiState) }
    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = MapViewFactory(mapView),
            modifier = Modifier.fillMaxSize(),
            update = MapViewCreatedCallback(viewModel, focusManager)
        )
        Column(modifier = Modifier.align(Alignment.BottomEnd).padding(values.paddings.medium)) {
            FloatingActionButton(
                onClick = GoogleMapUiMapTypeClick(uiState, handleAction),
                modifier = Modifier.padding(bottom = values.paddings.small),
                containerColor = colors.screenBackground.surfaceColor
            ) { GoogleMapUiSearchIcon(colors)() }
            FloatingActionButton(
                onClick = GoogleMapUiCenterMeClick(handleAction),
                containerColor = colors.screenBackground.surfaceColor
            ) { GoogleMapUiLocationIcon(colors)() }
        }
    }
}

@Composable
fun DrawGeoCircletoVb(
    radiusInMeter: Double,
    values: TWValues,
    colors: TWColours,
    viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
    languageService: LanguageService
) {
    val componentSize = remember { mutableStateOf(Size.Zero) }
    val labelWidth = remember { mutableFloatStateOf(0f) }
    Box(
        modifier = Modifier.fillMaxSize().onGloballyPositioned(GeoCircleSizeListener(componentSize)),
        contentAlignment = Alignment.CenterEnd
    ) {
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = GeoCircleDrawLambda(values, viewModel, colors, componentSize, labelWidth))
        Box(
            modifier = Modifier
                .padding(end = values.margins.small)
                .onGloballyPositioned(GeoCircleLabelSizeListener(labelWidth))
        ) {
            RoundedCornerRadiusChiptoVb(
                UnitUtil.formatDistance(radiusInMeter, languageService),
                colors.text.color,
                colors.text.focusBorder,
                colors.screenBackground.surfaceColor
            )
        }
    }
}

@Composable
fun RoundedCornerRadiusChiptoVb(content: String, contentColor: Color, borderColor: Color, bgColor: Color) {
    Column(modifier = Modifier.border(LocalTWValues.current.literals.borderWidth, borderColor, RectangleShape)) {
        RoundedCornerRadiusChipContent(content, contentColor, bgColor)
    }
}

@Composable
fun VBShowDialog(
    state: TrackerAddVirtualBoundaryRadiusScreenState,
    onEvent: (TrackerAddVirtualBoundaryRadiusEvent) -> Unit,
    activity: ComponentActivity,
    languageService: LanguageService
) {
    if (state.showCancelAlertDialog) {
        TWPrimaryDialog(
            title = languageService.getFormattedString(2132021296),
            description = languageService.getFormattedString(2132021297),
            primaryAction = TMODialogAction(languageService.getFormattedString(2132021298), VbShowDialogBackAction(onEvent, activity)),
            secondaryAction = TMODialogAction(languageService.getFormattedString(2132021295), VbShowDialogCloseAction(onEvent)),
            onDismissRequest = VbShowDialogDismissAction(onEvent)
        )
    }
}

@Composable
fun TrackerSearchResultListUI(
    searchList: List<AutocompletePrediction>,
    onPlaceSelected: (AutocompletePrediction) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize(), content = TrackerSearchResultListContent(searchList, onPlaceSelected))
}

@Composable
fun VBSearchListItems(
    searchResult: AutocompletePrediction,
    onItemClicked: (AutocompletePrediction) -> Unit
) {
    VbSearchListItemContent(onItemClicked, searchResult, LocalTWValues.current, LocalTWTheme.current.currentColours())()
}
