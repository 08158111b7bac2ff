/*
 * Builds a screen where the user names a place shown on a map. It shows a fixed map preview, a
 * heading and subtitle, a name text field, three predefined name chips, a save button, a delete
 * entry and a top bar with a back arrow, plus up to three dialogs. Data flows one way: everything
 * is read from uiState and viewModel.cachedText, and each tap goes to a handler built from
 * viewModel or its onEvent. Those handlers update the state, which recomposes the tree. The text
 * field and the highlighted chip both follow uiState.boundaryName, so typing a predefined label
 * and tapping its chip lead to the same state.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.CameraPositionState
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.inputs.themeTextFieldColors
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

/**
 * Add Virtual Boundary Name
 */

@Composable
internal fun KwAddEditVirtualBoundaryNameScreen(
    viewModel: KwAddEditVirtualBoundaryNameViewModel,
    uiState: KwAddEditVirtualBoundaryNameScreenState
) {
    RememberLifecycleOwner()

    // Theme colours and values are read once here and passed down to the child composables, so
    // they all use the same theme snapshot for this composition.
    val colours = LocalTWTheme.current.currentColours
    val twValues = LocalTWValues.current
    val literals = LocalTWValues.current.literals
    val languageService = LocalLanguageService.current

    // Keyed on Unit, so loadInitialData runs once each time this screen enters composition, not on
    // every recomposition. A configuration change that rebuilds the composition calls it again.
    LaunchedEffect(key1 = Unit) {
        viewModel.loadInitialData()
    }

    // Composed alongside the surface so the dialogs belong to the same composition. Each dialog
    // shows only while its flag in uiState is true.
    ShowDialog(
        state = uiState,
        onEvent = viewModel::onEvent,
        viewModel
    )

    // The insets padding keeps content clear of the status bar at the top and the navigation bar
    // at the bottom, using the sizes reported for the current window.
    TWSurface(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
                top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
            ),
        color = colours.screenBackground.surface
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colours.screenBackground.surface)
                .padding(horizontal = 0.dp)
        ) {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = twValues.margins.default)
            ) {
                Spacer(modifier = Modifier.height(40.dp))

                // The map gets a click handler built from viewModel and uiState. GoogleMapUI turns
                // off the map's gestures, so taps are the only input it passes on.
                GoogleMapUI(uiState, KwAddEditVirtualBoundaryNameScreenLatLngEditRadius(viewModel, uiState))

                Spacer(modifier = Modifier.height(twValues.margins.default))

                Column(
                    modifier = Modifier.padding(horizontal = twValues.margins.default)
                ) {
                    // Animates whenever uiState.boundaryName changes. For a TextFieldValue this
                    // includes cursor or selection moves as well as text edits.
                    AnimatedContent(
                        targetState = uiState.boundaryName,
                        label = "",
                    ) {
                        // The heading appears only once the field holds text, and empty text
                        // removes the heading and its spacer together. Its wording is filled from
                        // viewModel.cachedText, not from the typed name, so it can differ from
                        // what the user is entering.
                        if (it.text.isNotEmpty()) {
                            CustomTextView(
                                stringResource(
                                    id = R.string.kw_add_vb_name_tf_title,
                                    viewModel.cachedText
                                ),
                                fontSize = 20.sp,
                                color = colours.text.primary,
                                styleType = 2,
                                textAlign = TextAlign.Justify,
                                lineHeight = 30.sp
                            )

                            Spacer(modifier = Modifier.height(twValues.margins.default))
                        }
                    }

                    // The subtitle uses styleType 1 at 15 sp, while the heading above uses
                    // styleType 2 at 20 sp with a 30 sp line height.
                    CustomTextView(
                        stringResource(id = R.string.kw_add_vb_name_tf_subtitle),
                        fontSize = 15.sp,
                        styleType = 1
                    )

                    Spacer(modifier = Modifier.height(twValues.margins.large))

                    // Name TextField
                    BoundaryNameOutlinedTextFieldContent(
                        onFocusChangeListener = KwAddEditVirtualBoundaryNameScreenNameFocus(uiState, viewModel),
                        colours = colours,
                        boundaryName = uiState.boundaryName,
                        onValueChange = KwAddEditVirtualBoundaryNameScreenNameChanged(viewModel),
                        isError = uiState.showBoundaryNameError || uiState.showRequiredBoundaryNameError,
                        languageService = languageService!!
                    ).Content()

                    // Predefined Name Radio Buttons
                    BoundaryNameRadioGroup(
                        selectedItem = uiState.boundaryName.text,
                        literals,
                        KwAddEditVirtualBoundaryNameScreenBoundaryName(viewModel)
                    )

                    Spacer(modifier = Modifier.height(twValues.margins.large))

                    // Enabled state comes only from uiState.isSaveButtonEnabled.
                    TWPrimaryButton(
                        text = languageService.getFormattedString(R.string.kw_add_vb_save_btn_label),
                        enabled = uiState.isSaveButtonEnabled,
                        onClick = ShowDialogSaveAction(viewModel)
                    )

                    // Editing a saved boundary offers delete below the save button.
                    TimeRangeItem(uiState, literals, twValues, colours, languageService, viewModel)

                    Spacer(modifier = Modifier.height(24.dp))
                }
            }

            // A transparent surface holding the top bar, placed after the content column in the
            // same parent column.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp),
                color = Color.Transparent,
            ) {

                CustomTitleAppBar(
                    uiState = uiState,
                    viewModel = viewModel,
                    literals = literals
                )
            }
        }
    }
}

