package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.meldalio.tworld.connect.history.location_history_detail.RequestLocationPermissions
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.virtual_boundaries_screen.KWEmptyVirtualBoundaries
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen.SearchBarContent
import com.meldalio.tworld.connect.utils.UnitUtil
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

internal var googleMap: GoogleMap? = null
internal var lastRadius: Float? = null
internal var lastZoomLevel: Float? = null

@Composable
fun kwAddVirtualBoundaryRadiusScreen(
    viewModel: KwAddVirtualBoundaryRadiusViewModel,
    viewState: KwAddVirtualBoundaryRadiusScreenState,
    bundle: Bundle?
) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current!!
    val focusManager = LocalFocusManager.current
    val activity = LocalContext.current as ComponentActivity
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    RequestLocationPermissions(EnableMyLocationAction)
    DisposableEffect(lifecycle, effect = KwAddVirtualBoundaryRadiusLifecycleEffect(lifecycle))
    LaunchedEffect(Unit) { KwAddVirtualBoundaryRadiusScreenLoader(viewModel, bundle).load() }
    KwAddVirtualBoundaryRadiusScreenBody(
        viewState, values.literals, colours, viewModel, interactionSource, isFocused, values, languageService,
        activity, focusManager
    )()
    VBShowDialogComposable(viewState, KwAddVirtualBoundaryRadiusEventForwarder(viewModel), activity, languageService)
}

@Composable
fun KWCustomTitleAppBar(
    uiState: KwAddVirtualBoundaryRadiusScreenState,
    viewModel: KwAddVirtualBoundaryRadiusViewModel,
    literals: Literal
) {
    Card(
        modifier = Modifier.fillMaxWidth().height(literals.appBarHeight),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = LocalTWTheme.current.currentColours().card.background),
        elevation = CardDefaults.cardElevation(defaultElevation = LocalTWValues.current.cards.xSmallElevation)
    ) {
        KwCustomTitleAppBarContent(literals, viewModel, uiState)(this)
    }
}

@Composable
fun searchBar(
    searchText: TextFieldValue,
    interactionSource: MutableInteractionSource,
    viewModel: KwAddVirtualBoundaryRadiusViewModel,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChangeListener: (FocusState) -> Unit
) {
    LaunchedEffect(searchText.text) { viewModel.updateState(KwAddVirtualBoundaryRadiusViewModelEnableNextButton(searchText.text.isNotEmpty())) }
    SearchBarContent(
        LocalTWTheme.current.currentColours(), SearchBarFocusChangeListener(onFocusChangeListener), searchText,
        onValueChange, interactionSource, LocalLanguageService.current!!
    )
}

@Composable
fun searchBarBottomShadow(color: Color, alpha: Float, height: Dp) {
    Box(modifier = Modifier.fillMaxWidth().height(height).background(color.copy(alpha = alpha)))
}

@Composable
fun googleMapUi(
    uiState: KwAddVirtualBoundaryRadiusScreenState,
    values: TWValues,
    colors: TWColours,
    viewModel: KwAddVirtualBoundaryRadiusViewModel,
    handleAction: (KwAddVirtualBoundaryRadiusEvent) -> Unit
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val mapView = remember { MapView(context) }
    DisposableEffect(lifecycle) { RememberMapViewWithLifecycleVbEffect(lifecycle, VBMapLifecycleObserver(mapView)) }
    LaunchedEffect(uiState.mapCameraUpdateTS) { GoogleMapUiCameraLambda(uiState)() }
    LaunchedEffect(uiState.mapType) { GoogleMapUiMapTypeLambda(uiState)() }
    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = GoogleMapUiViewFactory(mapView),
            modifier = Modifier.fillMaxSize(),
            update = MapViewReadyLambda(viewModel, uiState, focusManager)
        )
        ExtendedFloatingActionButton(
            onClick = SaveVbFabClickAction(viewModel),
            icon = boundaryLocationIcon,
            text = savedBoundariesLabel,
            modifier = Modifier.align(Alignment.TopEnd).padding(values.paddings.medium),
            containerColor = colors.screenBackground.surfaceColor
        )
        Column(modifier = Modifier.align(Alignment.BottomEnd).padding(values.paddings.medium)) {
            FloatingActionButton(
                onClick = MapTypeToggleLambda(uiState, handleAction),
                modifier = Modifier.padding(bottom = values.paddings.small),
                containerColor = colors.screenBackground.surfaceColor
            ) { Icon(painterResource(com.meldalio.tworld.R.drawable.ic_map_type), null) }
            FloatingActionButton(
                onClick = LocateWatchClickLambda(handleAction, viewModel),
                modifier = Modifier.padding(bottom = values.paddings.small),
                containerColor = colors.screenBackground.surfaceColor
            ) { locationIcon() }
            FloatingActionButton(
                onClick = CenterMeClickLambda(handleAction),
                containerColor = colors.screenBackground.surfaceColor
            ) { Icon(painterResource(com.meldalio.tworld.R.drawable.ic_my_location), null) }
        }
    }
}

