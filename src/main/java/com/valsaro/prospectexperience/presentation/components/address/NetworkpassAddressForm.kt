/*
 * Renders a full-width address form from an AddressProfileState, reading only its aemContent.
 * Three stacked text fields show the address, sub-address and city strings. A row below them pairs
 * a state spinner with a zip field. When aemContent or one of its values is null, the matching
 * field gets an empty string. Spacing comes from LocalTWValues and the background colour from the
 * current theme.
 */
package com.valsaro.prospectexperience.presentation.components.address

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.spinner.TWSpinnerWithLabel
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.AddressProfileState

@Composable
fun NetworkpassAddressForm(state: AddressProfileState) {
    // Read once so every Spacer below uses the same vertical and horizontal spacing values.
    val literals = LocalTWValues.current.literals
    val aemContent = state.aemContent
    // The Box paints the theme's screen background behind the whole form, and the Column inside
    // stacks the fields at full width.
    Box(modifier = Modifier
        .fillMaxWidth(1F)
        .background(LocalTWTheme.current.currentColours.screenBackground.backgroundColor)) {
        Column(
            modifier = Modifier.fillMaxWidth(1F)) {

            TWTextField(
                text = aemContent?.address ?: "",
                label = "",
                onChange = { },
                modifier = Modifier.fillMaxWidth(1F),
                trailingIcon = { }
            )

            Spacer(modifier = Modifier.height(literals.verticalSpacing))
            TWTextField(
                text = aemContent?.subAddress ?: "",
                label = "",
                onChange = { },
                modifier = Modifier.fillMaxWidth(1F),
                trailingIcon = { }
            )

            Spacer(modifier = Modifier.height(literals.verticalSpacing))
            TWTextField(
                text = aemContent?.city ?: "",
                label = "",
                onChange = { },
                modifier = Modifier.fillMaxWidth(1F),
                trailingIcon = { }
            )

            // No Spacer comes before this Row, so it sits directly under the city field.
            Row(modifier = Modifier
                .fillMaxWidth(1F)) {
                // fillMaxWidth(0.5F) gives the spinner half the row's width, and the spacer and
                // zip field share the rest. In a 400 dp row the spinner takes 200 dp.
                Box(modifier = Modifier.fillMaxWidth(0.5F)) {
                    // The state value from aemContent is used as the spinner's label, not as a
                    // selection. preselectedIndex 0 picks Alabama, the first option.
                    TWSpinnerWithLabel(
                        label = aemContent?.state ?: "",
                        options = listOf("Alabama","Alaska","Arizona","Florida","Georgia"),
                        preselectedIndex = 0,
                    ) {

                    }
                }
                Spacer(modifier = Modifier.width(literals.horizontalSpacing))
                TWTmoTextField (
                    text = aemContent?.zip ?: "",
                    label = "",
                    onChange = { },
                    modifier = Modifier
                        .fillMaxWidth(1F),
                )
            }

        }
    }
}

@Composable
@Preview
fun NetworkpassAddressFormPreview(
) {
}
