/*
 * Renders the first step of creating a child profile as a Compose form: a heading, an avatar with
 * an edit button, name, relation and date-of-birth fields, and a Next button. Every value shown
 * comes from CreateChildProfileUIState, and every user action leaves as a CreateChildProfileEvent
 * through onEvent, so the screen changes only when the caller supplies a new state. The
 * age-validation and image-picker dialogs are composed only while their flags in that state are
 * true. One FocusRequester is shared by the age dialog and the date field, so the dialog's update
 * action aims focus at the date field.
 */
package com.meldalio.tworld.connect.pairing.createChild

import android.app.Activity

import androidx.compose.foundation.focusable
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.connect.map.createInitialsBitmap
import com.meldalio.tworld.feature.connectinterface.util.DateOfBirthVisualTrasformation
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.imagepicker.imagePickerDialog
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.AppUtils
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

/**
 * Entry composable for the form. It keeps only small local state (the raw date text and two focus
 * requesters) and leaves all other decisions to whoever handles onEvent.
 */
@Composable
fun CreateChildProfileScreen(
    onEvent: (CreateChildProfileEvent) -> Unit,
    uiState: CreateChildProfileUIState
) {
    val localFocusManager = LocalFocusManager.current
    // The cast requires the composition to be hosted directly by an Activity context. A wrapped or
    // application context would throw a ClassCastException here.
    val activity = LocalContext.current as Activity
    val values = LocalTWValues.current
    // Holds the last accepted raw date input. The date field writes it before emitting UpdateDob,
    // but the field displays uiState.selectedDate rather than this value.
    val mDate = remember { mutableStateOf("") }
    // This requester is given to the date-of-birth field and to the age dialog, whose update
    // action calls requestFocus on it. The name field has its own requester.
    val focusRequester = remember { FocusRequester() }
    val nameFocusRequester = remember { FocusRequester() }
    // Keying on Unit runs this once each time the screen enters composition, not on every
    // recomposition, so the screen-view analytics event is sent once per visit.
    LaunchedEffect(Unit) {
        onEvent(
            CreateChildProfileEvent.OnAnalyticsEvent(
                action = "Screen",
                eventAction = "Kids Create Child Profile",
                label = "Create Child Profile",
                attribute = hashMapOf(
                    Pair("sub_section", "Kids"),
                    Pair("event_version", 2),
                    Pair("page_view", "1")
                )
            )
        )
    }
    // The back action in the app bar only emits a back-click analytics event. Any navigation has
    // to come from the handler of that event.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = "",
                action = {
                    onEvent(
                        CreateChildProfileEvent.OnAnalyticsEvent(
                            action = "Button Click",
                            eventAction = "Kids Create Child Profile Back",
                            label = "Back",
                            attribute = hashMapOf(
                                Pair("sub_section", "Kids"),
                                Pair("event_version", 2),
                                Pair("click_to_action", "1")
                            )
                        )
                    )
                },
            )
        },
        containerColor = LocalTWTheme.current.currentColours.background.base
    ) {
        // SpaceBetween places the form block at the top of this column and the Next button below
        // it.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = values.literals.screenHorizontalPadding,
                    vertical = values.literals.screenVerticalPadding
                ),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(verticalArrangement = Arrangement.SpaceEvenly) {
                ShowPageHeading()
                Spacer(Modifier.height(values.literals.spacerLarge))
                ShowImageViewForProfilePhoto(onEvent, values, uiState.selectedImage, uiState)
                Spacer(Modifier.height(values.literals.spacerMedium))
                ShowNameField(localFocusManager, onEvent, uiState, nameFocusRequester)
                ShowRelationTextField(localFocusManager, onEvent, uiState)
                ShowDateOfBirthField(uiState, localFocusManager, mDate, onEvent, focusRequester)
            }
            // The button is enabled only when both the name and the relation are non-null and not
            // blank. The date of birth plays no part. For example, a name of "Sam" with a relation
            // of " " leaves the button disabled.
            TWPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(R.string.create_child_profile_step_1_next_button_title),
                modifier = Modifier.fillMaxWidth(),
                enabled = !uiState.childName.isNullOrBlank() && !uiState.childRelationshipText.isNullOrBlank(),
                onClick = { onEvent(CreateChildProfileEvent.OnNextButtonClicked) }
            )
        }
    }
    // Each dialog is composed after the scaffold while its uiState flag is true. A dialog only
    // goes away once the handler of its events sets that flag to false.
    if (uiState.showAgeValidationDialog)
        showAgeValidationDialog(uiState, onEvent, focusRequester)

    if (uiState.showImagePickerDialog)
        showImagePickerDialog(onEvent, activity)
}


/**
 * Shows the age-validation message from uiState.ageValidationDialogTitle, with an empty body if
 * that is null. The update button first requests focus on the date field and then emits
 * OnUpdateButtonClick. The cancel button emits OnConfirmButtonClick, and dismissing the dialog
 * outside its buttons emits DismissAgeValidationDialog.
 */
