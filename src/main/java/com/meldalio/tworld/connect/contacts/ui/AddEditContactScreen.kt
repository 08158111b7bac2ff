/*
 * Builds the Compose screen for adding or editing a contact. addEditContactScreen reads theme
 * values, the language service and the hosting activity from composition locals, starts a one-time
 * setup effect and registers a contact-picker launcher. It then lays out a scaffold whose top bar
 * and body come from other functions, followed by the contact-type dialog and the avatar picker.
 * Each field composable reads its value from AddEditContactScreenState and reports edits as
 * AddEditContactEvent through the view model's onEvent, so state flows down and events flow up.
 * Most helpers branch on the contact type string, with "ADMIN" getting fixed or disabled inputs,
 * and dialogs appear only while their state flags are set.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.core.content.ContextCompat
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.contacts.ContactTypeValues
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.contacts.CountryCodeList
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.contacts.CountryCodeValue
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.Contact
import com.meldalio.tworld.feature.connectinterface.util.MobileNumberVisualTransformation
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.spinner.TWSpinner
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.actionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.imagepicker.imagePickerDialog
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Screen entry point. The same uiState and view model go to every child, so all sections render
 * one snapshot of state and send events to one model. The scaffold is composed first and the
 * update-type dialog and avatar picker after it; each of those two renders nothing unless its flag
 * in uiState is set.
 */
@Composable
fun addEditContactScreen(
    uiState: AddEditContactScreenState,
    handleAction: (AddEditContactEvent) -> Unit,
    addEditContactViewModel: AddEditContactViewModel,
    bundle: Bundle?
) {
    val values: TWValues = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val context = LocalContext.current
    // Precondition: the composition must be hosted by an Activity, because the `as` cast throws
    // ClassCastException for any other Context.
    val activity: Activity = LocalContext.current as Activity
    // The `!!` throws a NullPointerException if no LanguageService has been provided to this
    // composition.
    val languageService: LanguageService = LocalLanguageService.current!!

    // Both permissions are passed to requestContactImport, which opens the picker only when every
    // entry in this list is granted.
    val permissions = listOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS
    )

    // The key is the constant true, so this effect starts once when the screen enters composition
    // and is not restarted on recomposition. It therefore receives the uiState and bundle as they
    // were at that first composition.
    LaunchedEffect(key1 = true) {
        addEditContactScreenEffect(addEditContactViewModel, bundle, uiState, handleAction)
    }
    val focusRequester = FocusRequester()

    // PickContact takes no input and returns the picked contact's Uri, or null if the user backs
    // out. Each result is passed to a new ContactLauncherCallback built from the context, view
    // model and activity.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.PickContact()) {
            ContactLauncherCallback(context, addEditContactViewModel, activity)(it)
        }

    TWScaffold(modifier = Modifier.fillMaxSize(1f),
        topBar = {
            addEditContactTopBar(
                uiState,
                addEditContactViewModel,
                launcher,
                permissions,
                context,
                handleAction,
                languageService,
                colours,
                values
            )
        }
    ) {
        addEditContactContent(
            uiState,
            addEditContactViewModel,
            colours,
            languageService,
            handleAction,
            values,
            focusRequester
        )
    }

    showUpdateContactTypeDialog(uiState, addEditContactViewModel)

    showAvatarPicker(addEditContactViewModel, uiState, activity)
}

/**
 * Shows the image picker dialog only while state.isAvatarPickerShown is true. A null selection is
 * dropped by `?.let`, so ShowAvatarPickerBitmapCallback is invoked only with a real image. Closing
 * the dialog goes to ShowAvatarPickerCloseCallback, built with the model.
 */
@Composable
fun showAvatarPicker(
    model: AddEditContactViewModel,
    state: AddEditContactScreenState,
    activity: Activity,
) {
    if (state.isAvatarPickerShown) {
        imagePickerDialog(
            onImageSelected = { it?.let(ShowAvatarPickerBitmapCallback(model, activity)) },
            onCloseClick = ShowAvatarPickerCloseCallback(model),
            onPickImageFromGalleryClick = { },
            onCameraPickerImage = { }
        )
    }
}


/**
 * Renders the delete confirmation dialog while uiState.isDeleteContactConfirmationDialogShown is
 * set, and reports an analytics event for it.
 */
