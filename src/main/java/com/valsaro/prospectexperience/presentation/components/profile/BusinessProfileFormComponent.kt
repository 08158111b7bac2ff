/*
 * Renders the business sign-up profile form: a caption, the shared personal profile fields, three
 * business text fields, and two radio groups for business size and business type. Every label
 * comes from the address-details state's content and falls back to an empty string when any link
 * in that nullable chain is null. Every field value, error and selection comes from the user
 * profile state. The form holds no state of its own: each edit or tap is sent up as a ProfileEvent
 * through onEvent, and what is shown changes only when the caller recomposes it with an updated
 * UserProfileState.
 */
package com.valsaro.prospectexperience.presentation.components.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.ProfileEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

/**
 * Neither state object is modified here, so a change only appears once the event handler produces
 * a new UserProfileState and this function is called again with it.
 */
@Composable
fun businessProfileComponent(businessaAddressProfileDetailsState: AddressProfileDetailsState, businessUserProfileState: UserProfileState, onEvent: (ProfileEvent) -> Unit) {

    // Supplies the theme spacing used between most sections; a few gaps use a fixed 16.dp instead.
    val literals = LocalTWValues.current.literals

    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column (
            modifier = Modifier.fillMaxWidth()
        ){
            // The heading for the personal-details block comes from aemContent.profileDetails and
            // shows as empty text when aemContent is null.
            Text(
                text = businessaAddressProfileDetailsState.aemContent?.profileDetails?:"",
                modifier = Modifier.fillMaxWidth(),
                style = getCaptionAltTextStyle()
            )
            Spacer(modifier = Modifier.height(literals.spacing))

            // Receives the same state and onEvent, so personal and business fields share one state
            // object and one event stream.
            profileComponent(
                state = businessUserProfileState,
                onEvent = onEvent
            )
            Spacer(modifier = Modifier.height(literals.spacingLarge))
            // The heading for the business block is forced to black rather than taking the style's
            // color.
            Text(
                text = businessaAddressProfileDetailsState.aemContent?.profileBusinessDetails?:"",
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                style = getCaptionAltTextStyle()
            )
            Spacer(modifier = Modifier.height(literals.spacing))
            // A null businessName shows as an empty field. Each keystroke sends
            // OnBusinessNameChanged with the field's whole new text. The error text is passed
            // through unchanged, so any validation happens where the events are handled.
            TWTmoTextField(
                label = businessaAddressProfileDetailsState.aemContent?.profileDetailsAEMContent?.businessDetailsForm?.businessName?:"",
                modifier = Modifier.fillMaxWidth(),
                text = businessUserProfileState.businessName ?: "",
                onChange = {
                    onEvent(ProfileEvent.OnBusinessNameChanged(it))
                },
                options = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                errorMessage = businessUserProfileState.businessNameError
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Follows the same pattern as the business name, sending OnBusinessEmailChanged and
            // showing businessEmailError.
            TWTmoTextField(
                label = businessaAddressProfileDetailsState.aemContent?.profileDetailsAEMContent?.businessDetailsForm?.email?:"",
                modifier = Modifier.fillMaxWidth(),
                text = businessUserProfileState.businessEmail ?: "",
                onChange = {
                    onEvent(ProfileEvent.OnBusinessEmailChanged(it))
                },
                options = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                errorMessage = businessUserProfileState.businessEmailError
            )
            Spacer(modifier = Modifier.height(literals.spacing))
            // KeyboardType.Phone only changes which soft keyboard opens; the value still arrives
            // as the raw String typed and is sent in OnBusinessPhoneChanged.
            TWTmoTextField(
                label = businessaAddressProfileDetailsState.aemContent?.profileDetailsAEMContent?.businessDetailsForm?.phoneNumber?:"",
                modifier = Modifier.fillMaxWidth(),
                text = businessUserProfileState.businessPhone ?: "",
                onChange = {
                    onEvent(ProfileEvent.OnBusinessPhoneChanged(it))
                },
                options = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next
                ),
                errorMessage = businessUserProfileState.businessPhoneError
            )

            Spacer(modifier = Modifier.height(literals.spacing))
            // The title above the business size choices comes from
            // profileDetailsAEMContent.businessSize.
            Text(
                text = businessaAddressProfileDetailsState.aemContent?.profileDetailsAEMContent?.businessSize?:"",
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                style = getFootnoteAltTextStyle()
            )
            // Business size choices, one radio row per option
            Column {
                // Builds five size labels, size1 to size5, each falling back to an empty string,
                // so five rows are always drawn. A row counts as selected when its label text
                // equals state.businessSize, so the state stores the label rather than the index.
                // For example, if businessSize holds the same text as size3, only the third row is
                // checked. Rows with identical labels show as selected together.
                listOf(businessaAddressProfileDetailsState.aemContent?.profileDetailsAEMContent?.businessSizeForm?.size1?:"",
                    businessaAddressProfileDetailsState.aemContent?.profileDetailsAEMContent?.businessSizeForm?.size2?:"",
                    businessaAddressProfileDetailsState.aemContent?.profileDetailsAEMContent?.businessSizeForm?.size3?:"",
                    businessaAddressProfileDetailsState.aemContent?.profileDetailsAEMContent?.businessSizeForm?.size4?:"",
                    businessaAddressProfileDetailsState.aemContent?.profileDetailsAEMContent?.businessSizeForm?.size5?:"").forEachIndexed { index, option ->
                    Spacer(modifier = Modifier.height(literals.spacingSmall))
                    // selectable makes the whole row the tap target and announces it with the
                    // radio-button role. A tap sends OnBusinessSizeChanged with the row's
                    // zero-based index (0 to 4) and its label.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .selectable(
                                selected = (option == businessUserProfileState.businessSize),
                                role = Role.RadioButton,
                                onClick = { onEvent(ProfileEvent.OnBusinessSizeChanged(index, option)) }
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Repeats the row's selected test and click event, so tapping the circle
                        // itself reports the same index and label as tapping the row. The colors
                        // come from the theme's brand and primary border colors.
                        RadioButton(
                            selected = (option == businessUserProfileState.businessSize),
                            onClick = { onEvent(ProfileEvent.OnBusinessSizeChanged(index, option)) },
                            colors = RadioButtonDefaults.colors(
                                selectedColor = TMOTheme.colorScheme.interactive.brand,
                                unselectedColor = TMOTheme.colorScheme.border.primary
                            )
                        )
                        // Shows the option label beside the circle, inset by the small spacing
                        // value.
                        Text(
                            text = option,
                            modifier = Modifier.padding(start = literals.spacingSmall)
                        )
                    }
                }
            }
            // Uses a fixed 16.dp gap instead of a theme spacing value.
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = businessaAddressProfileDetailsState.aemContent?.profileDetailsAEMContent?.myBusinessTitle?:"",
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                style = getFootnoteAltTextStyle()
            )

            Spacer(modifier = Modifier.height(16.dp))
            // An explanatory line under the business-type title, read from myBusiness.description.
            Text(
                text = businessaAddressProfileDetailsState.aemContent?.profileDetailsAEMContent?.myBusiness?.description?:"",
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                style = getSmallTextStyle()
            )
            // Business type choices, one radio row per option
            Column {
                // The business type group works like the size group but has three labels,
                // busunesstype1 to busunesstype3. Selection is matched against state.businessType
                // by label text, and a tap sends OnBusinessTypeChanged with an index from 0 to 2
                // and the label.
                listOf(businessaAddressProfileDetailsState.aemContent?.profileDetailsAEMContent?.myBusiness?.busunesstype1?:"",
                    businessaAddressProfileDetailsState.aemContent?.profileDetailsAEMContent?.myBusiness?.busunesstype2?:"",
                    businessaAddressProfileDetailsState.aemContent?.profileDetailsAEMContent?.myBusiness?.busunesstype3?:"").forEachIndexed { index, option ->
                    Spacer(modifier = Modifier.height(literals.spacingSmall))
                    // The whole row is the tap target with the radio role, so a tap anywhere on it
                    // selects this type.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .selectable(
                                selected = (option == businessUserProfileState.businessType),
                                role = Role.RadioButton,
                                onClick = { onEvent(ProfileEvent.OnBusinessTypeChanged(index, option)) }
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Mirrors the row's selected test and event so the circle and the row
                        // report the same choice.
                        RadioButton(
                            selected = (option == businessUserProfileState.businessType),
                            onClick = { onEvent(ProfileEvent.OnBusinessTypeChanged(index, option)) },
                            colors = RadioButtonDefaults.colors(
                                selectedColor = TMOTheme.colorScheme.interactive.brand,
                                unselectedColor = TMOTheme.colorScheme.border.primary
                            )
                        )
                        Text(
                            text = option,
                            modifier = Modifier.padding(start = literals.spacingSmall)
                        )
                    }
                }
            }
        }
    }
}
