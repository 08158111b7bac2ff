/*
 * Builds the contact details section that is shown as the header item of a lazy list on the add or
 * edit contact screen. HeaderItem wraps its arguments into ContactDetailsItem and calls Content
 * within the LazyItemScope. Content reads AddEditContactScreenState to choose the heading, the
 * photo error hint, the admin-only mobile link and whether the contact type sheet is shown. It
 * then lays out the fields from top to bottom, separated by spacers and dividers. User actions go
 * back to AddEditContactViewModel through onEvent, either directly or through small function
 * classes such as LearnMoreContactTypeClick, DismissContactTypeBottomSheet and
 * EmergencyContactToggle. Whether the bottom sheet is open is held only in
 * uiState.isContactTypeBottomSheetOpen, so opening and closing it is a state change in the view
 * model.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The header row of the add/edit contact list: the contact's details section.
 */
@Composable
internal fun LazyItemScope.HeaderItem(
    uiState: AddEditContactScreenState,
    localLanguageService: LanguageService,
    colours: TWColours,
    values: TWValues,
    addEditContactViewModel: AddEditContactViewModel,
    focusRequester: FocusRequester
) = with(ContactDetailsItem(uiState, localLanguageService, colours, values, addEditContactViewModel, focusRequester)) { Content() }

/**
 * Holds the shared arguments so each part of the section reads them from fields. The same
 * focusRequester is passed on to both name fields and to the mobile number field.
 */