@Composable
fun DrawGeoCircletoVb(
    radiusInMeter: Double,
    values: TWValues,
    colors: TWColours,
    viewModel: KwAddVirtualBoundaryRadiusViewModel,
    languageService: LanguageService
) {
    val componentSize = remember { mutableStateOf(Size.Zero) }
    val labelWidth = remember { mutableFloatStateOf(0f) }
    Box(
        modifier = Modifier.fillMaxSize().onGloballyPositioned(DrawGeoCircleComponentSizeLambda(componentSize)),
        contentAlignment = Alignment.CenterEnd
    ) {
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = DrawGeoCircleCanvasLambda(values, viewModel, colors, componentSize, labelWidth))
        Box(
            modifier = Modifier
                .padding(end = values.margins.small)
                .onGloballyPositioned(DrawGeoCircleLabelWidthLambda(labelWidth))
        ) {
            Column(modifier = Modifier.border(values.literals.borderWidth, colors.text.focusBorder, RectangleShape)) {
                RoundedCornerRadiusChipContent(
                    colors.screenBackground.surfaceColor, colors.text.color,
                    UnitUtil.formatDistance(radiusInMeter, languageService)
                )(this)
            }
        }
    }
}

@Composable
fun showHeading() {
    savedBoundariesLabel()
}

@Composable
fun showEmptyFooterData() {
    KWEmptyVirtualBoundaries(Modifier)
}

@Composable
fun showInfoTextView(
    modifier: Modifier,
    viewModel: KwAddVirtualBoundaryRadiusViewModel,
    activity: ComponentActivity,
    uiState: KwAddVirtualBoundaryRadiusScreenState,
    virtualBoundariesList: List<*>
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        content = VbListLazyColumnContent(virtualBoundariesList.filterIsInstance<GeofenceResponse>(), viewModel, uiState, activity)
    )
}

@Composable
fun kwAllVirtualBoundaryItemView(
    virtualBoundary: GeofenceResponse,
    viewModel: KwAddVirtualBoundaryRadiusViewModel,
    uiState: KwAddVirtualBoundaryRadiusScreenState,
    activity: ComponentActivity,
    onItemClick: (GeofenceResponse) -> Unit
) {
    val values = LocalTWValues.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = VbItemClickLambda(onItemClick, virtualBoundary, viewModel))
            .padding(vertical = values.paddings.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        boundaryLocationIcon()
        Column(modifier = Modifier.padding(start = values.paddings.small)) {
            Text(text = virtualBoundary.name)
            Text(text = virtualBoundary.address.orEmpty())
        }
    }
}

@Composable
fun KwSearchResultListUI(
    searchList: List<AutocompletePrediction>,
    onPlaceSelected: (AutocompletePrediction) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize(), content = KwSearchResultListLambda(searchList, onPlaceSelected))
}

@Composable
fun VBSearchListItems(
    searchResult: AutocompletePrediction,
    onItemClicked: (AutocompletePrediction) -> Unit
) {
    VBSearchListItemsContent(onItemClicked, searchResult, LocalTWValues.current, LocalTWTheme.current.currentColours())
}

@Composable
fun VBShowDialog(
    state: KwAddVirtualBoundaryRadiusScreenState,
    onEvent: (KwAddVirtualBoundaryRadiusEvent) -> Unit,
    activity: ComponentActivity,
    languageService: LanguageService
) {
    if (state.showCancelAlertDialog) {
        TWPrimaryDialog(
            title = languageService.getFormattedString(2132021296),
            description = languageService.getFormattedString(2132021297),
            primaryAction = TMODialogAction(languageService.getFormattedString(2132021298), onClick = { VBShowDialogConfirmCancel(onEvent, activity) }),
            secondaryAction = TMODialogAction(languageService.getFormattedString(2132021295), onClick = { VBShowDialogCloseClick(onEvent) }),
            onDismissRequest = { VBShowDialogDismiss(onEvent) }
        )
    }
}