/**
 * Shows the cancel, save-changes and delete dialogs from three separate flags in state. Nothing
 * here stops two flags from being true at once; in that case both dialogs are composed. Buttons
 * and dismiss requests use handler factories built from onEvent. The one exception is the
 * save-changes confirm, which uses the save button's handler.
 */
@Composable
fun ShowDialog(
    state: KwAddEditVirtualBoundaryNameScreenState,
    onEvent: (KwAddEditVirtualBoundaryNameEvent) -> Unit,
    viewModel: KwAddEditVirtualBoundaryNameViewModel
) {
    val languageService = LocalLanguageService.current!!

    // The cast requires the composition to be hosted in a ComponentActivity context; any other
    // context type makes this line throw ClassCastException. The activity is handed to the
    // save-changes dialog's back-pressed handler.
    val context = LocalContext.current as ComponentActivity

    if (state.showCancelAlertDialog) {
        // The dialog's primary slot carries the action labelled as the negative button (close),
        // and the secondary slot the positive one (cancel the flow).
        TWPrimaryDialog(
            title = languageService.getFormattedString(R.string.kw_add_vb_cancel_dialog_title),
            description = languageService.getFormattedString(R.string.kw_add_vb_cancel_ask_dialog_desc),
            primaryAction = TMODialogAction(
                languageService.getFormattedString(R.string.kw_add_vb_cancel_ask_dialog_negative_btn),
                onClick = ShowDialogCloseAction(onEvent)
            ),
            secondaryAction = TMODialogAction(
                languageService.getFormattedString(R.string.kw_add_vb_cancel_ask_dialog_positive_btn),
                onClick = ShowDialogCancelPressedAction(onEvent)
            ),
            onDismissRequest = ShowDialogCloseAction2(onEvent),
        )
    }

    // Confirming here goes through ShowDialogSaveAction(viewModel), the same handler as the
    // screen's save button, so both paths save the same way. Declining goes to the back-pressed
    // handler with the activity.
    if (state.showSaveChangesDialog) {
        TWPrimaryDialog(
            title = languageService.getFormattedString(R.string.dialog_save_changes_title),
            description = languageService.getFormattedString(R.string.dialog_save_changes_desc),
            primaryAction = TMODialogAction(
                languageService.getFormattedString(R.string.dialog_save_changes_positive_btn),
                onClick = ShowDialogSaveAction(viewModel)
            ),
            secondaryAction = TMODialogAction(
                languageService.getFormattedString(R.string.dialog_save_changes_negative_btn),
                onClick = ShowDialogBackPressedAction(onEvent, context)
            ),
            onDismissRequest = ShowDialogCloseAction3(onEvent),
        )
    }

    // The title takes viewModel.cachedText as its format argument and the body takes
    // state.placeName. Both should be set before this flag turns true, or the dialog text reads
    // with stale or empty values.
    if (state.showDeleteConfirmationDialog) {
        // The title is filled with cachedText and the body with the place name.
        TWPrimaryDialog(
            title = languageService.getFormattedString(R.string.kw_add_vb_delete_dialog_title, viewModel.cachedText),
            description = languageService.getFormattedString(R.string.kw_add_vb_delete_dialog_desc, state.placeName),
            primaryAction = TMODialogAction(
                languageService.getFormattedString(R.string.kw_add_vb_delete_dialog_positive_btn),
                onClick = ShowDialogDeleteConfirmAction(onEvent)
            ),
            secondaryAction = TMODialogAction(
                languageService.getFormattedString(R.string.kw_add_vb_delete_dialog_negative_btn),
                onClick = ShowDialogDeleteCancelAction(onEvent)
            ),
            onDismissRequest = ShowDialogCloseAction4(onEvent),
        )

        // Because this sits inside the if, the Unit key sends the analytics event once each time
        // the delete dialog appears. Closing and reopening it sends another event; recompositions
        // while it stays open do not.
        LaunchedEffect(Unit) {
            viewModel.onEvent(
                KwAddEditVirtualBoundaryNameEvent.OnAnalyticsEvent(
                    eventAction = "Edit Virtual Boundary Delete Popup",
                    action = "Popup",
                    label = "Are you Sure You Want To Delete This Boundary?",
                    screenName = "Edit Virtual Boundary",
                    attributes = hashMapOf(
                        Pair("sub_section", "Kids"),
                        Pair("modal_load", "1")
                    )
                )
            )
        }
    }
}