private class ContactDetailsItem(
    private val uiState: AddEditContactScreenState,
    private val localLanguageService: LanguageService,
    private val colours: TWColours,
    private val values: TWValues,
    private val addEditContactViewModel: AddEditContactViewModel,
    private val focusRequester: FocusRequester
) {
    /**
     * Content is declared as a member extension on LazyItemScope. It can only be called inside
     * with(ContactDetailsItem) from within a lazy item, which is how HeaderItem calls it.
     */
    @Composable
    fun LazyItemScope.Content() {
        // Heading of the Detail Section
        var contactSectionHeading = ""
        // The heading depends on two values. When isEdit is false, the add-contact text is used
        // whatever the contact type. When isEdit is true and contactType is exactly "ADMIN" (a
        // case-sensitive match), the edit-admin text is used. Any other contact type, such as
        // "admin" or null, gets the plain edit-contact text.
        if (uiState.isEdit) {
            contactSectionHeading = if (uiState.contactType == "ADMIN") {
                localLanguageService.getFormattedString(R.string.connect_network_contact_text_edit_admin)
            } else {
                localLanguageService.getFormattedString(R.string.edit_contact_text)
            }


        } else {
            contactSectionHeading =
                localLanguageService.getFormattedString(R.string.connect_network_contact_text_data_add_contact)

        }
        // The heading text also serves as the semantic resourceId. The test tag depends only on
        // isEdit, so editing an admin still gives "textView_editContactTitle".
        TWText(
            text = contactSectionHeading,
            style = getBodyTextStyle(),
            color = colours.text.primary,
            modifier = Modifier.semanticModifier(
                resourceId = contactSectionHeading,
                testTag = if (uiState.isEdit) {
                    "textView_editContactTitle"
                } else {
                    "textView_addContactTitle"
                }
            )

        )

        Spacer(modifier = Modifier.height(values.paddings.spacingLarge))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //Show the Image view for the Profile Photo
            showImageViewForProfilePhoto(
                uiState, addEditContactViewModel
            )
            Spacer(modifier = Modifier.width(values.paddings.spacingMedium))
            // The info icon and its message appear only while showEmptyImageError is set. They sit
            // in the same Row to the right of the photo and share its vertical centring.
            if (uiState.showEmptyImageError) {
                Icon(
                    painter = painterResource(R.drawable.info),
                    contentDescription = localLanguageService.getFormattedString(R.string.input_info),
                    modifier = Modifier.width(values.literals.iconSize).height(values.literals.iconSize),
                    tint = colours.textField.input
                )
                Spacer(modifier = Modifier.width(values.paddings.spacingSmall))
                val smallText = getSmallTextStyle()
                // The message takes its colour from the LocalTWTheme composition local, while the
                // icon tint comes from the colours parameter.
                TWText(text = localLanguageService.getFormattedString(R.string.input_info),
                    style = smallText.copy(color = LocalTWTheme.current.currentColours.textField.input)
                )
            }
        }
        //Show the Vertical Spacing
        Spacer(modifier = Modifier.height(values.paddings.spacingLarge))

        //Input Name Field
        showContactNameField(
            uiState,
            addEditContactViewModel,
            localLanguageService.getFormattedString(R.string.first_name),
            "editText_contactfirstName", focusRequester
        )

        //Show the Vertical Spacing
        Spacer(modifier = Modifier.height(values.paddings.spacingLarge))

        //Input LastName Field
        showContactNameField(
            uiState,
            addEditContactViewModel,
            localLanguageService.getFormattedString(R.string.last_name),
            "editText_contactlastName", focusRequester
        )

        Spacer(modifier = Modifier.height(values.paddings.spacingLarge))

        //Show the Country Code
        showCountryCode(
            uiState, addEditContactViewModel
        )
        //Show the Vertical Spacing
        Spacer(modifier = Modifier.height(values.paddings.spacingLarge))

        //Input Mobile Number
        showMobileNumber(uiState, addEditContactViewModel, focusRequester)

        // The link for editing the mobile number is shown only for the exact contact type "ADMIN".
        // The spacer above it uses dividerHeight rather than a padding value.
        if (uiState.contactType == "ADMIN") {
            //Show the Vertical Spacing
            Spacer(modifier = Modifier.height(values.literals.dividerHeight))
            showEditMobileNumberHyperLinkText(
                addEditContactViewModel
            )
        }

        //Show the Vertical Spacing
        Spacer(modifier = Modifier.height(values.paddings.spacingLarge))

        //Show the Divider
        Divider(
            modifier = Modifier.background(colours.divider.primary),
            thickness = values.literals.dividerThickness
        )

        Spacer(modifier = Modifier.height(values.paddings.spacingLarge))

        //Input Permissions Level Label
        TWText(
            text = localLanguageService.getFormattedString(R.string.permissions_level_label),
            style = getButtonTextStyle(),
            color = colours.text.primary,
            modifier = Modifier.semanticModifier(
                resourceId = localLanguageService.getFormattedString(R.string.permissions_level_label),
                testTag = "textView_permissionsLevelLabel"
            )
        )
        // Tapping the link runs LearnMoreContactTypeClick. It logs an analytics event and then
        // sends ShowContactTypeBottomSheet(true). The view model's new state recomposes this item,
        // which enters the sheet branch below.
        Spacer(modifier = Modifier.height(values.paddings.spacingMediumSmall))


        //Input Hyperlink
        twHyperlinkText(
            fullText = localLanguageService.getFormattedString(R.string.work_in_progress),
            linkText = localLanguageService.getFormattedString(R.string.learn_more_hyperlink),
            highlightTextColor = colours.text.primary,
            highlightTextStyle = TextDecoration.Underline,
            handleAction = LearnMoreContactTypeClick(addEditContactViewModel)

        )

        // When the sheet flag becomes set, the modal load event is sent once, and then the
        // sheet is shown.
        if (uiState.isContactTypeBottomSheetOpen) {
            // Contact Type details popup is shown
            LaunchedEffect(Unit) {
            // LaunchedEffect keyed on Unit runs once each time this branch enters composition. It
            // is cancelled when the flag turns false and the branch leaves. For example, opening
            // the sheet, closing it and opening it again sends the modal load event twice.
            addEditContactViewModel.onEvent(
                AddEditContactEvent.OnAnalyticEvent(
                    eventAction = "More Contact Type Details",
                    attributeMap = mapOf(
                        "action" to "Popup",
                        "label" to "Contact Type",
                        "modal_load" to "1",
                        "modal_name" to "Contact Type"
                    )
                )
            )
            }
            // The sheet always receives true here because the surrounding if already gates it.
            // Dismissing it sends ShowContactTypeBottomSheet(false), and the next recomposition
            // removes both the sheet and the effect.
            ContactTypeInfoBottomSheet(
                true,
                DismissContactTypeBottomSheet(addEditContactViewModel)
            )
        }

        //Show the Vertical Spacing
        Spacer(modifier = Modifier.height(values.paddings.spacingLarge))

        //Show the Contact Type Spinner
        showContactTypeSpinner(
            uiState, addEditContactViewModel
        )

        //Show the Vertical Spacing
        Spacer(modifier = Modifier.height(values.paddings.spacingLarge))

        //Show the Divider
        Divider(
            modifier = Modifier.background(colours.divider.primary),
            thickness = values.literals.dividerThickness
        )

        //Show the Vertical Spacing
        Spacer(modifier = Modifier.height(values.paddings.spacingLarge))

        //Show Emergency Contact
        showEmergencyContact(
            contactName = localLanguageService.getFormattedString(R.string.emergency_contact),
            informationText = localLanguageService.getFormattedString(R.string.emergency_contact_text),
            emergencyContactChanged = EmergencyContactToggle(addEditContactViewModel),
            isEmergencyContact = uiState.isEmergencyContact
        )
    }
}