@Composable
fun showAgeValidationDialog(
    uiState: CreateChildProfileUIState,
    onEvent: (CreateChildProfileEvent) -> Unit,
    focusRequester: FocusRequester
) {
    TWDialog(
        modifier = Modifier,
        title = LocalLanguageService.current.getFormattedString(R.string.kids_dashboard_tmo_mobile_update_required_alert_header),
        text = uiState.ageValidationDialogTitle.orEmpty(),
        positiveButton = TMODialogAction(
            label = LocalLanguageService.current.getFormattedString(R.string.kids_dashboard_parental_consent_required_alert_update_button_title),
            onClick = {
                focusRequester.requestFocus()
                onEvent(CreateChildProfileEvent.OnUpdateButtonClick)
            }
        ),
        negativeButton = TMODialogAction(
            label = LocalLanguageService.current.getFormattedString(R.string.general_cancel_action_title),
            onClick = { onEvent(CreateChildProfileEvent.OnConfirmButtonClick) }
        ),
        onDismissRequest = { onEvent(CreateChildProfileEvent.DismissAgeValidationDialog) }
    )
}

/**
 * Bridges the shared image picker to this screen. A chosen image is sent together with the
 * Activity in OnImageSelected, and closing the picker sends OnEditChildImage(false).
 */
@Composable
fun showImagePickerDialog(
    onEvent: (CreateChildProfileEvent) -> Unit,
    activity: Activity
) {
    imagePickerDialog(
        onImageSelected = {
            onEvent(CreateChildProfileEvent.OnImageSelected(it, activity))
        },
        onCloseClick = {
            onEvent(CreateChildProfileEvent.OnEditChildImage(false))
        },
        onPickImageFromGalleryClick = {
        },
        onCameraPickerImage = {
        }
    )
}

/**
 * Single-line name input. Each keystroke goes out as UpdateName, and the displayed text is
 * whatever the next uiState holds.
 */
@Composable
fun ShowNameField(
    localFocusManager: FocusManager,
    onEvent: (CreateChildProfileEvent) -> Unit,
    uiState: CreateChildProfileUIState,
    focusRequester: FocusRequester
) {
    // The semantic tag gives tests a stable handle on this field.
    TWTmoTextField(
        modifier = Modifier
            .semanticModifier(tag = "editText_childName")
            .fillMaxWidth()
            .padding(top = LocalTWValues.current.literals.spacerMedium)
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                if (focusState.isFocused && uiState.showNameRequiredError) {
                    // When the field gains focus while the required-name error is showing,
                    // RemoveErrorTextOfName is emitted so the error clears as soon as the user
                    // returns to the field. Without an error, focus changes send nothing.
                    onEvent(CreateChildProfileEvent.RemoveErrorTextOfName)
                }
            },
        label = LocalLanguageService.current.getFormattedString(R.string.bt_onboarding_alert_edit_datapackage_title_label_no_path),
        actions = KeyboardActions(
            onDone = {
                localFocusManager.clearFocus()
            }
        ),
        options = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
        ),
        supportingText = if (uiState.showNameRequiredError) {
            // The supporting line shows the required-name message only while showNameRequiredError
            // is true. Otherwise it is null, which shows no helper text.
            LocalLanguageService.current.getFormattedString(R.string.create_child_profile_name_required_title)
        } else {
            null
        },
        text = uiState.childName.toString(),
        onChange = {
            onEvent(CreateChildProfileEvent.UpdateName(it))
        },
        singleLine = true
    )
}

/**
 * Title text at the top of the form, aligned to the start edge in the primary colour.
 */
@Composable
fun ShowPageHeading() {
    TWText(
        text = LocalLanguageService.current.getFormattedString(R.string.create_child_profile_text_title),
        style = getSubtitleTextStyle().copy(
            color = LocalTWTheme.current.currentColours.primary.main,
            textAlign = TextAlign.Start
        )
    )
}

/**
 * Single-line relation input that sends each change as UpdateRelation. Unlike the name field, it
 * has no error text and no focus handling.
 */
@Composable
fun ShowRelationTextField(
    localFocusManager: FocusManager,
    onEvent: (CreateChildProfileEvent) -> Unit,
    uiState: CreateChildProfileUIState
) {
    TWTmoTextField(
        modifier = Modifier
            .semanticModifier(tag = "editText_childRelation")
            .fillMaxWidth()
            .padding(top = LocalTWValues.current.literals.spacerSmall),
        label = LocalLanguageService.current.getFormattedString(R.string.create_child_profile_relation_field_title),
        actions = KeyboardActions(
            onDone = {
                localFocusManager.clearFocus()
            }
        ),
        options = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
        ),
        text = uiState.childRelationshipText.toString(),
        onChange = {
            onEvent(CreateChildProfileEvent.UpdateRelation(it))
        },
        singleLine = true
    )
}

