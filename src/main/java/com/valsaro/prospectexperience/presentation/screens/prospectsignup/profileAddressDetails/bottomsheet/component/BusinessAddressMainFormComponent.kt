/*
 * Renders a full-screen business address bottom sheet: a scrolling column of forms above a submit
 * button pinned to the bottom. The content column's bottom is linked to the button column's top,
 * so the scrolling area ends where the button begins. Both address forms read the same
 * AddressState and report through the one businessAddressEvent callback, so state comes down from
 * the caller and every edit goes back up as an AddressFormEvent. A checkbox held only in this
 * composable decides whether the E911 form is shown. Submitting passes onDismissRequest along
 * inside the submit event instead of calling it here.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.selectable.checkbox.TMOCheckbox
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormComponent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

@Composable
fun BusinessAddressMainFormComponent(
    businessAddressProfileDetailsState: AddressProfileDetailsState,
    businessAddressState: AddressState,
    businessAddressEvent: (AddressFormEvent) -> Unit,
    businessAddressProfileDetailsEvent: (AddressProfileDetailsEvent) -> Unit,
    onDismissRequest: (NetworkPassAddressData) -> Unit
) {

    LocalContext.current
    val literals = LocalTWValues.current.literals

    /** sends the update bottom sheet data event only once **/
    val updateBottomSheetValue = remember { mutableStateOf(true) }

    /** bussiness checkbox to check that if user select this no need to fill e91 address **/
    var collapse by remember { mutableStateOf(true) }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(color = TMOTheme.colorScheme.background.primary)
    ) {
        // Two references, one for the scrolling content and one for the pinned button; the content
        // constraints below refer to the button's reference.
        val (contentLayout, buttonLayout) = createRefs()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = literals.horizontalPadding
                )
                .constrainAs(contentLayout) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    bottom.linkTo(buttonLayout.top)
                    // fillToConstraints sizes the column to the gap between the parent's top and
                    // the button's top, so verticalScroll scrolls inside that gap. A wrap-content
                    // height could grow past the button.
                    height = Dimension.fillToConstraints
                }
        ) {
            // Each text in this sheet falls back to an empty string when aemContent or
            // businessAddressFormContent is null, so nothing fails while that content is missing.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = businessAddressProfileDetailsState.aemContent?.businessAddressFormContent?.title
                    ?: "",
                style = TMOTheme.typography.title
            )
            Spacer(Modifier.height(literals.titleSpacing))
            AddressFormComponent(
                state = businessAddressState,
                onEvent = businessAddressEvent
            )
            // The event is sent during composition, not from a side effect, and the flag is
            // cleared right after. Because the flag is remembered, later recompositions skip this
            // block. The event fires on the first composition and again only if the composable
            // leaves composition and the flag is recreated as true.
            if (updateBottomSheetValue.value) {
                businessAddressEvent(
                    AddressFormEvent.UpDateBottomSheetData(
                        businessAddressProfileDetailsState
                    )
                )
            }
            // remove update state
            updateBottomSheetValue.value = false
            Spacer(Modifier.height(literals.sectionSpacing))
            // collapse starts as true, so the box begins checked and the E911 section is hidden.
            // Unchecking sets collapse to false and shows the section.
            TMOCheckbox(
                label = businessAddressProfileDetailsState.aemContent?.businessAddressFormContent?.checkBox
                    ?: "",
                checked = collapse,
                onCheckedChange = { collapse = it },
                enabled = true
            )
            // show if user didnt check business address
            AnimatedVisibility(
                visible = !collapse
            ) {
                // The spacer, heading and second form sit in one Column so AnimatedVisibility
                // shows and hides them as a single block.
                Column {
                    Spacer(Modifier.height(literals.sectionSpacing))
                    Text(
                        text = businessAddressProfileDetailsState.aemContent?.businessAddressFormContent?.e911Address
                            ?: "",
                        style = TMOTheme.typography.body
                    )
                    Spacer(Modifier.height(literals.sectionSpacing))
                    // This second form shares the same state and event handler as the business
                    // form above. isE911Form = true is the only thing that marks its fields as
                    // the E911 address.
                    AddressFormComponent(
                        state = businessAddressState,
                        onEvent = businessAddressEvent,
                        isE911Form = true
                    )
                }
            }
            // BusinessAddressCTA is inside the scrolling column, so it scrolls with the forms and
            // does not stay fixed like the submit button below. It receives the same details state
            // and event callback as the rest of the sheet.
            Spacer(Modifier.height(literals.sectionSpacing))
            //CTA
            BusinessAddressCTA(
                state = businessAddressProfileDetailsState,
                businessAddressEvent = businessAddressEvent
            )
        }

        // This column is linked only to the parent's bottom, so its height wraps the button. The
        // background repeats the screen colour so the strip behind the button matches the rest of
        // the sheet.
        Column(
            modifier = Modifier
                .background(TMOTheme.colorScheme.background.primary)
                .padding(horizontal = literals.horizontalPadding)
                .constrainAs(buttonLayout) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Submitting stays disabled until the shared address state reports btnEnabled. The
            // click hands onDismissRequest to the submit event rather than calling it here.
            TMOPrimaryButton(
                text = businessAddressProfileDetailsState.aemContent?.buttonAddressBottomSheet
                    ?: "",
                onClick = { businessAddressEvent(AddressFormEvent.OnSubmitBottomSheet(onDismissRequest, true)) },
                modifier = Modifier.fillMaxWidth(),
                enabled = businessAddressState.btnEnabled
            )
        }
    }
}
