/*
 * Sets up the screen where a user names a place, picks which group members get notifications for
 * it, and then saves or updates it. The first composition of AddVirtualBoundaryNameScreen fetches
 * group members, stores the launch bundle on the view model and calls onScreenViewed, which runs
 * initializeScreen. initializeScreen reads the interactor and the bundle arguments and fills the
 * screen state. The composables read that state and draw an app bar, a fixed map centred on the
 * place, a name field with preset labels, a member toggle list, action buttons and dialogs. Every
 * user action goes back to the view model through its methods or through onEvent.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import android.os.Bundle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import com.meldalio.tworld.R
import com.meldalio.tworld.connect.map.createAvatarBitmap
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name.AddPlaceText.UNEE_CONNECT_ADD_PLACE
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name.AddPlaceText.UNEE_CONNECT_NAME
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name.AddPlaceText.UNEE_CONNECT_RADIUS_NAME_INFO_TEXT
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.GroupMemberData
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.valsaro.core.ui.theme.black35
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

// Takes over the place handed on by the interactor, reads the launch arguments and starts loading.
fun AddVirtualBoundaryNameViewModel.initializeScreen(args: Bundle?) {
    // A non-null placesData from the interactor replaces currentPlace. When it is null, whatever
    // currentPlace already holds is kept and used below.
    val fromEditRadius = connectVBInteractor.placesData
    if (fromEditRadius != null) {
        currentPlace = fromEditRadius
    }
    // isPlacesLoaded works as a one-shot flag. It is reset to false right after being read, so
    // only the first initialization after it was set marks the location as changed.
    if (connectVBInteractor.isPlacesLoaded) {
        isLocationChanged = true
        connectVBInteractor.isPlacesLoaded = false
    }
    // Any ENTER_FROM value is stored in enterFrom, but only the two values below change the state.
    // A missing key leaves enterFrom and the title untouched.
    args?.getString("ENTER_FROM")?.let { entryPoint ->
        enterFrom = entryPoint
        when (entryPoint) {
            "ADD_NEW_PLACES" -> updateState { state -> state.copy(title = UNEE_CONNECT_ADD_PLACE.getValue(), isFavouriteListEnable = true) }
            "EDIT_PLACES_RADIUS" -> {
                // The edit-radius updates run in this order: flags first, then the bundle unpack,
                // then the place info. The place info step is skipped when currentPlace is null.
                // scrollTargetAddress is cleared here but may be set again by the update near the
                // end of this function.
                updateState { state -> state.copy(isEditRadius = true, isFavouriteListEnable = true, scrollTargetAddress = null) }
                updateState { AddVirtualBoundaryNameViewModel.UnpackArgBundleEditUpdate()(it) }
                currentPlace?.let { place -> updateState { AddVirtualBoundaryNameViewModel.DisplayPlaceInfoUpdate(place, this@initializeScreen)(it) } }
            }
        }
    }
    // A missing SELECTED_GROUP_NAME key leaves the previous selectedGroupName in place. The delete
    // dialog uses this value in its description.
    args?.getString("SELECTED_GROUP_NAME")?.let { groupName ->
        selectedGroupName = groupName
    }
    // As with the group name, a missing key keeps the previous selectedGroupId.
    args?.getString("SELECTED_GROUP_ID")?.let { groupId ->
        selectedGroupId = groupId
    }
    // isLoading is switched on here and nothing in this function switches it off again.
    updateState { state -> state.copy(isLoading = true) }
    // getUserId runs in a coroutine on viewModelScope, so initializeScreen returns before it
    // completes. viewModelScope cancels the coroutine when the view model is cleared.
    viewModelScope.launch { getUserId() }
    // A local copy of the mutable currentPlace property allows the null check to smart-cast place
    // for the lines below.
    val place = currentPlace
    if (place != null) {
        // pendingName feeds the title of the delete dialog. Calling toString on a null placeName
        // stores the four-letter text "null".
        pendingName = place.placeName.toString()
        // This update comes after the edit-radius updates, so its address, title and scroll target
        // win for both entry points. For example, scrollTargetAddress ends up as placeName even
        // though the edit branch set it to null. The title falls back to an empty string when
        // placeName is null.
        updateState { state -> state.copy(address = place.placeName, scrollTargetAddress = place.placeName, title = place.placeName ?: "", latLng = place.latLng, locationDetailText = UNEE_CONNECT_RADIUS_NAME_INFO_TEXT.getValue(), inputNameLabel = UNEE_CONNECT_NAME.getValue(), isFavouriteListEnable = true, scrollTargetName = null) }
    }
}

/**
 * This reads the stored locationBundle property rather than a parameter. The property must
 * therefore be assigned before this call, as the screen's LaunchedEffect does.
 */