/**
 * Date-of-birth input. The stored value is the raw entry, and DateOfBirthVisualTrasformation
 * handles how it is formatted on screen.
 */
@Composable
fun ShowDateOfBirthField(
    uiState: CreateChildProfileUIState,
    localFocusManager: FocusManager,
    mDate: MutableState<String>,
    onEvent: (CreateChildProfileEvent) -> Unit,
    focusRequester: FocusRequester
) {
    TWTmoTextField(
        label = LocalLanguageService.current.getFormattedString(R.string.create_child_profile_dob_field_title),
        text = uiState.selectedDate.toString(),
        onChange = {
            if (it.length <= 8) {
                mDate.value = it
                onEvent(CreateChildProfileEvent.UpdateDob(mDate.value))
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalTWValues.current.literals.spacerSmall)
            .focusable(enabled = false)
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    // Gaining focus clears a date error only if one is set. This is also the path
                    // taken after the age dialog's update button requests focus here.
                    if (uiState.dobInvalidError || uiState.dobIncompleteError)
                        onEvent(CreateChildProfileEvent.RemoveErrorTextOfDob)
                }
            },
        actions = KeyboardActions(
            onDone = {
                localFocusManager.clearFocus()
            }
        ),
        options = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        singleLine = true,
        supportingText = if (uiState.dobInvalidError) {
            // When both error flags are set, the invalid-date message takes precedence over the
            // incomplete-date message. With neither flag set, no helper text is shown.
            LocalLanguageService.current.getFormattedString(R.string.create_child_profile_dob_error_message_invalid_title)
        } else if (uiState.dobIncompleteError) {
            LocalLanguageService.current.getFormattedString(R.string.create_child_profile_dob_error_message_title)
        } else {
            null
        },
        transformation = DateOfBirthVisualTrasformation()
    )
}

/**
 * Avatar area with an edit button overlaid at its top end.
 */
@Composable
fun ShowImageViewForProfilePhoto(
    onEvent: (CreateChildProfileEvent) -> Unit,
    values: TWValues,
    selectedImage: ImageBitmap?,
    uiState: CreateChildProfileUIState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalTWTheme.current.currentColours.background.base),
        verticalArrangement = Arrangement.Center
    ) {
        Box(
            modifier = Modifier.align(Alignment.Start)
        ) {
            // Picks exactly one avatar source, in this order of precedence: a selected bitmap,
            // cropped to a circle; otherwise initials drawn from a non-empty child name; otherwise
            // the placeholder image.
            if (selectedImage != null) {
                Image(
                    bitmap = selectedImage,
                    contentDescription = null,
                    modifier = Modifier
                        .size(values.literals.imageSize)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else if (!uiState.childName.isNullOrEmpty()) {
                // The initials bitmap is rebuilt on each recomposition in this branch, so typing
                // in the name field updates the avatar as the name changes.
                Image(
                    bitmap = createInitialsBitmap(
                        AppUtils.getInitials(uiState.childName),
                        LocalContext.current
                    ).asImageBitmap(),
                    contentDescription = uiState.childName,
                    modifier = Modifier
                        .semanticModifier(tag = "create_child_profile_imageView")
                        .size(LocalTWValues.current.literals.imageSize)
                        .background(LocalTWTheme.current.currentColours.text.border, CircleShape)
                )
            } else {
                // No URL is passed, so this branch relies on the placeholder drawable supplied for
                // both the loading and error states.
                NetworkImage(
                    modifier = Modifier
                        .size(values.literals.imageSize)
                        .semanticModifier(tag = "create_child_profile_imageView"),
                    placeHolder = R.drawable.ic_child_profile_placeholder,
                    errorPlaceholder = R.drawable.ic_child_profile_placeholder,
                    alpha = 1.0f,
                    crossfade = true,
                    imageUrl = null
                )
            }

            // A tap on the edit button first emits the edit-picture analytics event and then
            // OnEditChildImage(true), in that order.
            IconButton(
                onClick = {
                    onEvent(
                        CreateChildProfileEvent.OnAnalyticsEvent(
                            action = "Button Click",
                            eventAction = "Kids Edit Profile Picture",
                            label = "Edit Picture",
                            attribute = hashMapOf(
                                Pair("sub_section", "Kids"),
                                Pair("event_version", 2),
                                Pair("click_to_action", "1")
                            )
                        )
                    )
                    onEvent(CreateChildProfileEvent.OnEditChildImage(true))
                },
                modifier = Modifier
                    .clip(CircleShape)
                    .background(LocalTWTheme.current.currentColours.primary.main)
                    .align(Alignment.TopEnd)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_edit),
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.create_child_profile_form_user_image_edit_accessibility_label),
                    modifier = Modifier
                        .semanticModifier(tag = "create_child_profile_image_edit_icon")
                        .align(Alignment.Center)
                        .size(values.literals.spacerLarge),
                    tint = LocalTWTheme.current.currentColours.primary.onPrimaryColor,
                )
            }
        }
    }
}
