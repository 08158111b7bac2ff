/*
 * Shows a modal dialog where the user picks one of several candidate addresses, then confirms or
 * cancels. TWSelectionDialog keeps the chosen list index in remembered state and draws one
 * TWRadioButton per entry. Each row reports its VerifyAddressData back when tapped, and the dialog
 * turns that entry into an index with indexOf. Confirm passes that entry's PrizeFormAddress to
 * onConfirmClick, while cancel only calls onCloseClick.
 */
package com.meldalio.tworld.rewards.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormAddress
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.model.common.text.Text

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TWSelectionDialog(
    title: String,
    addressList: List<VerifyAddressData>,
    onConfirmClick: (PrizeFormAddress) -> Unit,
    onCloseClick: () -> Unit
) {
    // Index into addressList, starting at the first entry, so with no taps confirm returns the
    // first address. addressList must be non-empty, because addressList[selectedAddress] is read
    // both while drawing the rows and on confirm.
    var selectedAddress by remember { mutableIntStateOf(0) }
    // The colour scheme already follows the dark or light theme.
    val bgColor = TMOTheme.colorScheme.surface.background
    // The empty dismiss handler means back presses and taps outside do nothing. The dialog stays
    // up until the caller stops composing it, typically in response to onConfirmClick or
    // onCloseClick.
    AlertDialog(onDismissRequest = {}) {
        Surface(
            shape = RoundedCornerShape(TMOTheme.spacingScheme.cornerRadiusLarge),
            color = bgColor
        ) {
            Column(
                modifier = Modifier.padding(TMOTheme.spacingScheme.large),
                verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.medium),
                horizontalAlignment = Alignment.Start
            ) {
                TWTextView(
                    textModel = Text(null, "PLAIN", value = title),
                    textStyle = TMOTheme.typeScheme.headline,
                    textColor = TMOTheme.colorScheme.textPrimary
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = TMOTheme.spacingScheme.medium,
                            bottom = TMOTheme.spacingScheme.medium
                        ),
                    verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.medium),
                    horizontalAlignment = Alignment.Start
                ) {
                    addressList.forEach {
                        // Rows receive the selected entry's title, not its index, so a row shows
                        // as selected whenever its title equals that title; entries sharing a
                        // title would all appear selected. The tapped entry always comes from
                        // addressList, so indexOf finds it and returns its first equal position;
                        // tapping the third of three entries sets the index to 2.
                        TWRadioButton(
                            selectedAddress = addressList[selectedAddress].title,
                            verifyAddressData = it,
                            onClick = { selectedOption ->
                                selectedAddress =
                                    addressList.indexOf(selectedOption)
                            }
                        )
                    }
                }
                // Reads the address at the current index when clicked, so it uses the latest
                // selection rather than the one captured at first composition.
                TMOPrimaryButton(
                    text = stringResource(id = R.string.tw_old_cta_confirm),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onConfirmClick.invoke(addressList[selectedAddress].address) }
                )
                TMOSecondaryButton(
                    text = stringResource(id = R.string.tw_cancel),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onCloseClick.invoke() }
                )
            }
        }
    }
}


/**
 * Draws one selectable row with a radio button, the entry's title and its postal address. Whether
 * it is selected is decided purely by comparing its title with selectedAddress.
 */
@Composable
fun TWRadioButton(
    selectedAddress: String,
    verifyAddressData: VerifyAddressData,
    onClick: (VerifyAddressData) -> Unit
) {
    val isSelected = verifyAddressData.title == selectedAddress
    // Making the whole row selectable lets taps on the text select the entry too; both this and
    // the RadioButton call the same onClick with this row's data.
    Row(modifier = Modifier
        .fillMaxWidth()
        .selectable(
            selected = isSelected,
            onClick = { onClick(verifyAddressData) }
        )
        .padding(bottom = TMOTheme.spacingScheme.medium),
        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.medium),
        verticalAlignment = Alignment.Top) {
        RadioButton(
            selected = isSelected,
            onClick = { onClick(verifyAddressData) },
            modifier = Modifier.size(TMOTheme.spacingScheme.large),
            colors = RadioButtonDefaults
                .colors(selectedColor = TMOTheme.colorScheme.radioSelected)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.medium),
            horizontalAlignment = Alignment.Start
        ) {
            TWTextView(
                textModel = Text(value = verifyAddressData.title),
                textStyle = TMOTheme.typeScheme.bodyBold,
                textColor = TMOTheme.colorScheme.textPrimary
            )
            // apply lets the address fields below be read without qualifying them.
            verifyAddressData.address.apply {
                // Multi-line postal address built from the non-null parts
                TWTextView(
                    textModel = Text(
                        value = buildAnnotatedString {
                            // Each part is appended only when non-null, together with its
                            // separator. For example, "1 Main St", null, "Springfield", "IL",
                            // "62701" gives "1 Main St\nSpringfield,IL\t62701": no space follows
                            // the comma, and a tab separates state from postal code.
                            address1?.let {
                                append(it)
                                append('\n')
                            }
                            address2?.let {
                                append(it)
                                append('\n')
                            }
                            city?.let {
                                append(it)
                                append(",")
                            }
                            state?.let {
                                append(it)
                                append("\t")
                            }
                            // No separator follows the postal code. If it is null but state is
                            // present, the text ends with the tab. The .text call below keeps only
                            // the plain string, since no styles are applied.
                            postalCode?.let { append(it) }
                        }.text
                    ),
                    textStyle = TMOTheme.typeScheme.body,
                    textColor = TMOTheme.colorScheme.textPrimary
                )
            }
        }
    }
}
