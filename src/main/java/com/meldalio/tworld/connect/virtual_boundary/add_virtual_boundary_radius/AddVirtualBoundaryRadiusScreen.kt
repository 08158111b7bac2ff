package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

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
import androidx.compose.material3.Icon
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
internal var radiusStart: Float? = null
internal var radiusEnd: Float? = null

@Composable
fun AddVirtualBoundaryRadiusScreen(
    viewModel: AddVirtualBoundaryRadiusViewModel,
    uiState: AddVirtualBoundaryRadiusScreenState,
    args: Bundle?
) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current!!
    val focusManager = LocalFocusManager.current
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState()
    RequestLocationPermissionsLambda(EnableMyLocation)
    RememberLifecycleOwnerLambda()
    LaunchedEffect(Unit) { UnpackArgBundleAction(viewModel, args)() }
    AddVirtualBoundaryRadiusScreen3(
        uiState, values.literals, colours, viewModel, interactionSource, isFocused, values,
        languageService, focusManager
    )()
    ShowDialog(uiState, OnEventReference(viewModel), LocalContext.current as ComponentActivity, languageService)
}

@Composable
fun RememberLifecycleOwner() {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, effect = LifecycleObserverEffect(lifecycle))
}

@Composable
fun CustomTitleAppBar(
    uiState: AddVirtualBoundaryRadiusScreenState,
    viewModel: AddVirtualBoundaryRadiusViewModel,
    literals: Literal
) {
    Card(
        modifier = Modifier.fillMaxWidth().height(literals.appBarHeight),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = LocalTWTheme.current.currentColours().card.background),
        elevation = CardDefaults.cardElevation(defaultElevation = LocalTWValues.current.cards.xSmallElevation)
    ) {
        CustomTitleAppBarContent(literals, uiState, viewModel)(this)
    }
}

@Composable
fun SearchBar(
    searchText: TextFieldValue,
    interactionSource: MutableInteractionSource,
    viewModel: AddVirtualBoundaryRadiusViewModel,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChangeListener: (FocusState) -> Unit
) {
    LaunchedEffect(searchText.text) { SearchBarTextEffect(searchText, viewModel) }
    SearchBarContentLambda(
        LocalTWTheme.current.currentColours(), onFocusChangeListener, searchText, onValueChange,
        interactionSource, LocalLanguageService.current!!
    )
}

@Composable
fun BottomShadow(color: Color, alpha: Float, height: Dp) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(color.copy(alpha = alpha))
    )
}

@Composable
fun GoogleMapUI(
    uiState: AddVirtualBoundaryRadiusScreenState,
    values: TWValues,
    colors: TWColours,
    viewModel: AddVirtualBoundaryRadiusViewModel,
    handleAction: (AddVirtualBoundaryRadiusEvent) -> Unit
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val mapView = remember { MapView(context) }
    DisposableEffect(lifecycle, effect = MapViewLifecycleEffect(lifecycle, MapLifecycleObserver(mapView)))
    LaunchedEffect(uiState.mapCameraUpdateTS) { animateCameraToCenter(uiState) }
    LaunchedEffect(uiState.mapType) { applyMapType(uiState) }
    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = MapViewFactory(mapView),
            modifier = Modifier.fillMaxSize(),
            update = MapViewInitializer(viewModel, focusManager)
        )
        Column(modifier = Modifier.align(Alignment.BottomEnd).padding(values.paddings.medium)) {
            FloatingActionButton(
                onClick = MapTypeToggle(uiState, handleAction),
                modifier = Modifier.padding(bottom = values.paddings.small),
                containerColor = colors.screenBackground.surfaceColor
            ) { Icon(painterResource(com.meldalio.tworld.R.drawable.ic_map_type), null, tint = colors.primary.accentBorderThick) }
            FloatingActionButton(
                onClick = CenterMeClick(handleAction),
                containerColor = colors.screenBackground.surfaceColor
            ) { Icon(painterResource(com.meldalio.tworld.R.drawable.ic_my_location), null, tint = colors.primary.accentBorderThick) }
        }
    }
}

@Composable
fun DrawGeoCircle(
    radiusInMeter: Double,
    values: TWValues,
    colors: TWColours,
    viewModel: AddVirtualBoundaryRadiusViewModel,
    languageService: LanguageService
) {
    val componentSize = remember { mutableStateOf(Size.Zero) }
    val labelWidth = remember { mutableFloatStateOf(0f) }
    Box(
        modifier = Modifier.fillMaxSize().onGloballyPositioned(DrawGeoCircleSizeListener(componentSize)),
        contentAlignment = Alignment.CenterEnd
    ) {
        Canvas(modifier = Modifier.fillMaxSize(), onDraw = DrawGeoCircleCanvas(values, viewModel, colors, componentSize, labelWidth))
        Box(
            modifier = Modifier
                .padding(end = values.margins.small)
                .onGloballyPositioned(DrawGeoCircleLabelSizeListener(labelWidth))
        ) {
            RoundedCornerRadiusChip(
                UnitUtil.formatDistance(radiusInMeter, languageService),
                colors.text.color,
                colors.text.focusBorder,
                colors.screenBackground.surfaceColor
            )
        }
    }
}

@Composable
fun RoundedCornerRadiusChip(content: String, contentColor: Color, borderColor: Color, bgColor: Color) {
    Column(modifier = Modifier.border(LocalTWValues.current.literals.borderWidth, borderColor, RectangleShape)) {
        RoundedCornerRadiusChipContentLambda(bgColor, content, contentColor)
    }
}

@Composable
fun ShowDialog(
    state: AddVirtualBoundaryRadiusScreenState,
    onEvent: (AddVirtualBoundaryRadiusEvent) -> Unit,
    activity: ComponentActivity,
    languageService: LanguageService
) {
    if (state.showCancelAlertDialog) {
        TWPrimaryDialog(
            title = languageService.getFormattedString(2132021296),
            description = languageService.getFormattedString(2132021297),
            primaryAction = TMODialogAction(languageService.getFormattedString(2132021298), ShowDialogOnBackPressed(onEvent, activity)),
            secondaryAction = TMODialogAction(languageService.getFormattedString(2132021295), ShowDialogAlertClose(onEvent)),
            onDismissRequest = ShowDialogDismissClose(onEvent)
        )
    }
}

@Composable
fun SearchResultListUI(
    searchList: List<AutocompletePrediction>,
    onPlaceSelected: (AutocompletePrediction) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize(), content = SearchResultListUILambda(searchList, onPlaceSelected))
}

@Composable
fun SearchListItems(
    searchResult: AutocompletePrediction,
    onItemClicked: (AutocompletePrediction) -> Unit
) {
    SearchListItemContent(LocalTWValues.current, LocalTWTheme.current.currentColours(), searchResult, onItemClicked)
}