fun AddVirtualBoundaryNameViewModel.onScreenViewed() = initializeScreen(locationBundle)

/**
 * Wraps the view model in a callback so composables can pass any event through without holding the
 * view model itself.
 */
fun onEventAction(
    viewModel: AddVirtualBoundaryNameViewModel
): (AddVirtualBoundaryNameEvent) -> Unit {
    return { event: AddVirtualBoundaryNameEvent -> viewModel.onEvent(event) }
}

/**
 * Builds a no-argument callback that always sends OnEditRadiusClicked.
 */
fun onEditRadiusClickedAction(
    viewModel: AddVirtualBoundaryNameViewModel
): () -> Unit {
    return { viewModel.onEvent(AddVirtualBoundaryNameEvent.OnEditRadiusClicked) }
}

/**
 * The LatLng argument is ignored. A map tap through this callback sends the same
 * OnEditRadiusClicked event as the button version above.
 */
fun onLatLngEditRadiusClickedAction(
    viewModel: AddVirtualBoundaryNameViewModel
): (LatLng) -> Unit {
    return { viewModel.onEvent(AddVirtualBoundaryNameEvent.OnEditRadiusClicked) }
}

/**
 * Only the text of the TextFieldValue is kept, so selection and composition data are dropped. The
 * name is written to currentPlace, which is skipped when it is null, and to inputName in the
 * state, and isNameChanged is set.
 */
fun onTextFieldNameChangedAction(
    viewModel: AddVirtualBoundaryNameViewModel
): (TextFieldValue) -> Unit {
    return { value: TextFieldValue ->
        val value = value.text
        viewModel.isNameChanged = true
        viewModel.currentPlace?.placeName = value
        viewModel.updateState { state -> state.copy(inputName = value) }
    }
}

/**
 * Does the same as the TextFieldValue version, but for callers that already have a plain String.
 */
fun onStringNameChangedAction(
    viewModel: AddVirtualBoundaryNameViewModel
): (String) -> Unit {
    return { value: String ->
        viewModel.isNameChanged = true
        viewModel.currentPlace?.placeName = value
        viewModel.updateState { state -> state.copy(inputName = value) }
    }
}

/**
 * Screen entry point: the state comes in as uiState and every action is forwarded to viewModel.
 * locationBundle is read only once, inside the first-run effect.
 */