@Composable
fun showContactDeleteConfirmationDialog(
    uiState: AddEditContactScreenState,
    addEditContactViewModel: AddEditContactViewModel
) {
    val languageService: LanguageService = LocalLanguageService.current!!
    // This block runs in composition; the analytics event is sent once each time the flag becomes
    // set.
    if (uiState.isDeleteContactConfirmationDialogShown) {
        // These three keys are sent for every contact type. The branches below add "label" and
        // "modal_name" and choose the event name.
        val map = hashMapOf(
            "action" to "Popup",
            "sub_category" to "Delete Contact",
            "modal_load" to "1"
        )
        var eventName = ""
        // The contact type is read from the model, not from uiState. "BASIC" gets the friend texts
        // and "GUARDIAN" the guardian texts. Any other type sends the event with its initial name
        // and only the three base keys.
        if (addEditContactViewModel.getContactTypeName() == "BASIC") {
            map["label"] = "Delete Friend Contact Confirmation"
            map["modal_name"] = "Delete Friend Contact Confirmation"
            eventName = "Delete Friend Contact Details Pending"
        } else if (addEditContactViewModel.getContactTypeName() == "GUARDIAN") {
            map["label"] = "Delete Guardian Contact Confirmation"
            map["modal_name"] = "Delete Guardian Contact Confirmation"
            eventName = "Delete Gaurdian Contact Pending"
        }
        LaunchedEffect(Unit) {
            addEditContactViewModel.onEvent(AddEditContactEvent.OnAnalyticEvent(eventName, map))
        }

        // The dialog receives the contact type name so its wording can follow the type.
        // Confirmation is handled by a callback built from the language service and the model.
        ShowDeleteContactConfirmationDialog(
            addEditContactViewModel.getContactTypeName(),
            ContactDeleteConfirmationCallback(languageService, addEditContactViewModel)
        )
    }
}


/**
 * For admin contacts the permission level is shown but cannot be changed. The spinner is disabled,
 * has one option preselected at index 0, and its selection handler does nothing.
 */
@Composable
fun showContactTypeForAdminSpinner() {
    val languageService = LocalLanguageService.current
    val permissionLevelText = languageService.getFormattedString(R.string.permission_label)
    val permissionLevelArray = listOf(
        languageService.getFormattedString(R.string.permission_data_label)
    )
    TWSpinner(
        label = permissionLevelText,
        modifier = Modifier
            .semanticModifier(
                contentDescription = permissionLevelText,
                testTag = "editText_permissionLevel"
            )
            .fillMaxWidth(),
        options = permissionLevelArray,
        preselectedIndex = 0,
        enabled = false,
        onSelectionChanged = {

        }
    )
}


/**
 * Editable permission-level spinner for non-admin contacts. Options are ordered guardian at index
 * 0 and friend at index 1, and that order must match the index mapping below and whatever
 * ShowContactTypeSpinnerForGuardianAndFriendOnSelect expects.
 */
@Composable
fun showContactTypeSpinnerForGuardianAndFriend(
    state: AddEditContactScreenState,
    model: AddEditContactViewModel
) {
    val languageService = LocalLanguageService.current
    val permissionLevelText = languageService.getFormattedString(R.string.permission_label)
    val permissionLevelArray = listOf(
        languageService.getFormattedString(ContactTypeValues.GUARDIAN.res),
        languageService.getFormattedString(ContactTypeValues.FRIEND.res)
    )
    val contactType = state.contactType
    // Maps the stored type to a spinner index. The GUARDIAN type gives 0, BASIC gives 1, and any
    // other value falls back to 0. For example, contactType "BASIC" preselects index 1, which is
    // the friend label, so BASIC is the type shown as friend.
    val selectedIndex = if (contactType == Contact.Type.GUARDIAN.toString()) {
        0
    } else if (contactType == Contact.Type.BASIC.toString()) {
        1
    } else {
        0
    }
    TWSpinner(
        label = permissionLevelText,
        modifier = Modifier
            .semanticModifier(
                contentDescription = permissionLevelText,
                testTag = "editText_permissionLevel"
            )
            .fillMaxWidth(),
        options = permissionLevelArray,
        preselectedIndex = selectedIndex,
        onSelectionChanged = ShowContactTypeSpinnerForGuardianAndFriendOnSelect(model, state)
    )
}