/**
 * A top bar with a back arrow on the left and viewModel.cachedText as its title. The arrow's click
 * handler receives uiState, viewModel and the current activity, so what back does can depend on
 * the screen state.
 */
@Composable
fun CustomTitleAppBar(
    uiState: KwAddEditVirtualBoundaryNameScreenState,
    viewModel: KwAddEditVirtualBoundaryNameViewModel,
    literals: Literal
) {
    val languageService = LocalLanguageService.current

    // Height comes from literals.appBarHeight and elevation from the shared card values, so the
    // bar matches the theme's card look.
    Card(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(literals.appBarHeight),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = LocalTWTheme.current.currentColours.card.background,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = LocalTWValues.current.cards.elevation),
    ) {
        Row(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
        ) {
            // Top-start alignment plus the 17 dp top padding on the image puts the 24 dp arrow at
            // a fixed offset from the bar's top edge, not centred vertically.
            Box(modifier = Modifier.fillMaxHeight(), Alignment.TopStart) {
                Image(
                    painter = painterResource(id = R.drawable.black_back_arrow),
                    contentDescription = "Localized description",
                    modifier = Modifier
                        .padding(top = 17.dp, end = 16.dp)
                        .size(24.dp)
                        .clickable(onClick = CustomTitleAppBarBackClick(uiState, viewModel, LocalContext.current as ComponentActivity))
                )
            }

            Box(modifier = Modifier.fillMaxHeight(), Alignment.Center) {
                // One line with visible overflow, so a long cachedText is not cut with an ellipsis
                // and may draw past its box.
                Text(
                    text = viewModel.cachedText,
                    maxLines = 1,
                    style = getOverlineTextStyle(),
                    color = LocalTWTheme.current.currentColours.text.primary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Visible
                )
            }
        }
    }
}

/**
 * Shows a fixed map preview. Scroll and zoom gestures, zoom controls and the my-location button
 * are off, so only the effect below moves the camera. Map taps still reach onGoogleMapClick.
 */