@Composable
fun AddVirtualBoundaryNameScreen(
    viewModel: AddVirtualBoundaryNameViewModel,
    uiState: AddVirtualBoundaryNameScreenState,
    locationBundle: Bundle? = null,
) {
    // Attaches a lifecycle observer for as long as this screen stays in composition.
    RememberLifecycleOwner()

    val twColours = LocalTWTheme.current.currentColours()
    val twValues = LocalTWValues.current
    val literals = LocalTWValues.current.literals
    val languageService = LocalLanguageService.current

    // Keyed on Unit, this block runs once when the screen enters composition, not on
    // recomposition. A later change to locationBundle is therefore not picked up. Inside the one
    // coroutine the calls run in the order written, so the bundle is stored before onScreenViewed
    // reads it.
    LaunchedEffect(Unit) {
        viewModel.fetchConnectGroupMembers()
        viewModel.locationBundle = locationBundle
        viewModel.onScreenViewed()
    }

    // Dialogs are composed ahead of the screen body and appear only when their flags in uiState
    // are true.
    ShowDialog(state = uiState, onEvent = { event -> viewModel.onEvent(event) }, viewModel = viewModel)

    // The padding uses the status bar and navigation bar insets so the content stays clear of the
    // system bars at the top and bottom.
    TWSurface(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                bottom = WindowInsets.navigationBars
                    .asPaddingValues()
                    .calculateBottomPadding(),
                top = WindowInsets.statusBars
                    .asPaddingValues()
                    .calculateTopPadding()
            ),
        color = twColours.screenBackground.surface
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // AppBar
            CustomTitleAppBar(uiState, viewModel, literals = literals)

            // GoogleMapView
            GoogleMapUI(uiState) { latLong -> viewModel.onGoogleMapClick(latLong) }

            // Bottom Holder
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(400.dp)
                    .clip(
                        RoundedCornerShape(
                            topStart = twValues.spacings.medium, topEnd = twValues.spacings.medium
                        )
                    )
                    .background(twColours.card.primary)
                    .padding(twValues.spacings.medium)
            ) {
                // Centred header whose text comes from a string resource id held by the view
                // model. fontStyle 1 renders it bold in the headline font family.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    CustomTextView(
                        content = stringResource(viewModel.enterNameStringRes),
                        fontSize = getMediumTextStyle().fontSize,
                        color = twColours.text.primary,
                        fontStyle = 1,
                        textAlign = TextAlign.Center
                    )
                }

                Spacer(modifier = Modifier.height(twValues.spacings.small))

                // The field and the radio group below both go through onBoundaryNameChanged, so
                // uiState.boundaryName is the only source of the typed name.
                BoundaryNameOutLineTextField(
                    boundaryName = uiState.boundaryName,
                    enabled = true,
                    colours = twColours,
                    onValueChange = { boundaryName -> viewModel.onBoundaryNameChanged(boundaryName) })

                Spacer(modifier = Modifier.height(twValues.spacings.medium))

                // The selected label is worked out from the current field text. Picking a label
                // wraps it in a new TextFieldValue, whose default selection puts the cursor at
                // position 0.
                BoundaryNameRadioGroup(
                    selectedItem = uiState.boundaryName.text,
                    literals = literals
                ) { boundaryName -> viewModel.onBoundaryNameChanged(TextFieldValue(boundaryName)) }

                Spacer(modifier = Modifier.height(twValues.spacings.medium))

                // The list is drawn only when connectGroupMemberList is non-null. An empty list
                // draws no rows, but the spacers around it still take space.
                uiState.connectGroupMemberList?.let { notificationList ->
                    GroupNotificationListUI(
                        notificationList = notificationList,
                        groupMemberToggled = { pendingNull, toggledValue ->
                            viewModel.onGroupMemberToggled(pendingNull, toggledValue)
                        })
                }

                // A fixed 10.dp gap sits here instead of a themed spacing value.
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(twValues.spacings.medium)
                ) {
                    // Cancel closes the progress dialog before navigating to the group list.
                    OutlinedButton(
                        modifier = Modifier.weight(1f),
                        onClick = {
                            viewModel.dismissProgressDialog()
                            viewModel.navigationGroupList()
                        }
                    ) {
                        Text(text = languageService.getFormattedString(R.string.common_cancel))
                    }

                    // Traced case by case: when not editing, the button is always enabled. When
                    // editing with isDataChanged false, it is enabled. When editing with
                    // isDataChanged true, it is disabled.
                    Button(
                        enabled = !uiState.isEditing || !uiState.isDataChanged,
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentSize(Alignment.Center),
                        onClick = {
                            viewModel.dismissProgressDialog()
                            if (uiState.isEditing) {
                                // When editing, the existing boundary is updated through the local
                                // database path.
                                viewModel.updateBoundaryToLocalDB()
                            } else {
                                // When not editing, a new boundary name is saved.
                                viewModel.saveGeoBoundaryName()
                            }
                        },
                    ) {
                        // The label follows the same isEditing flag as the click handler, so
                        // "update" always pairs with updateBoundaryToLocalDB and "save" with
                        // saveGeoBoundaryName.
                        Text(
                            text = languageService.getFormattedString(
                                if (uiState.isEditing) {
                                    R.string.common_update
                                } else {
                                    R.string.common_save
                                },
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * enabled defaults to false, so a caller must pass true for the field to accept input, as the
 * screen does.
 */
@Composable
fun BoundaryNameOutLineTextField(
    boundaryName: TextFieldValue,
    enabled: Boolean = false,
    colours: TWColours,
    onValueChange: (TextFieldValue) -> Unit,
) {
    val languageService = LocalLanguageService.current
    // Both the selection handle colour and the highlight colour are replaced with
    // Color.Unspecified, only for the text field inside this provider.
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            Color.Unspecified, Color.Unspecified
        )
    ) {
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth(),
            value = boundaryName,
            onValueChange = onValueChange,
            enabled = enabled,
            placeholder = {
                Text(text = languageService.getFormattedString(R.string.geofence_name_textfield_placeholder))
            },
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = colours.primary.baseColor,
                cursorColor = colours.primary.baseColor
            )
        )
    }
}