/**
 * Read-only country code display for admin contacts. Index 0 shows US/Canada, 1 shows Mexico, and
 * any other index falls back to US/Canada. onChange is empty, so typing in the field never changes
 * state.
 */
@Composable
fun showCountryCodeFieldForAdmin(selectedIndex: Int, model: AddEditContactViewModel) {
    val languageService = LocalLanguageService.current
    val countryCodeText = languageService.getFormattedString(R.string.country_code)
    // The displayed value is formatted with the model's languageService, while the label above
    // uses the composition-local one.
    val countryCodeValue = model.languageService
    val countryCodeArray = when (selectedIndex) {
        0 -> countryCodeValue.getFormattedString(CountryCodeList.USCANADA.res)
        1 -> countryCodeValue.getFormattedString(CountryCodeList.MEXICO.res)
        else -> countryCodeValue.getFormattedString(CountryCodeList.USCANADA.res)
    }
    TWTextField(
        label = countryCodeText,
        text = countryCodeArray,
        onChange = {},
        capsEnable = false,
    )
}

/**
 * Editable country code spinner for non-admin contacts. The options list order (US/Canada, then
 * Mexico) must match the index mapping below.
 */
@Composable
fun showCountryCodeSpinnerForGuardianAndFriend(
    state: AddEditContactScreenState,
    model: AddEditContactViewModel
) {
    val languageService = LocalLanguageService.current
    val countryCodeValue = state.contactCountryCodeValue
    val countryCodeList = listOf(
        languageService.getFormattedString(CountryCodeList.USCANADA.res),
        languageService.getFormattedString(CountryCodeList.MEXICO.res)
    )

    // Compares the stored code against the known codes. The Mexico code selects 1, the US/Canada
    // code selects 0, and an unknown or empty code falls back to 0, so US/Canada is preselected.
    val selectedIndex = if (countryCodeValue == CountryCodeValue.USCANADA.code) {
        0
    } else if (countryCodeValue == CountryCodeValue.MEXICO.code) {
        1
    } else {
        0
    }
    val countryCodeText = languageService.getFormattedString(R.string.phone_code)

    TWSpinner(
        label = countryCodeText,
        modifier = Modifier
            .fillMaxWidth(1f)
            .semanticModifier(
                contentDescription = countryCodeText,
                testTag = "textView_countryCode"
            ),
        options = countryCodeList,
        preselectedIndex = selectedIndex,
        onSelectionChanged = ShowCountryCodeSpinnerForGuardianAndFriendOnSelect(model)
    )
}


/**
 * Admin numbers are shown as given, with a no-op onChange and no mask transformation, so the field
 * cannot alter the stored number.
 */
@Composable
fun showMobileNumberFieldForAdmin(number: String) {
    val languageService = LocalLanguageService.current
    val mobileNumberText = languageService.getFormattedString(R.string.telephone)
    TWTextField(
        label = mobileNumberText,
        text = number,
        onChange = {},
        capsEnable = false,
        modifier = Modifier
            .semanticModifier(
                contentDescription = mobileNumberText,
                testTag = "editText_mobileNumber"
            )
            .fillMaxWidth(),
    )

}


/**
 * Editable mobile number for non-admin contacts. The state holds the raw input, and the mask only
 * changes how it is drawn. The default mask has ten '0' placeholder characters, which matches
 * maxLength 10.
 */
@Composable
fun showMobileNumberFieldForGuardianAndFriend(
    state: AddEditContactScreenState,
    model: AddEditContactViewModel,
    maskText: String = "000-000-0000",
    maskNumber: Char = '0',
    focusRequester: FocusRequester
) {
    val languageService = LocalLanguageService.current
    val mobileNumberText = languageService.getFormattedString(R.string.telephone)
    val keyboardManager = LocalFocusManager.current
    // Each keystroke sends OnUpdateContactMobileNumber, so the view model owns the value shown
    // here. The Done action is handled by a callback that gets the state, mask, model, focus
    // manager and placeholder character.
    TWTextField(
        modifier = Modifier
            .semanticModifier(
                contentDescription = mobileNumberText,
                testTag = "editText_mobileNumber"
            )
            .fillMaxWidth()
            .focusable(false)
            .focusRequester(focusRequester),
        maxLength = 10,
        label = mobileNumberText,
        text = state.contactMobileNumber,
        onChange = { model.onEvent(AddEditContactEvent.OnUpdateContactMobileNumber(it)) },
        visualTransformation = MobileNumberVisualTransformation(
            mask = maskText,
            placeholder = maskNumber,
        ),
        options = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        actions = KeyboardActions(
            onDone = ShowMobileNumberFieldForGuardianAndFriendKeyboardAction(state, maskText, model, keyboardManager, maskNumber)
        ),
        error = if (state.mobileInvalidError) {
            languageService.getFormattedString(R.string.invalid_mobile_number)
        } else if (state.isNumberAssignedToAnotherContact) {
            languageService.getFormattedString(R.string.no_assigned_already)
        }
        else {
            null
        }
    )
}


