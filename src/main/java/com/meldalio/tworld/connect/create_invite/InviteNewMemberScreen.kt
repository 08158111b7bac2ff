/*
 * Collects a new member's first name and phone number for an invite, either typed into fields or
 * chosen from a contacts bottom sheet, and then runs the age checks. The screen sends
 * OnScreenLoaded with the bundle once and registers two result launchers: the permission result
 * goes to contactRequestLauncher and the activity result goes to importContactsResult. Everything
 * shown is read from uiState, including the loading spinner, the error dialog, the SMS share and
 * which sheets are open. In the age sheet, No closes it and opens the birth-date sheet, while Yes
 * calls createInviteRequest.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.meldalio.tworld.connect.create_invite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.buttons.TWTextButton
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name.NoRippleTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

internal val contactIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_contact),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours().text.primary
    )
}

/**
 * Draws the same drawable and tint as contactIcon above; the two are separate values with the same
 * content.
 */
internal val importContactIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_contact),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours().text.primary
    )
}

/**
 * Needs a RowScope receiver, so it can only be placed in a Row-based slot; it lays out an icon
 * button followed by a text button.
 */
internal val importContactButton: @Composable RowScope.() -> Unit = {
    IconButton(
        onClick = { },
        content = importContactIcon
    )

    TWTextButton(
        text = "Import contact",
        modifier = Modifier.padding(end = 0.dp),
        onClick = { }
    )
}

/**
 * weight(0.3f, fill = true) gives the button a 0.3 share of the row's leftover width, measured
 * against the other weighted children, and makes it fill that share.
 */
internal val cancelButton: @Composable RowScope.() -> Unit = {
    TWTextButton(
        text = "Cancel",
        modifier = Modifier
            .padding(end = 0.dp)
            .weight(0.3f, fill = true),
        onClick = {}
    )
}

/**
 * Each clear icon carries its own content description, so screen readers can tell apart the
 * buttons for first name, last name and phone number.
 */
internal val clearFirstNameIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Close, "Clear first name")
}

internal val clearFirstNameButton: @Composable () -> Unit = {
    IconButton(
        onClick = { },
        content = clearFirstNameIcon
    )
}

internal val clearLastNameIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Close, "Clear last name")
}

internal val clearLastNameButton: @Composable () -> Unit = {
    IconButton(
        onClick = { },
        content = clearLastNameIcon
    )
}

internal val clearPhoneNumberIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Close, "Clear phone number")
}

internal val clearPhoneNumberButton: @Composable () -> Unit = {
    IconButton(
        onClick = { },
        content = clearPhoneNumberIcon
    )
}

/**
 * The whole row is clickable and hands back the contact it shows; a null name is shown as empty
 * text. The row's ripple theme is replaced by NoRippleTheme.
 */
@Composable
fun ContactNumberListItems(phoneContact: PhoneContact, onItemClicked: (PhoneContact) -> Unit) {

    val values = LocalTWValues.current
    CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onItemClicked(phoneContact)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column() {
                Text(
                    text = phoneContact.name.orEmpty(),
                )
            }
        }
    }
}

@Composable
fun ContactNumberListUI(
    list: ArrayList<PhoneContact>?,
    onItemClicked: (PhoneContact) -> Unit,
) {
    // A null list draws nothing. Rows are emitted in a plain loop rather than a lazy list, so
    // every contact is composed at once, each with the same click callback.
    list?.forEach { it ->
        ContactNumberListItems(
            phoneContact = it,
            onItemClicked = onItemClicked,
        )
    }
}

/**
 * Renders only from uiState and reports user actions to viewModel; bundle is passed to the view
 * model unchanged in the screen-loaded event.
 */