/**
 * Draws three preset name labels as radio buttons. The highlighted label is kept in local state
 * and matched against the current name.
 */
@Composable
fun BoundaryNameRadioGroup(
    selectedItem: String,
    literals: Literal,
    onNameSelected: (String) -> Unit?,
) {
    val twColours = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current

    // The labels are localized strings in the order home, work, school. Matching against the typed
    // name is an exact string comparison, so a difference in case or spacing does not select a
    // label.
    val mBoundarylist = languageService.run {
        listOf(
            getFormattedString(R.string.geofence_label_home),
            getFormattedString(R.string.geofence_label_work),
            getFormattedString(R.string.geofence_label_school)
        )
    }
    // The remembered state is split into its current value and its setter. It starts empty, so no
    // label is highlighted until a match is found or the user makes a choice.
    val (selectedOption, onOptionSelected) = remember { mutableStateOf("") }
    // The selection follows the text field only when the current name equals one of the labels
    // exactly. If the user types any other name, the highlighted label is cleared.
    // Setting the same value again on later recompositions leaves the state unchanged.
    if (selectedItem.isNotEmpty() && mBoundarylist.contains(selectedItem)) {
        // contains has already succeeded, so indexOf never returns -1 here. The lookup gives back
        // a string equal to selectedItem.
        val index = mBoundarylist.indexOf(selectedItem)
        onOptionSelected(mBoundarylist[index])
    } else if (selectedOption.isNotEmpty()) {
        onOptionSelected("")
    }

    // selectableGroup marks the row as one group of mutually exclusive choices for accessibility
    // services.
    Row(
        Modifier
            .selectableGroup()
            .fillMaxWidth(), horizontalArrangement = Arrangement.Start
    ) {
        CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
            // Each label gets weight 1f, so the three options share the row width equally.
            mBoundarylist.forEach { text ->
                Row(
                    Modifier
                        .weight(1f)
                        .padding(start = 10.dp, top = 5.dp, bottom = 5.dp)
                ) {
                    // The whole inner row is the click target with the RadioButton role. The click
                    // reports the label to the caller first and then updates the local selection.
                    Row(
                        Modifier
                            .height(56.dp)
                            .selectable(
                                selected = (text == selectedOption),
                                onClick = {
                                    onNameSelected(text)
                                    onOptionSelected(text)
                                },
                                role = Role.RadioButton
                            )
                            .padding(0.dp),
                        Arrangement.Start,
                        Alignment.CenterVertically
                    ) {
                        // onClick is null, so taps are handled only by the selectable row around
                        // the button.
                        RadioButton(
                            selected = (text == selectedOption),
                            onClick = null,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = twColours.primary.baseColor,
                                unselectedColor = twColours.text.primary
                            )
                        )

                        // A long translated label is kept to one line and cut off with an
                        // ellipsis.
                        Text(
                            text = text,
                            fontSize = getMediumTextStyle().fontSize,
                            textAlign = TextAlign.Center,
                            color = twColours.text.primary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )

                    }
                }
            }
        }
    }
}

/**
 * A Text wrapper that builds its TextStyle from a numeric style code plus the given size, colour,
 * alignment and line height.
 */
@Composable
fun CustomTextView(
    content: String,
    fontSize: TextUnit,
    color: Color = LocalTWTheme.current.currentColours().text.primary,
    fontStyle: Int = 0,
    textAlign: TextAlign = TextAlign.Start,
    lineHeight: TextUnit = 20.sp,
) {
    // fontStyle 1 and any value other than 2 give bold text, 2 gives regular text
    var textSize: TextStyle
    when (fontStyle) {
        // Style 1 uses the headline family in bold.
        1 -> {
            textSize = TextStyle(
                color = color,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                fontFamily = getHeadlineTextStyle().fontFamily,
                textAlign = textAlign,
                lineHeight = lineHeight
            )
        }
        // Style 2 sets no weight, so the text uses the default weight in the body family.
        2 -> {
            textSize = TextStyle(
                color = color,
                fontSize = fontSize,
                fontFamily = getBodyTextStyle().fontFamily,
                textAlign = textAlign,
                lineHeight = lineHeight
            )
        }
        else -> {
            // Any other code, including the default 0, is bold in the medium text style's family.
            textSize = TextStyle(
                color = color,
                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                fontFamily = getMediumTextStyle().fontFamily,
                textAlign = textAlign,
                lineHeight = lineHeight
            )
        }
    }

    Text(
        text = content, modifier = Modifier.wrapContentSize(), style = textSize
    )
}