/**
 * Renders the guardian/friend switch dialog while uiState.isUpdateContactTypeDialogShown is set.
 */
@Composable
fun showUpdateContactTypeDialog(
    uiState: AddEditContactScreenState,
    addEditContactViewModel: AddEditContactViewModel
) {
    val languageService = LocalLanguageService.current!!
    if (uiState.isUpdateContactTypeDialogShown) {
        // Keyed on Unit, so the analytics event is sent once each time the flag turns on and the
        // branch enters composition. The type is read when the effect runs: "GUARDIAN" logs a
        // guardian-to-friend popup, and any other type logs a friend-to-guardian screen event with
        // different keys.
        LaunchedEffect(Unit) {
        if (addEditContactViewModel.getContactTypeName() == "GUARDIAN") {
            addEditContactViewModel.onEvent(
                AddEditContactEvent.OnAnalyticEvent(
                    "Guardian To Friend Update Pending",
                    hashMapOf(
                        "action" to "Popup",
                        "label" to "Update Contact From Guardian To Friend",
                        "screen_name" to "Update Contact",
                        "modal_load" to "1",
                        "modal_name" to "Update Contact From Guardian To Friend"
                    )
                )
            )
        } else {
            addEditContactViewModel.onEvent(
                AddEditContactEvent.OnAnalyticEvent(
                    "Friend To Guardian Update Pending",
                    hashMapOf(
                        "action" to "Screen",
                        "label" to "Contact Access",
                        "channel" to "KIDS",
                        "screen_name" to "Contact Type Update",
                        "sub_category" to "Friend To Guardian Update Pending"
                    )
                )
            )
        }
        }
        // The confirm callback is built from the model and language service, and the dialog's
        // wording can depend on the current type name.
        UpdateContactTypeDialog(
            addEditContactViewModel.getContactTypeName(),
            ShowUpdateContactTypeDialogConfirm(addEditContactViewModel, languageService)
        )
    }
}

/**
 * Draws fullText with the first occurrence of linkText highlighted. linkText is expected to occur
 * in fullText. The whole text reacts to clicks, because onClick ignores the click offset and
 * always calls handleAction.
 */
@Composable
fun twHyperlinkText(
    modifier: Modifier = Modifier,
    fullText: String,
    linkText: String,
    highlightTextColor: Color = LocalTWTheme.current.currentColours().brand.primary,
    fontWeight: FontWeight? = FontWeight.Medium,
    highlightTextStyle: TextDecoration? = TextDecoration.None,
    textSize: TextUnit = TextUnit.Unspecified,
    handleAction: () -> Unit
) {
    val tag = ""
    val defaultDecoration = TextDecoration.None
    val annotatedString = buildAnnotatedString {
        // The builder lambda runs during composition, so the plain text takes the surrounding
        // content colour and matches its container.
        val txtColor = LocalContentColor.current
        append(fullText)

        // Example: fullText "Tap here to edit" and linkText "here" give startIndex 4 and endIndex
        // 8, so characters 4 to 7 are highlighted.
        val startIndex = fullText.indexOf(linkText)
        val endIndex = startIndex + linkText.length
        addStyle(
            style = SpanStyle(
                color = txtColor,
                fontSize = textSize,
                fontWeight = fontWeight,
                textDecoration = defaultDecoration

            ), start = 0, end = fullText.length
        )
        // This span is added after the full-length base span and covers a subrange of it, so its
        // colour and decoration win over the base style for the link text.
        addStyle(
            style = SpanStyle(
                color = highlightTextColor,
                fontSize = textSize,
                fontWeight = fontWeight,
                textDecoration = highlightTextStyle

            ), start = startIndex, end = endIndex
        )
        addStringAnnotation(
            tag = tag,
            annotation = tag,
            start = startIndex,
            end = endIndex
        )
    }
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = {
            handleAction()
        }
    )
}