@Composable
fun InviteNewMemberScreen(
    viewModel: InviteNewMemberViewModel,
    uiState: InviteNewMemberUIState,
    bundle: Bundle?
) {
    // Keyed on Unit, so OnScreenLoaded is sent once while the screen stays in composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.onEvent(InviteNewMemberEvents.OnScreenLoaded(bundle))
    }

    val context = LocalContext.current
    val colours = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current
    val padding = values.paddings
    val languageService = LocalLanguageService.current
    // These strings are looked up by numeric id. pageSubtitle here uses the same id as the
    // birth-date sheet's subtitle, and addAnotherContact uses the same id as that sheet's title.
    val pageTitle = languageService.getFormattedString(2132020110)
    val pageSubtitle =
        languageService.getFormattedString(2132020099)
    val addAnotherContact =
        languageService.getFormattedString(2132020122)
    val cancelText =
        languageService.getFormattedString(2132020124)
    val next = languageService.getFormattedString(2132020112)
    val contactIsApproved =
        languageService.getFormattedString(2132020109)
    val cannotAdd = languageService.getFormattedString(2132020100)
    val inviteText = languageService.getFormattedString(2132020126)
    val contactsText = languageService.getFormattedString(2132020102)
    val phoneNumberText = languageService.getFormattedString(2132020103)

    // Declared before the permission launcher because the permission callback passes this
    // launcher, along with isGranted, to contactRequestLauncher.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.importContactsResult(result)
    }
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        viewModel.contactRequestLauncher(launcher, isGranted)
    }

    if (uiState.isLoading) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colours.primary.main
            )
        }
    }

    // This branch runs in an effect, so it fires once each time uiState.shareInvite becomes true.
    // updateShareInviteFlag is called before sendSms, so the flag is updated before the SMS screen
    // is started.
    if (uiState.shareInvite) LaunchedEffect(Unit) {
        // The share flag is updated before sendSms is called, and both calls run inside this one
        // effect.
        viewModel.updateShareInviteFlag()

        AppUtils.sendSms(
            context = context, uiState.phoneNumber, "message"
        )

    }

    // The contact sheet is composed only while openBottomSheet is true and is always drawn open.
    // Dismissing it sends an event, and the sheet leaves composition only once
    // uiState.openBottomSheet turns false.
    if (uiState.openBottomSheet) ShowContactNumberBottomSheet(viewModel)

    TWSurface(modifier = Modifier.fillMaxSize()) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(values.paddings.medium),
        ) {
            TWTopAppBar(
                TWAppBarConfiguration(
                    optionalLeadingContent = { with(ImportContactRowContent(values, languageService.getFormattedString(R.string.import_contact), viewModel, launcher, requestPermissionLauncher, context)) { invoke() } },
                    optionalTrailingContent = { with(InviteNewMemberCancelButton(values, cancelText, viewModel)) { invoke() } }
                )
            )

            Text(
                text = pageTitle,
            )

            Text(
                text = pageSubtitle,
            )

            // Each field has its own remembered interaction source, so focus is tracked per field.
            // The focus State object, not its current value, is passed to the clear-button
            // builder.
            val firstNameSource = remember { MutableInteractionSource() }
            val firstNameFocused = firstNameSource.collectIsFocusedAsState()
            // The first-name field is limited to 40 characters; its text comes from uiState, so
            // edits appear only after the view model handles them.
            TWTextField(modifier = Modifier.fillMaxWidth(), text = uiState.firstName, onChange = FirstNameChanged(viewModel), label = "First name", maxLength = 40,
                interactionSource = firstNameSource, trailingIcon = { ClearFirstNameButton(uiState, firstNameFocused, viewModel, "Clear first name")() })

            val phoneNumberSource = remember { MutableInteractionSource() }
            val phoneNumberFocused = phoneNumberSource.collectIsFocusedAsState()
            // The phone field is limited to 10 characters and asks for the phone keyboard; as with
            // first name, its text is read back from uiState.phoneNumber.
            TWTextField(
                modifier = Modifier.fillMaxWidth(), text = uiState.phoneNumber, onChange = PhoneNumberChanged(viewModel),
                label = phoneNumberText, maxLength = 10, options = KeyboardOptions(keyboardType = KeyboardType.Phone),
                interactionSource = phoneNumberSource, trailingIcon = { ClearPhoneNumberButton(uiState, phoneNumberFocused, viewModel, "Clear phone number")() }
            )

            // This button only sends a Share analytics event; it triggers no other action here.
            TWOutlinedButton(
                text = addAnotherContact,
                onClick = {
                    viewModel.sendAnalyticsEvent( "Share", "Button Click",  "Invite", "Invite", true)
                }
            )

            // Enabled from uiState.isNextButtonEnabled, so the view model decides when the form is
            // complete enough to continue.
            TWPrimaryButton(
                text = next,
                enabled = uiState.isNextButtonEnabled,
                onClick = NextClick(viewModel),
            )
        }
    }

    // Both sheets are always composed, and each is open only while its SheetValue equals Expanded;
    // Hidden or PartiallyExpanded count as closed.
    AgeDeclarationBottomSheet(uiState.ageDeclarationBottomSheetValue == SheetValue.Expanded, viewModel, languageService!!)
    BirthDateSelectionBottomSheet(uiState.birthDateSelectionBottomSheetValue == SheetValue.Expanded, viewModel, languageService)
    // The confirm button and dismissing outside the dialog go through separate handlers,
    // DismissErrorDialogConfirmClick and DismissErrorDialogClick.
    if (uiState.showErrorDialog) {
        TWDialog(
            text = uiState.errorDialogMessage,
            positiveButton = TMODialogAction(languageService.getFormattedString(2132020108), DismissErrorDialogConfirmClick(viewModel)),
            onDismissRequest = DismissErrorDialogClick(viewModel)
        )
    }


}

/**
 * The list comes straight from viewModel.phoneContacts rather than uiState, and
 * skipPartiallyExpanded makes the sheet open at full height.
 */