/**
 * The app bar's icon and its click action both depend on uiState.isEditing, so the picture and the
 * behaviour always change together. The title is a fixed string resource.
 */
@Composable
fun CustomTitleAppBar(
    uiState: AddVirtualBoundaryNameScreenState,
    viewModel: AddVirtualBoundaryNameViewModel,
    literals: Literal,
) {
    val languageService = LocalLanguageService.current
    val colors = CardDefaults.cardColors(
        containerColor = LocalTWTheme.current.currentColours().card.primary
    )
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(literals.appBarHeight),
        shape = RectangleShape,
        colors = colors,
        elevation = CardDefaults.cardElevation(LocalTWValues.current.cards.elevation)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = LocalTWValues.current.spacings.large),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // Editing shows a back arrow, while a new entry shows a close icon.
            val resourceId = if (uiState.isEditing) {
                R.drawable.ic_back_icon
            } else {
                R.drawable.ic_close_icon
            }

            // The empty contentDescription means accessibility services get no label for this
            // icon.
            Icon(
                painter = painterResource(resourceId),
                contentDescription = "",
                modifier = Modifier.clickable {
                    // In edit mode the tap goes to updateBoundaryNameScreenClick. Otherwise it
                    // goes to requestNameBackClick.
                    if (uiState.isEditing) {
                        viewModel.updateBoundaryNameScreenClick()
                    } else {
                        viewModel.requestNameBackClick()
                    }
                }
            )
            Spacer(modifier = Modifier.width(LocalTWValues.current.spacings.medium))
            CustomTextView(
                content = languageService.getFormattedString(R.string.connect_popup_heading_bar),
                fontSize = getLargeBodyTextStyle().fontSize,
                fontStyle = 1,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws a filled, dashed-outline circle centred in a full-size box. Its radius comes from the
 * canvas size and is limited by the box size measured in the layout pass.
 */
@Composable
fun DrawGeoCircle(values: TWValues, colors: TWColours) {
    // Making box with center-align for creating circle on center
    val boxSize = remember { mutableStateOf(Size.Zero) }
    // boxSize is a MutableState written on each global positioning pass. Because the Canvas reads
    // it while drawing, a new measured size triggers a redraw.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                boxSize.value = Size(
                    width = coordinates.size.width.toFloat(),
                    height = coordinates.size.height.toFloat()
                )
            }, contentAlignment = Alignment.Center
    ) {

        //  Defining height and width of the  circle
        Canvas(modifier = Modifier.fillMaxSize()) {

            // Half the canvas size gives the quadrant. Its width, a pixel count, is used as a dp
            // number for the radius and is converted back with toPx for drawing.
            val canvasQuadrantSize = size / 2F
            // The radius is replaced by half the measured box width minus 9 dp only when the
            // starting value reaches the full box width. Both arcs then sweep 360 degrees: one
            // fills a full disc at 4% alpha, and the other strokes a 2 dp dashed outline with
            // small-spacing dashes and medium-spacing gaps.
            var capRadius = canvasQuadrantSize.width.dp

            //  Shrink the circle radius so that it stays inside the box
            if (capRadius.value >= boxSize.value.width) ((boxSize.value.width.toInt() / 2).dp - 9.dp)
                .also { capRadius = it }

            // Fill Geofence circle with transparent background
            drawArc(
                color = black35.copy(0.04f),
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = true,
                topLeft = Offset(center.x - capRadius.toPx(), center.y - capRadius.toPx()),
                size = Size(
                    capRadius.toPx() * 2,
                    capRadius.toPx() * 2,
                ),
            )

            // Draw Geofence outer border line
            drawArc(
                color = black35,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = true,
                topLeft = Offset(
                    (center.x - capRadius.toPx()), center.y - capRadius.toPx()
                ),
                style = Stroke(
                    2.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(values.spacings.small.toPx(), values.spacings.medium.toPx())
                    )
                ),
                size = Size(
                    capRadius.toPx() * 2,
                    capRadius.toPx() * 2,
                ),
            )
        }
    }
}