/**
 * Leading icon for the top bar. A new contact gets the chevron import button, which forwards to
 * callBack. An existing contact gets a back button wired to the model.
 */
@Composable
fun addEditContactOptionalLeadingContent(
    isEditContact: Boolean, model: AddEditContactViewModel, callBack: () -> Unit
) {
    if (!isEditContact) {
        TWIconButton(
            modifier = Modifier.semanticModifier(
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.import_contact),
                testTag = "imageView_importContact"
            ),
            iconButtonType = TWIconButtonType.IconButton,
            iconId = R.drawable.ic_chevron_right,
            onClickAction = AddEditContactOptionalLeadingContentAction1(callBack)
        )
    } else {
        TWIconButton(
            modifier = Modifier.semanticModifier(
                contentDescription = "Add_Contact_Button_Back"
            ),
            iconButtonType = TWIconButtonType.IconButton,
            iconId = R.drawable.ic_back_circle,
            onClickAction = AddEditContactOptionalLeadingContentAction2(model)
        )
    }
}


/**
 * One composable serves both name fields. Which state value it shows, how edits are routed and
 * whether an error appears all depend on `type`.
 */
@Composable
fun showContactNameField(
    state: AddEditContactScreenState,
    model: AddEditContactViewModel,
    type: String,
    accessibilityTag: String,
    focusRequester: FocusRequester
) {
    var nameValue = ""

    val keyboardManager = LocalFocusManager.current
    val languageService = LocalLanguageService.current!!
    // The field counts as the first name only if `type` equals the localized first-name label. Any
    // other label, including a different localization of it, is treated as the last name.
    nameValue = if (type == languageService.getFormattedString(R.string.first_name)) {
        state.contactFirstName
    } else {
        state.contactLastName
    }
    val accessibilityText = type
    // The Done action moves focus to the next field instead of only closing the keyboard, so the
    // user steps through the form.
    TWTextField(
        modifier = Modifier
            .semanticModifier(
                contentDescription = accessibilityText,
                testTag = accessibilityTag
            )
            .fillMaxWidth()
            .focusable(false)
            .focusRequester(focusRequester),
        capsEnable = true,
        label = type,
        text = nameValue,
        onChange = ShowContactNameFieldOnValueChange(type, languageService, model),
        actions = KeyboardActions(
            onDone = {
                keyboardManager.moveFocus(FocusDirection.Next)
            }
        ),
        options = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text, imeAction = ImeAction.Done
        ),
        error = if (!state.isEdit && type == languageService.getFormattedString(R.string.first_name) && state.contactFirstNameRequired && (state.contactFirstName.trim().length == 0)) {
            LocalLanguageService.current.getFormattedString(R.string.value_is_mandatory)
        } else {
            null
        }
    )
}


/**
 * Chooses the spinner by contact type: exactly "ADMIN" gets the fixed spinner, and every other
 * value gets the editable one.
 */
@Composable
fun showContactTypeSpinner(state: AddEditContactScreenState, model: AddEditContactViewModel) {
    if (state.contactType != "ADMIN") {
        showContactTypeSpinnerForGuardianAndFriend(state, model)
    } else {
        showContactTypeForAdminSpinner()
    }
}

/**
 * Same "ADMIN" split as the type spinner. Admins see a read-only field selected by
 * contactCountryCodeSelectedIndex, and other contacts see a spinner driven by
 * contactCountryCodeValue.
 */
@Composable
fun showCountryCode(state: AddEditContactScreenState, model: AddEditContactViewModel) {
    if (state.contactType != "ADMIN") {
        showCountryCodeSpinnerForGuardianAndFriend(state, model)
    } else {
        showCountryCodeFieldForAdmin(state.contactCountryCodeSelectedIndex, model)
    }
}

/**
 * The icon and the text each get their own ShowEditMobileNumberHyperLinkTextOnClick, so tapping
 * either one sends the same request to the model. The icon has no content description, so the text
 * is what accessibility services announce.
 */
