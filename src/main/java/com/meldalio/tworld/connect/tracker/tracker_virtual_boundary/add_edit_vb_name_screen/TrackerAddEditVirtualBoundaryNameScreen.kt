/*
 * Builds the Compose screen for naming a virtual boundary: a title bar, a fixed map with a circle
 * drawn over it, a name text field and a row of preset name choices. The top-level screen
 * composable starts the view model with the incoming bundle once, shows whichever confirmation
 * dialogs the state flags ask for, and lays the parts out in a column. Typed edits and preset taps
 * both go back to the view model through action wrappers. The state's boundaryName then flows back
 * down into both the text field and the radio group, which keeps the two in step.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.primaryTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.secondaryTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

/**
 * Full-width outlined field that shows the value it is given and forwards every edit unchanged. It
 * keeps no text of its own, so the shown text only changes once the caller passes in a new value.
 * enabled defaults to false, so a caller must opt in to editing.
 */
@Composable
fun BoundaryNameOutLineTextField(
    boundaryName: TextFieldValue,
    enabled: Boolean = false,
    colours: TWColours,
    onValueChange: (TextFieldValue) -> Unit
) {
    val languageService = LocalLanguageService.current
    // Selection handles and highlight are made transparent only for this field, by overriding the
    // local selection colours around it.
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = Color.Transparent,
            backgroundColor = Color.Transparent
        )
    ) {
        OutlinedTextField(
            value = boundaryName,
            onValueChange = onValueChange,
            enabled = enabled,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = colours.textColours.primary)
        )
    }
}

/**
 * Row of three equal-width preset options. A tap sets the local choice and reports the name, but
 * on every composition selectedItem from state decides what stays selected.
 */
@Composable
fun BoundaryNameRadioGroup(
    selectedItem: String,
    literals: Literal,
    onNameSelected: (String) -> Unit
) {
    val colours = LocalTWTheme.current.currentColours
    val languageService = LocalLanguageService.current
    // Matching against these names is exact and case-sensitive, so "home" does not select "Home".
    val names = listOf("Home", "Work", "School")
    // Remembered local choice; it starts empty, so nothing is selected until a preset name arrives
    // or is tapped.
    val (selectedName, onSelectedNameChange) = remember { mutableStateOf("") }
    // Preselect the matching preset when the current name is one of them
    if (selectedItem.isNotEmpty() && names.contains(selectedItem)) {
        // This runs on every composition, so a preset name in selectedItem overrides a local tap.
        // A name outside the list clears the local choice.
        onSelectedNameChange(names[names.indexOf(selectedItem)])
    } else if (selectedName.isNotEmpty()) {
        // Clears only when something is selected, so an empty choice is not rewritten on every
        // pass. Example: the state text becomes "Home Office" while "Home" is chosen, so the
        // choice is cleared to "".
        onSelectedNameChange("")
    }
    // selectableGroup marks the row as one group, so accessibility services treat the three items
    // as a single radio set.
    Row(modifier = Modifier.selectableGroup().fillMaxWidth()) {
        CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
            // The whole item, not just the button, is the click target through selectable with the
            // radio role; weight(1f) splits the width into thirds.
            names.forEach { name ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .weight(1f)
                        .selectable(
                            selected = name == selectedName,
                            onClick = {
                                onSelectedNameChange(name)
                                onNameSelected(name)
                            },
                            role = Role.RadioButton
                        )
                ) {
                    // onClick is null, so the button takes no clicks itself and the enclosing
                    // selectable handles each tap once.
                    RadioButton(
                        selected = name == selectedName,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(selectedColor = colours.textColours.primary)
                    )
                    CustomTextView(content = name, fontSize = 16.sp)
                }
            }
        }
    }
}

/**
 * Text whose base style is picked by an integer code: 1 uses the primary style, 2 the secondary,
 * and any other value, including the default 0, the body style. The colour, size, alignment and
 * line height arguments always override the base style.
 */
@Composable
fun CustomTextView(
    content: String,
    fontSize: TextUnit,
    color: Color = LocalTWTheme.current.currentColours.textColours.primary,
    style: Int = 0,
    textAlign: TextAlign = TextAlign.Start,
    lineHeight: TextUnit = 20.sp
) {
    val textStyle = when (style) {
        1 -> primaryTextStyle().copy(
            color = color,
            fontSize = fontSize,
            fontWeight = FontWeight.W500,
            textAlign = textAlign,
            lineHeight = lineHeight
        )

        // Unlike the other two branches, this one keeps the secondary style's own font weight
        // instead of forcing W500.
        2 -> secondaryTextStyle().copy(
            color = color,
            fontSize = fontSize,
            textAlign = textAlign,
            lineHeight = lineHeight
        )

        else -> bodyTextStyle().copy(
            color = color,
            fontSize = fontSize,
            fontWeight = FontWeight.W500,
            textAlign = textAlign,
            lineHeight = lineHeight
        )
    }
    // wrapContentSize lets the text take only its measured size, so the parent's alignment decides
    // where it sits.
    Text(
        text = content,
        modifier = Modifier.wrapContentSize(),
        style = textStyle
    )
}