@Composable
fun ShowContactNumberBottomSheet(viewModel: InviteNewMemberViewModel) {
    TWBottomSheet(
        isOpen = true,
        onDismissRequest = { viewModel.onEvent(InviteNewMemberEvents.OnDismissContactNumberBottomSheet) },
        skipPartiallyExpanded = true
    ) {
        ContactNumberListUI(
            list = viewModel.phoneContacts,
            onItemClicked = { ShowContactNumberSelectedLambda(viewModel)(it) },
        )
    }
}

/**
 * Shown when the invitee's age must be declared. The analytics event is sent when the sheet opens,
 * and each button sends its own event before acting.
 */
@Composable
private fun AgeDeclarationBottomSheet(
    isOpen: Boolean,
    model: InviteNewMemberViewModel,
    languageService: LanguageService
) {
    val pageTitle =
        languageService.getFormattedString(2132020125)
    val pageSubtitle =
        languageService.getFormattedString(2132020121)
    val textYes = languageService.getFormattedString(2132020130)
    val textNo = languageService.getFormattedString(2132020123)

    // Sent from an effect, so this event goes out once each time isOpen becomes true.
    LaunchedEffect(isOpen) {
        if (isOpen) model.sendAnalyticsEvent(
            "18 Year Check Popup",
            "Popup",
            "Is this person 18 or older",
            "Is this person 18 or older?",
            true
        )
    }

    TWBottomSheet(
        isOpen = isOpen, onDismissRequest = {
            model.onEvent(InviteNewMemberEvents.OnDismissAgeDeclarationBottomSheet)
        }, skipPartiallyExpanded = true, sheetContent = {

            Column(
                modifier = Modifier
                    .padding(horizontal = LocalTWValues.current.spacing.large)
                    .padding(top = LocalTWValues.current.spacing.large)
            ) {
                Text(
                    modifier = Modifier.padding(top = LocalTWValues.current.spacing.medium),
                    text = pageTitle,
                    style = getCaptionAltTextStyle()
                )

                Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.small))

                Text(
                    text = pageSubtitle,
                    style = getBodyTextStyle()
                )

                Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.large))

                Row {
                    // Sends the analytics event first, then closes this sheet, then opens the
                    // birth-date sheet; the view model handles the two events in that order.
                    TWOutlinedButton(
                        text = textNo,
                        modifier = Modifier.weight(1f),
                        onClick = {
                            model.sendAnalyticsEvent(
                                "18 Year Check No Click",
                                "Button Click",
                                "No",
                                "Is this person 18 or older?",
                                true
                            )
                            model.onEvent(InviteNewMemberEvents.OnDismissAgeDeclarationBottomSheet)
                            model.onEvent(InviteNewMemberEvents.OnOpenBirthDateSelectionBottomSheet)
                        })

                    Spacer(modifier = Modifier.width(LocalTWValues.current.spacing.medium))

                    // Yes calls createInviteRequest directly and sends no dismiss event for this
                    // sheet.
                    TWPrimaryButton(text = textYes, modifier = Modifier.weight(1f), onClick = {
                        model.sendAnalyticsEvent(
                            "18 Year Check Yes Click",
                            "Button Click",
                            "Yes",
                            "Is this person 18 or older?",
                            true
                        )
                        model.createInviteRequest()
                    })
                }
            }
        })
}

/**
 * Second step, reached when No is chosen in the age sheet, where the birth date is entered
 * instead.
 */
@Composable
private fun BirthDateSelectionBottomSheet(
    isOpen: Boolean,
    model: InviteNewMemberViewModel,
    languageService: LanguageService
) {
    val pageTitle =
        languageService.getFormattedString(2132020122)
    val pageSubtitle =
        languageService.getFormattedString(2132020099)
    val textOk = languageService.getFormattedString(2132020108)
    val textCancel = languageService.getFormattedString(2132020098)
    val birthDateLabel = languageService.getFormattedString(2132020097)

    // As with the age sheet, this event is sent once each time isOpen becomes true.
    LaunchedEffect(isOpen) {
        if (isOpen) model.sendAnalyticsEvent(
            "Select Birthday Popup",
            "Popup",
            "Enter Person's Birthday",
            "Select Birthday",
            true
        )
    }

    // BirthDateSelectionContent takes the labels, the view model and two localised error messages,
    // and the composable it returns is invoked at once as the sheet's content.
    TWBottomSheet(
        isOpen = isOpen, onDismissRequest = {
            model.onEvent(InviteNewMemberEvents.OnDismissBirthDateSelectionBottomSheet)
        }, skipPartiallyExpanded = true, sheetContent = {
            BirthDateSelectionContent(
                birthDateLabel, textCancel, textOk, model,
                languageService.getFormattedString(R.string.invite_birthday_error_adult),
                languageService.getFormattedString(R.string.invite_birthday_error_under_one)
            )()
        })
}