@Composable
fun showEditMobileNumberHyperLinkText(model: AddEditContactViewModel) {
    val colours = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            modifier = Modifier
                .clickable(onClick = ShowEditMobileNumberHyperLinkTextOnClick(model))
                .size(values.sizes.icon),
            painter = painterResource(id = R.drawable.ic_edit),
            contentDescription = null,
            tint = colours.icon.tint
        )
        val editMobileNumberText = LocalLanguageService.current.getFormattedString(R.string.edit_mob_num)
        TWText(
            modifier = Modifier
                .padding(
                    start = values.spacing.large
                )
                .clickable(onClick = ShowEditMobileNumberHyperLinkTextOnClick(model)),
            text = editMobileNumberText,
            style = bodyTextStyle().copy(color = colours.text.link)
        )

    }

}

/**
 * Row with an icon, a title and description, and a switch. It keeps no state of its own: the
 * caller supplies the checked value and handles every toggle.
 */
@Composable
fun showEmergencyContact(
    isEmergencyContact: Boolean = false,
    contactName: String,
    informationText: String,
    emergencyContactChanged: (Boolean) -> Unit
) {

    val colours = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current
    val languageService: LanguageService = LocalLanguageService.current!!

    Row(verticalAlignment = Alignment.Top) {

        val description = languageService.getFormattedString(R.string.emergency_image_description)


        Icon(
            painter = painterResource(id = R.drawable.ic_emergency_contact),
            contentDescription = description,
            modifier = Modifier.semanticModifier(testTag = "imageView_emergencyContactInfo"),
            tint = colours.text.primary
        )
        // weight(1f) gives the text column all leftover width, which keeps the switch at the end
        // of the row even when the description wraps.
        Column(
            modifier = Modifier
                .padding(start = values.spacing.medium)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TWText(
                text = contactName,
                modifier = Modifier.semanticModifier(
                    contentDescription = contactName,
                    testTag = "textView_setAsEmergencyContact"
                ),
                style = bodyTextStyle().copy(
                    color = LocalTWTheme.current.currentColours().text.primary,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = Modifier.height(values.spacing.small))
            TWText(
                text = informationText,
                style = bodyTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary)
            )
        }

        TWSwitch(
            isChecked = isEmergencyContact,
            isEnabled = true,
            contentDescription = contactName,
            layoutId = "switch_setAsEmergencyContact",
            onCheckedChange = { emergencyContactChanged(it) }
        )
    }

}


/**
 * Circular avatar with a camera button that calls ShowImageViewForProfilePhotoEditClick. Which
 * image is shown depends on edit mode, whether the avatar was changed this session, the bitmap and
 * the stored URL.
 */
@Composable
fun showImageViewForProfilePhoto(
    state:AddEditContactScreenState,
    model: AddEditContactViewModel,
) {
    val colours = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current

    var containerShape = CircleShape

    var modifierBackGround = Modifier
        .background(colours.avatar.background, shape = containerShape)
        .size(values.sizes.avatar)

    Box(modifier = modifierBackGround) {

        val contactImageBitmap = state.contactImageBitmap
        val contactImageModifier = Modifier
            .size(values.sizes.avatar)
            .clip(containerShape)
            .semanticModifier(testTag = "circleImageView_contactImage")

        if (state.isEdit) {
            // When editing and the avatar has been changed, only the new bitmap is drawn. If that
            // bitmap is null, nothing is drawn under the camera button.
            if (state.isContactAvatarUpdated) {
                if (contactImageBitmap != null) {
                    Image(
                        bitmap = contactImageBitmap,
                        modifier = contactImageModifier,
                        contentDescription = "circleImageView_contactImage",
                        contentScale = ContentScale.Crop
                    )
                }

            } else {
                val contactUrl = state.contactImageUrl
                // When editing an unchanged avatar with no stored URL, the local bitmap is shown
                // if one exists, otherwise the add-contact drawable. A non-empty URL is loaded
                // over the network, with placeholder and error drawables covering loading and
                // failure.
                if(contactUrl.isNullOrEmpty()) {
                    if (contactImageBitmap != null) {
                        Image(
                            bitmap = contactImageBitmap,
                            modifier = contactImageModifier,
                            contentDescription = "circleImageView_contactImage",
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        Image(
                            modifier = contactImageModifier,
                            painter = painterResource(id = R.drawable.ic_add_contact),
                            contentDescription = "circleImageView_contactImage",
                            contentScale = ContentScale.Crop
                        )
                    }
                }else{
                    NetworkImage(
                        modifier = Modifier
                            .size(values.sizes.avatar)
                            .semanticModifier(testTag = "circleImageView_contactImage"),
                        imageUrl = state.contactImageUrl,
                        placeHolder = R.drawable.ic_avatar_placeholder,
                        errorPlaceholder = R.drawable.ic_avatar_error,
                        alpha = 1f,
                        crossfade = true,
                        contentDescription = "circleImageView_contactImage"
                    )
                }

            }
        } else {

            // When adding a new contact, any picked bitmap is shown, otherwise the add-contact
            // drawable.
            if (contactImageBitmap != null) {
                Image(
                    bitmap = contactImageBitmap,
                    modifier = contactImageModifier,
                    contentDescription = "circleImageView_contactImage",
                    contentScale = ContentScale.Crop
                )
            } else {
                Image(
                    modifier = contactImageModifier,
                    painter = painterResource(id = R.drawable.ic_add_contact),
                    contentDescription = "circleImageView_contactImage",
                    contentScale = ContentScale.Crop
                )
            }
        }


        // The button sits in the Box's top-end corner over the avatar, and its own semantics label
        // it as a button for the edit-photo action.
        IconButton(
            onClick = ShowImageViewForProfilePhotoEditClick(model, state),
            modifier = Modifier
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.edit_photo),
                    role = Role.Button
                )
                .clip(containerShape)
                .background(colours.text.primary)
                .align(Alignment.TopEnd)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_camera),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(values.sizes.icon)
            )
        }
    }

}