@Composable
fun GoogleMapUI(
    uiState: KwAddEditVirtualBoundaryNameScreenState,
    onGoogleMapClick: (LatLng) -> Unit
) {
    // Remembered once and never replaced, so these settings stay the same for the life of this
    // composable.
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

    // Loaded again on each composition, but it reaches the map only through the remembered
    // properties below.
    val mapStyleOptions = if (isSystemInDarkTheme()) {
        MapStyleOptions.loadRawResourceStyle(
            LocalContext.current,
            R.raw.map_style_dark_variant
        )
    } else {
        null
    }
    // Remembered without keys, so the dark style and uiState.mapType from the first composition
    // stay in effect. A later theme switch or mapType change does not reach the map until this
    // composable leaves and re-enters composition.
    val properties = remember {
        mutableStateOf(
            MapProperties(
                isMyLocationEnabled = false,
                mapStyleOptions = mapStyleOptions,
                mapType = uiState.mapType,
            )
        )
    }

    // The initial camera comes from placeLatLng and placeZoom as they are when the state is first
    // created; the effect below moves it later.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver, init = GoogleMapCameraPositionInitializer(uiState))

    GoogleMap(
        modifier = Modifier
            .fillMaxSize(1f),
        cameraPositionState = cameraPositionState,
        properties = properties.value,
        uiSettings = uiSettings.value,
        onMapClick = onGoogleMapClick
    )

    //Refresh Map Data
    LaunchedEffect(uiState.mapCameraUpdateTS) {
        // Runs at first composition and again each time mapCameraUpdateTS changes. If placeLatLng
        // is null, the camera stays put. Otherwise it animates to that point at a fixed zoom of 13
        // over 1000 ms, whatever placeZoom holds.
        uiState.placeLatLng?.let { uiLatLng ->
            cameraPositionState.animate(
                update = CameraUpdateFactory.newLatLngZoom(
                    uiLatLng, 13f
                ),
                durationMs = 1000
            )
        }
    }
}

/**
 * A single-line name field with centred text. The caller owns the value and the focus flag: edits
 * go out through onValueChange and focus changes through onFocusChangeListener.
 */
@Composable
fun BoundaryNameOutLineTextField(
    boundaryName: TextFieldValue,
    isFocused: Boolean = false,
    colours: TWColours,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChangeListener: (Boolean) -> Unit
) {
    val languageService = LocalLanguageService.current

    // These transparent colours, provided below, hide the selection handles and the selection
    // highlight inside this field.
    val textSelectionColors = TextSelectionColors(
        handleColor = Color.Transparent,
        backgroundColor = Color.Transparent
    )

    CompositionLocalProvider(
        LocalTextSelectionColors provides textSelectionColors
    ) {
        OutlinedTextField(
            value = boundaryName,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { onFocusChangeListener(it.isFocused) },
            textStyle = getOverlineTextStyle().copy(
                color = colours.text.primary,
                textAlign = TextAlign.Center
            ),
            placeholder = {
                if (!isFocused) {
                    // Drawn only while isFocused is false. The text field itself also shows its
                    // placeholder only while the value is empty, so the hint needs both an empty
                    // field and no focus.
                    Text(
                        text = languageService.getFormattedString(R.string.kw_add_vb_name_tf_hint),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = getOverlineTextStyle().copy(
                            color = colours.text.hint,
                        )
                    )
                }
            },
            trailingIcon = {
                val context = LocalContext.current
                val clickableModifier = Modifier.clickable {
                    Toast.makeText(context, "Selfie Icon Tapped", Toast.LENGTH_SHORT).show()
                }
                Image(
                    painter = painterResource(id = R.drawable.icon_selfie),
                    contentDescription = null,
                    modifier = clickableModifier
                )
            },
            isError = false,
            singleLine = true,
            shape = OutlinedTextFieldDefaults.shape,
            colors = themeTextFieldColors(),
        )
    }
}