/**
 * Flat, full-width card at the theme's app bar height that hosts the bar content, with a square
 * edge and a small elevation.
 */
@Composable
fun CustomTitleAppBar(
    uiState: TrackerAddEditVirtualBoundaryNameScreenState,
    viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
    literals: Literal
) {
    val languageService = LocalLanguageService.current!!
    Card(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(literals.appBarHeight),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = LocalTWTheme.current.currentColours.card.background
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = LocalTWValues.current.cards.xSmallElevation)
    ) {
        // The content object is built from the literals, state, view model and language service.
        // It is then invoked with the card's column scope as receiver, so its content lays out
        // inside the card.
        CustomTitleAppBarContent(literals, uiState, viewModel, languageService)(this)
    }
}

/**
 * Fills its parent and paints a filled circle in the primary text colour, sized to touch the
 * shorter side.
 */
@Composable
fun DrawGeoCircle(values: TWValues, colors: TWColours) {
    // The size is measured after layout and starts at zero, so the first frame draws a circle of
    // radius 0. Positioning then reports the real size and the canvas redraws.
    var geoSize by remember { mutableStateOf(Size.Zero) }
    Box(
        modifier = Modifier
            .fillMaxSize(1f)
            .onGloballyPositioned { geoSize = it.size.toSize() },
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize(1f)) {
            // drawCircle centres on the canvas by default, and the radius is half the smaller
            // side. For example, a 400×300 box gives a radius of 150.
            drawCircle(
                color = colors.textColours.primary,
                radius = geoSize.minDimension / 2
            )
        }
    }
}

/**
 * Map view with scrolling, zoom gestures, zoom controls and the location button turned off, so the
 * camera moves only when the state-derived position changes. Taps are passed to onGoogleMapClick.
 */