/**
 * The import link appears only when adding a contact. Tapping it goes through
 * requestContactImport, which sends analytics and then either opens the picker or asks for
 * permission.
 */
@Composable
fun showImportContact(
    state : AddEditContactScreenState, model: AddEditContactViewModel,
    launcher: ManagedActivityResultLauncher<Void?, Uri?>, permissions : List<String>
) {
    val colours = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current
    val context = LocalContext.current

    if (!state.isEdit) {
        val importContactText = languageService.getFormattedString(R.string.import_contact)
        TWText(
            modifier = Modifier
                .clickable {
                    requestContactImport(permissions,context,launcher,model)
                }
                .semanticModifier(
                    contentDescription = languageService.getFormattedString(R.string.import_contact),
                    testTag = "textView_importContact"
                ),
            text = importContactText,
            color = colours.brand.primary,
            style = actionTextStyle()
        )
    }

}


/**
 * Same "ADMIN" split as the other fields. Non-admins get the masked, editable field wired to the
 * shared focus requester, and admins get the fixed field.
 */
@Composable
fun showMobileNumber(state: AddEditContactScreenState, model: AddEditContactViewModel,
                     requester: FocusRequester
) {
    if (state.contactType != "ADMIN") {
        showMobileNumberFieldForGuardianAndFriend(state, model,
            focusRequester = requester
        )
    } else {
        showMobileNumberFieldForAdmin(state.contactMobileNumber)
    }
}


// Opens the contact picker when all contact permissions are granted, otherwise asks for them.
fun requestContactImport(
    permissions: List<String>,
    context: Context,
    launcher: ManagedActivityResultLauncher<Void?, Uri?>,
    addEditContactViewModel: AddEditContactViewModel
) {
    // The click is tracked before the permission check, so every tap is logged whether or not the
    // picker opens.
    val analyticsEvent = hashMapOf(
        "action" to "Button Click",
        "label" to "Import Contact",
        "sub_category" to "Add New Contact",
        "click_to_action" to "1"
    )
    addEditContactViewModel.onEvent(
        AddEditContactEvent.OnAnalyticEvent("Import Contact Details", analyticsEvent)
    )
    // all() needs every listed permission to be granted. One denied permission sends the flow to
    // the request branch, and an empty list counts as granted.
    val permissionGranted = permissions.all {
        ContextCompat.checkSelfPermission(
            context,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }
    if (permissionGranted) {
        // PickContact takes no input, so null is passed. The result arrives in the launcher's
        // callback in addEditContactScreen.
        launcher.launch(null)
    } else {
        // Without the permissions, this call does not open the picker. It only asks the view
        // model, through AskPermissionForContact(true), to start the permission request.
        addEditContactViewModel.onEvent(AddEditContactEvent.AskPermissionForContact(true))
    }
}