/**
 * Shows three predefined name chips from localized strings and highlights the one matching the
 * current name. The highlight lives in local remembered state; tapping a chip sets it and passes
 * the label to onNameSelected.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BoundaryNameRadioGroup(
    selectedItem: String,
    literals: Literal,
    onNameSelected: (String) -> Unit
) {

    val colours = LocalTWTheme.current.currentColours
    val languageService = LocalLanguageService.current

    // Predefined radio group items
    val radioItems: List<String> = listOf(
        languageService.getFormattedString(R.string.kw_add_vb_predefined_name_home),
        languageService.getFormattedString(R.string.kw_add_vb_predefined_name_school),
        languageService.getFormattedString(R.string.kw_add_vb_predefined_name_other)
    )

    // Starts empty, so no chip is highlighted until the name equals a label or a chip is tapped.
    // Being remembered, it survives recomposition but is lost when the group leaves composition.
    val (selectedBoundaryName, onSelectedBoundaryNameChange) = remember { mutableStateOf("") }

    // Set selected radioGroup radioItem on value change
    if (selectedItem.isNotEmpty() && radioItems.contains(selectedItem)) {
        // Runs during composition. If the current name exactly equals a label, such as the home
        // label, that chip becomes highlighted. A name matching no label, or an empty name, leaves
        // the previous highlight as it was.
        onSelectedBoundaryNameChange(radioItems[radioItems.indexOf(selectedItem)])
    }

    // Predefined Buttons
    FlowRow(
        Modifier
            .selectableGroup()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        // NoRippleTheme removes the press ripple from the chips, so selection shows only through
        // border and background colour.
        CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
            radioItems.forEach { item ->

                val isItemSelected = item == selectedBoundaryName

                // weight(1f) gives each chip an equal share of the row width. Clipping before
                // selectable keeps the touch area and feedback inside the rounded shape.
                Box(
                    Modifier
                        .padding(horizontal = 5.dp, vertical = 5.dp)
                        .weight(1f)
                        .clip(shape = RoundedCornerShape(20.dp))
                        .selectable(
                            selected = isItemSelected,
                            onClick = {
                                onSelectedBoundaryNameChange(item)
                                onNameSelected(item)
                            },
                            role = Role.RadioButton
                        )
                        .border(
                            width = 1.dp,
                            color = if (isItemSelected) {
                                // A selected chip gets the link colour for its border; the others
                                // get the divider colour.
                                colours.text.link
                            } else {
                                colours.divider.color
                            },
                            shape = RoundedCornerShape(size = 20.dp)
                        )
                        .background(
                            color = if (isItemSelected) colours.radio.selectedColor else colours.radio.backgroundColor
                        )
                        .padding(8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // maxLines = 1 keeps each label on one line inside its equal-width chip.
                    Text(
                        text = item,
                        maxLines = 1,
                        style = getOverlineTextStyle().copy(
                            color = colours.text.primary,
                            lineHeight = 20.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * Draws text in a base style chosen by styleType, then overrides it with the given colour, size,
 * line height and alignment.
 */
@Composable
fun CustomTextView(
    content: String,
    fontSize: TextUnit,
    color: Color = LocalTWTheme.current.currentColours.text.primary,
    styleType: Int = 0,
    textAlign: TextAlign = TextAlign.Start,
    lineHeight: TextUnit = 30.sp,
) {

    // 1 gives the medium style with Medium weight. 2 gives the medium alternative style and keeps
    // that style's own weight. Any other value, including the default 0, gives the overline style
    // with Medium weight.
    val textFont = when (styleType) {
        1 -> {
            getMediumTextStyle().copy(
                color = color,
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                lineHeight = lineHeight,
                textAlign = textAlign
            )
        }


        2 -> {
            getMediumAltTextStyle().copy(
                color = color,
                fontSize = fontSize,
                lineHeight = lineHeight,
                textAlign = textAlign
            )
        }

        else -> {
            getOverlineTextStyle().copy(
                color = color,
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                lineHeight = lineHeight,
                textAlign = textAlign
            )

        }

    }

    Text(
        content,
        modifier = Modifier.wrapContentWidth(),
        style = textFont
    )
}

/**
 * Fills the available space and stores its measured size in canvasSize after each positioning
 * pass. The draw callback built from colors, values and that state can then read the latest size.
 */
@Composable
fun DrawGeoCircle(
    values: TWValues,
    colors: TWColours
) {

    // Remembered so the size survives recomposition. It stays at Size.Zero until the first
    // positioning callback writes a real size.
    val canvasSize = remember { mutableStateOf(Size.Zero) }
    Box(
        modifier = Modifier
            .fillMaxSize(1f)
            .onGloballyPositioned { coordinates ->
                canvasSize.value = coordinates.size.toSize()
            },
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxSize(1f),
            onDraw = DrawGeoCircleCanvas(colors, values, canvasSize)
        )
    }
}

/**
 * Attaches a lifecycle observer to the current owner's lifecycle for as long as this composable
 * stays in composition.
 */
@Composable
fun RememberLifecycleOwner() {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    // Keyed on the lifecycle object. If the owner changes, the old observer is removed and a new
    // one is added to the new lifecycle.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, _ -> }
        lifecycle.addObserver(observer)
        // Removing on dispose stops the lifecycle from holding the observer after the screen
        // leaves composition.
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