@Composable
fun GoogleMapUI(
    uiState: TrackerAddEditVirtualBoundaryNameScreenState,
    onGoogleMapClick: (LatLng) -> Unit
) {
    val uiSettings by remember {
        mutableStateOf(
            MapUiSettings(
                myLocationButtonEnabled = false,
                scrollGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = false
            )
        )
    }
    // A raw map style resource is loaded only in dark theme; in light theme the style is null and
    // the default map look is used.
    val mapStyleOptions = if (isSystemInDarkTheme()) {
        MapStyleOptions.loadRawResourceStyle(LocalContext.current, 2131952152)
    } else {
        null
    }
    // Remembered without keys, so the map type and style captured on first composition are kept
    // for the life of this composable.
    val mapProperties by remember {
        mutableStateOf(
            MapProperties(
                isMyLocationEnabled = false,
                mapStyleOptions = mapStyleOptions,
                mapType = uiState.mapType
            )
        )
    }
    val cameraPosition = GoogleMapCameraPositionInit(uiState)().position
    // The camera state starts at that position, so the first frame is already in place without an
    // animation.
    val cameraPositionState = rememberCameraPositionState {
        position = cameraPosition
    }
    GoogleMap(
        modifier = Modifier.fillMaxSize(1f),
        cameraPositionState = cameraPositionState,
        properties = mapProperties,
        uiSettings = uiSettings,
        onMapClick = onGoogleMapClick
    )
    // Keyed on the position: when the state yields a different position the camera animates to it,
    // and an equal position does not restart the effect.
    LaunchedEffect(cameraPosition) {
        cameraPositionState.animate(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }
}

/**
 * Attaches an observer to the current lifecycle while this composable is in the tree. A new
 * lifecycle restarts the effect, which removes the old observer before adding one to the new
 * lifecycle. Leaving composition removes the observer as well.
 */
@Composable
fun RememberLifecycleOwner() {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, _ -> }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Shows up to three dialogs, one per state flag. The flags are checked independently, so more than
 * one dialog can show if several are set. Every secondary button and every dismiss sends
 * AlertDialogCloseButtonClicked.
 */
@Composable
fun ShowDialog(
    state: TrackerAddEditVirtualBoundaryNameScreenState,
    onEvent: (TrackerAddEditVirtualBoundaryNameEvent) -> Unit,
    viewModel: TrackerAddEditVirtualBoundaryNameViewModel
) {
    val languageService = LocalLanguageService.current
    // The cast requires a ComponentActivity as the host context; any other context throws
    // ClassCastException.
    val activity = LocalContext.current as ComponentActivity
    if (state.showCancelAlertDialog) {
        val message = languageService.getFormattedString(2132021297)
        val title = languageService.getFormattedString(2132021296)
        val primaryText = languageService.getFormattedString(2132021298)
        // Every TMODialogAction in this function passes null as its third argument.
        val primaryAction = TMODialogAction(
            primaryText,
            { onEvent(TrackerAddEditVirtualBoundaryNameEvent.OnCancelPressed()) },
            null
        )
        val secondaryText = languageService.getFormattedString(2132021295)
        val secondaryAction = TMODialogAction(
            secondaryText,
            { onEvent(TrackerAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked) },
            null
        )
        TWPrimaryDialog(
            title = title,
            description = message,
            primaryAction = primaryAction,
            secondaryAction = secondaryAction,
            onDismissRequest = { onEvent(TrackerAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked) }
        )
    }
    if (state.showSaveChangesDialog) {
        val message = languageService.getFormattedString(2132020000)
        val title = languageService.getFormattedString(2132019999)
        val primaryAction = TMODialogAction(
            languageService.getFormattedString(2132020001),
            {
                // The close event is sent first, then the activity is finished directly, without
                // sending any other event to the view model.
                onEvent(TrackerAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked)
                activity.finish()
            },
            null
        )
        val secondaryAction = TMODialogAction(
            languageService.getFormattedString(2132020012),
            { viewModel.onEvent(TrackerAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked) },
            null
        )
        TWPrimaryDialog(
            title = title,
            description = message,
            primaryAction = primaryAction,
            secondaryAction = secondaryAction,
            onDismissRequest = { onEvent(TrackerAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked) }
        )
    }
    if (state.showDeleteConfirmationDialog) {
        // The view model's boundaryName is the format argument for both message and title, so the
        // dialog names the boundary being deleted.
        val message = languageService!!.getFormattedString(2132021274, viewModel.boundaryName).toString()
        val title = languageService.getFormattedString(2132021300, viewModel.boundaryName).toString()
        val primaryText = languageService.getFormattedString(2132021302)
        val primaryAction = TMODialogAction(
            primaryText,
            { onEvent(TrackerAddEditVirtualBoundaryNameEvent.OnDeleteButtonClicked()) },
            null
        )
        val secondaryText = languageService.getFormattedString(2132021299)
        val secondaryAction = TMODialogAction(
            secondaryText,
            { onEvent(TrackerAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked) },
            null
        )
        TWPrimaryDialog(
            title = title,
            description = message,
            primaryAction = primaryAction,
            secondaryAction = secondaryAction,
            onDismissRequest = { onEvent(TrackerAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked) }
        )
    }
}

/**
 * The state is passed in, not collected here, so the caller must recompose with a new uiState for
 * changes to show.
 */
@Composable
fun TrackerAddEditVirtualBoundaryNameScreen(
    viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
    uiState: TrackerAddEditVirtualBoundaryNameScreenState,
    bundle: Bundle?
) {
    RememberLifecycleOwner()

    val colour = LocalTWTheme.current.currentColours
    val values = LocalTWValues.current
    val literals = LocalTWValues.current.literals
    val languageService = LocalLanguageService.current

    // Keyed on Unit, so initialize runs once each time the screen enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.initialize(bundle)
    }
    ShowDialog(
        uiState,
        { event ->
            viewModel.onEvent(event)
        },
        viewModel
    )

    // System-bar insets are applied as top and bottom padding, so the content clears the status
    // and navigation bars.
    TWSurface(
        modifier = Modifier
            .fillMaxSize(1f)
            .padding(
                top = WindowInsets.systemBars.asPaddingValues().calculateTopPadding(),
                bottom = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()
            ),
        color = colour.screenBackground.primary
    ) {

        Column(Modifier.fillMaxSize()) {

            CustomTitleAppBar(
                uiState = uiState, viewModel = viewModel, literals = literals
            )

            // The map box takes whatever height the app bar, text field and radio group leave. The
            // circle is drawn over the map because later children of a Box are drawn on top.
            Box(
                modifier = Modifier
                    .fillMaxWidth(1F)
                    .weight(1f)
            ) {
                // The map gets an empty click handler, so tapping the map has no effect on this
                // screen.
                GoogleMapUI(uiState) { }
                DrawGeoCircle(values = values, colors = colour)
            }

            // Each edit builds a BoundaryNameChangeAction for the view model and applies it to the
            // new field value.
            BoundaryNameOutLineTextField(
                boundaryName = uiState.boundaryName,
                enabled = true,
                colours = colour,
                onValueChange = {
                    BoundaryNameChangeAction(viewModel)(it)
                }
            )
            // The group reads the same text the field shows, so typing a preset name exactly
            // selects it and editing it away clears the selection. A tap sends the plain name
            // string through BoundaryNameTextAction.
            BoundaryNameRadioGroup(
                selectedItem = uiState.boundaryName.text,
                literals = literals,
                onNameSelected = {
                    BoundaryNameTextAction(viewModel)(it)
                })
        }
    }
}