/**
 * Shows a map that cannot be scrolled or zoomed, centred on uiState.latLng at zoom 15. A missing
 * latLng falls back to latitude 0.0, longitude 0.0. Map taps are passed to onGoogleMapClick.
 */
@Composable
fun GoogleMapUI(uiState: AddVirtualBoundaryNameScreenState, onGoogleMapClick: (LatLng) -> Unit) {

    // The UI settings are remembered once and never reassigned, so scroll and zoom gestures stay
    // off for the screen's whole life.
    val mapUiSetting by remember {
        mutableStateOf(
            MapUiSettings(
                myLocationButtonEnabled = false,
                scrollGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = false
            )
        )
    }

    // In the dark system theme, a style is loaded from the raw resource
    // custom_googlemap_light_theme. In the light theme the style is null and the map uses its
    // default look.
    val mapStyle = if (isSystemInDarkTheme()) {
        MapStyleOptions.loadRawResourceStyle(
            LocalContext.current,
            R.raw.custom_googlemap_light_theme
        )
    } else {
        null
    }

    // This is remembered without keys, so mapType and the style are taken from the first
    // composition only. A later change to uiState.mapType or to the system theme does not update
    // these properties.
    val mapProperties = remember {
        mutableStateOf(
            MapProperties(
                isMyLocationEnabled = false, mapType = uiState.mapType, mapStyleOptions = mapStyle
            )
        )
    }

    // The starting camera comes from the first composition's latLng. Later moves are made by the
    // effect below.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(
            LatLng(
                uiState.latLng?.latitude ?: 0.0, uiState.latLng?.longitude ?: 0.0
            ), 15f
        )
    }

    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        properties = mapProperties.value,
        uiSettings = mapUiSetting,
        onMapClick = onGoogleMapClick
    )

    // The effect runs on first composition and again each time mapCameraUpdateTS changes. Setting
    // a new timestamp re-centres the camera on the latest latLng, instantly and without animation,
    // at zoom 15 with tilt 0 and bearing 0.
    LaunchedEffect(uiState.mapCameraUpdateTS)
    {
        cameraPositionState.move(
            update = CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    LatLng(
                        uiState.latLng?.latitude ?: 0.0, uiState.latLng?.longitude ?: 0.0
                    ), 15f, 0f, 0f
                )
            )
        )
    }
}

/**
 * Draws one NotificationListItems row per member, in list order.
 */
@Composable
fun GroupNotificationListUI(
    notificationList: MutableList<GroupMemberData>,
    groupMemberToggled: (pendingNull: GroupMemberData, toggledValue: Boolean) -> Unit,
) {
    notificationList.forEachIndexed { index, groupMember ->
        NotificationListItems(
            index = index,
            groupMember = groupMember,
            groupMemberToggled = groupMemberToggled
        )
    }
}

/**
 * The row splits its width 80/20: the avatar and name sit on a white background on the left, and
 * the switch is on the right.
 */
@Composable
fun NotificationListItems(
    index: Int, groupMember: GroupMemberData,
    groupMemberToggled: (pendingNull: GroupMemberData, toggledValue: Boolean) -> Unit,
) {
    val values = LocalTWValues.current
    CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = values.spacings.small, bottom = values.spacings.small)
        ) {
            Column(
                modifier = Modifier
                    .weight(0.8f)
                    .background(colorResource(R.color.white)),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.wrapContentSize(),
                    horizontalArrangement = Arrangement.spacedBy(values.spacings.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    LoadAvatar(groupMember)

                    Text(
                        modifier = Modifier
                            .wrapContentSize(),
                        text = groupMember.userName ?: "",
                        color = LocalTWTheme.current.currentColours().text.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            Column(
                modifier = Modifier.weight(0.2f), horizontalAlignment = Alignment.End
            ) {
                // The switch's checked state comes only from isUserSelected. Toggling reports the
                // member and the new value, and the switch changes only after that field changes
                // and this row recomposes.
                Switch(
                    checked = groupMember.isUserSelected,
                    onCheckedChange = { checkedState ->
                        groupMemberToggled.invoke(
                            groupMember, checkedState
                        )
                    },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = colorResource(id = R.color.white),
                        checkedTrackColor = LocalTWTheme.current.currentColours().primary.baseColor,
                        uncheckedThumbColor = colorResource(id = R.color.white),
                        uncheckedTrackColor = colorResource(id = R.color.city_grey)
                    ))
            }
        }
    }
}

