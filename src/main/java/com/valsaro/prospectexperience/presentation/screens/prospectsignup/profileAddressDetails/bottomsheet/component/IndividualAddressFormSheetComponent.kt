/*
 * Renders an address-entry sheet: a heading, the main address form, a checkbox that says whether
 * the E911 address matches the main one, an optional second form for the E911 address, the address
 * CTA block, and a submit button pinned to the bottom. Data comes in only through `state` (display
 * text) and `addressState` (form values, checkbox and button flags). Every user action leaves only
 * through `onEvent`. Both forms share the same `addressState` and `onEvent`, so any change to the
 * sheet reaches the screen only after the event handler updates `addressState`.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.selectable.checkbox.TMOCheckbox
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormComponent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState
import androidx.compose.foundation.layout.Spacer

@Composable
fun IndividualAddressFormSheetComponent(
    modifier: Modifier = Modifier,
    state: AddressProfileDetailsState,
    addressState: AddressState,
    onEvent: (AddressFormEvent) -> Unit,
    onDismissRequest: (NetworkPassAddressData) -> Unit,
    onNavigationWebView: (String) -> Unit,
    isBusiness: Boolean,
    isScreen: Boolean
) {
    val context = LocalContext.current
    // Horizontal padding and the first two spacer heights come from these `LocalTWValues`
    // literals, while the later spacers use fixed 16.dp values.
    val literals = LocalTWValues.current.literals
    var updateBottomSheetValue = remember { mutableStateOf(true) }
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.surface.primary)
    ) {
        // The top column is linked between the parent's top and the button column's top, so the
        // form sits in the space above the pinned button rather than running under it.
        val (topLayout, bottomCTA) = createRefs()

        // Top Layout
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = literals.topPadding)
                .constrainAs(topLayout) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    bottom.linkTo(bottomCTA.top)
                }
        ) {
            // `orEmpty()` shows an empty heading while `aemContent` or its field is null, so the
            // sheet can render before content arrives.
            Text(
                text = state.aemContent?.streetAddress.orEmpty(),
                style = TMOTheme.typeScheme.bodyText,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(literals.smallSpacing))
            AddressFormComponent(
                state = addressState,
                onEvent = onEvent,
            )
            updateBottomSheetValue.value = false
            Spacer(modifier = Modifier.height(literals.mediumSpacing))
            // The checkbox does not hold its own state: `checked` is read from `addressState`, and
            // a tap only sends `OnCheckBoxChecked`. The box therefore flips only after the handler
            // updates `e911SameAsMain`.
            TMOCheckbox(
                label = (addressState.aemContent?.checkBox.orEmpty()),
                checked = addressState.e911SameAsMain,
                onCheckedChange = {
                    onEvent(AddressFormEvent.OnCheckBoxChecked(it))
                },
                enabled = true
            )
            // The E911 section is shown only while `e911SameAsMain` is false. For example, if the
            // user unticks the box and the handler sets the flag to false, this block animates in.
            // Ticking it again animates it out.
            AnimatedVisibility(!addressState.e911SameAsMain) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = state.aemContent?.address911.orEmpty(),
                        style = TMOTheme.typeScheme.bodySmall,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // This call differs from the main form call only by `isE911Form = true`. Any
                    // difference in which fields it shows or edits is decided by how
                    // `AddressFormComponent` handles that flag.
                    AddressFormComponent(
                        state = addressState,
                        onEvent = onEvent,
                        isE911Form = true
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Both the `isBusiness` and `isScreen` flags are passed through unchanged, so this
            // block can vary by context while sharing the same event sink as the forms.
            addressCTAComponent(
                state = state,
                onNavigationWebView = onNavigationWebView,
                onEvent = onEvent,
                isBusiness = isBusiness,
                isScreen = isScreen
            )
        }

        // Static Bottom CTA

        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .background(TMOTheme.colorScheme.surface.primary)
                .constrainAs(bottomCTA) {
                    // Only horizontal centring and the parent's bottom anchor this column, so it
                    // stays pinned at the bottom of the sheet whatever the height of the form
                    // above.
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            // The button does not close the sheet itself. It hands `onDismissRequest` inside
            // `OnSubmitBottomSheet`, with `isBusiness` as `fromUser`, so dismissal happens only if
            // the handler calls it. The button stays disabled while `addressState.btnEnabled` is
            // false.
            TMOPrimaryButton(
                text = state.aemContent?.buttonAddressBottomSheet.orEmpty(),
                onClick = {
                    onEvent(
                        AddressFormEvent.OnSubmitBottomSheet(
                            onDismissRequest = onDismissRequest,
                            fromUser = isBusiness,
                        )
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacingScheme.horizontalPadding,
                        vertical = TMOTheme.spacingScheme.verticalPadding
                    ),
                enabled = addressState.btnEnabled
            )
        }
    }
}