/**
 * Adds an observer to the current lifecycle. It is removed when the composable leaves composition
 * or when a different lifecycle replaces the key. Its onResume override has an empty body.
 */
@Composable
fun RememberLifecycleOwner() {
    // Observe Lifecycle events
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        val observer = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
            }
        }
        // Add the observer to the lifecycle
        lifecycle.addObserver(observer)

        // When the effect leaves the Composition, remove the observer
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

/**
 * The two dialogs depend on separate flags, so both are composed if both flags are true at once.
 */
@Composable
fun ShowDialog(
    state: AddVirtualBoundaryNameScreenState,
    onEvent: (AddVirtualBoundaryNameEvent) -> Unit,
    viewModel: AddVirtualBoundaryNameViewModel,
) {
    val languageService = LocalLanguageService.current
    if (state.showCancelAlertDialog) {
        // Closing the cancel dialog by tapping outside sends the same CancelDialogDismiss event as
        // its secondary button.
        TWPrimaryDialog(
            title = languageService.getFormattedString(R.string.add_geofence_text),
            description = languageService.getFormattedString(R.string.delete_popup_description),
            secondaryAction = TMODialogAction(
                languageService.getFormattedString(R.string.delete_popup_dismiss_btn),
                { onEvent(AddVirtualBoundaryNameEvent.CancelDialogDismiss) },
                null
            ),
            primaryAction = TMODialogAction(
                languageService.getFormattedString(R.string.delete_popup_go_back_btn),
                { onEvent(AddVirtualBoundaryNameEvent.CancelDialogGoBack) },
                null
            ),
            onDismissRequest = { onEvent(AddVirtualBoundaryNameEvent.CancelDialogDismiss) })
    }

    if (state.showDeleteConfirmationDialog) {
        // The title is filled with viewModel.pendingName and the description with
        // viewModel.selectedGroupName. Both values come from initializeScreen. The !! operator
        // throws NullPointerException if languageService is null.
        TWPrimaryDialog(
            title = languageService!!.getTranslationWithArgs(id = R.string.geofence_remove_breadsummary, viewModel.pendingName).toString(),
            description = languageService.getTranslationWithArgs(id = R.string.geofence_remove_desc, viewModel.selectedGroupName).toString(),
            secondaryAction = TMODialogAction(
                languageService.getFormattedString(R.string.geofence_popup_retain_btn),
                { onEvent(AddVirtualBoundaryNameEvent.RetainBoundary) },
                null
            ),
            primaryAction = TMODialogAction(
                languageService.getFormattedString(R.string.geofence_remove_btn),
                { onEvent(AddVirtualBoundaryNameEvent.RemoveBoundary) },
                null
            ),
            onDismissRequest = { onEvent(AddVirtualBoundaryNameEvent.RetainBoundary) })
    }
}


/**
 * Picks one of three avatar sources: a non-empty URL, then a non-empty user name, then a bundled
 * placeholder image. A null data object ends up with the placeholder.
 */
@Composable
fun LoadAvatar(data: GroupMemberData?) {

    val twValues = LocalTWValues.current
    val context = LocalContext.current
    val avatarUrl = data?.avatarUrl

    val modifier = Modifier
        .size(twValues.sizes.avatar)

    if (avatarUrl.isNullOrEmpty()) {
        if (!data?.userName.isNullOrEmpty()) {
            // Without a picture the avatar is drawn from the user name
            val userName = data?.userName ?: ""
            // The bitmap is created again on every recomposition of this branch, because nothing
            // here remembers it.
            Image(
                bitmap = createAvatarBitmap(userName, context).asImageBitmap(),
                contentDescription = userName,
                modifier = modifier
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.img_profile_avatar), contentDescription = "",
                modifier
            )
        }
    } else {
        // A network image is loaded from avatarUrl and clipped to a circle through makeCircular.
        NetworkImage(
            modifier = modifier,
            data?.avatarUrl,
            makeCircular = true
        )
    }
}
