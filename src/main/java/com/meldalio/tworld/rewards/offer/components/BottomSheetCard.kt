/*
 * Renders an offer's bottom-sheet card with up to three parts: a status row (icon plus message), a
 * primary button, and a validity row. The button is always shown. The two rows appear only for
 * certain combinations of offerState, isOffDayOrExpired and isPrizePhysical. Each time the card is
 * positioned, it measures its own height and passes it in Dp to the bottomSheetCardHeight
 * callback.
 */
package com.meldalio.tworld.rewards.offer.components

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp

import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.common.ext.drawColoredShadow

/**
 * statusIcon is a drawable resource id handed to painterResource. offerState is compared against
 * the literals "PENDING", "REDEEMED" and "UNCLAIMED".
 */
@Composable
fun BottomSheetCard(
    offerState: String,
    statusIcon: Int,
    message: String,
    buttonText: String,
    isOffDayOrExpired: Boolean,
    isPrizePhysical: Boolean,
    bottomSheetCardHeight: (Dp) -> Unit,
    onButtonClick: () -> Unit
) {
    val localLanguageService = LocalLanguageService.current
    val localDensity = LocalDensity.current
    // The positioning lambda is remembered, keyed on density and the height callback. The same
    // instance is reused across recompositions until either of those changes.
    val cardModifier = Modifier
        .drawColoredShadow(Color.Gray)
        .onGloballyPositioned(remember(localDensity, bottomSheetCardHeight) {
            { layoutCoordinates: LayoutCoordinates ->
                val heightDp = localDensity.run { layoutCoordinates.size.height.toDp() }
                bottomSheetCardHeight(heightDp)
            }
        })
        .testTag("tagBottomSheetView")

    Card(
        colors = CardDefaults.cardColors(containerColor = TMOTheme.colorScheme.surface.container),
        modifier = cardModifier,
        shape = RectangleShape
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(TMOTheme.spacingScheme.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            // The status row is hidden when the offer is off-day or expired, when it is PENDING,
            // or when a physical prize is REDEEMED. For example, a physical prize in state
            // UNCLAIMED still shows the row, while the same prize in REDEEMED does not.
            if (!isOffDayOrExpired && offerState != "PENDING" &&
                !(isPrizePhysical && offerState == "REDEEMED")
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        modifier = Modifier
                            .focusable(),
                        painter = painterResource(statusIcon),
                        contentDescription = "",
                        tint = TMOTheme.colorScheme.icon.primary
                    )
                    Spacer(modifier = Modifier.width(TMOTheme.spacingScheme.small))
                    TWTextView(
                        textModel = Text(value = message),
                        textStyle = TMOTheme.typeScheme.body,
                        textColor = TMOTheme.colorScheme.icon.primary,
                        modifier = Modifier.focusable()
                    )
                }
                // The large gap after the status row lives inside the condition. So when the row
                // is hidden, the button sits directly under the card's top padding.
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))
            }
            // The button renders in every state. Clicks go through a wrapping lambda to
            // onButtonClick.
            TMOPrimaryButton(
                buttonText, { onButtonClick() },
                modifier = Modifier
                    .fillMaxSize()
                    .focusable()
                    .semanticModifier(contentDescription = null, role = Role.Button)
            )
            // This condition repeats the status-row test and also excludes UNCLAIMED, so the
            // validity row only ever appears alongside the status row. For example, a non-expired
            // UNCLAIMED offer shows the status row and button but no validity row.
            if (offerState != "UNCLAIMED" &&
                !isOffDayOrExpired &&
                offerState != "PENDING" &&
                !(isPrizePhysical && offerState == "REDEEMED")
            ) {
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        modifier = Modifier
                            .focusable(),
                        painter = painterResource(R.drawable.ic_validity),
                        contentDescription = "",
                        tint = TMOTheme.colorScheme.icon.primary
                    )
                    Spacer(modifier = Modifier.width(TMOTheme.spacingScheme.small))
                    // The validity text is resolved through the language service from the
                    // CompositionLocal, not through stringResource.
                    TWTextView(
                        textModel = Text(value = localLanguageService.getFormattedString(R.string.redeem_instruction_validity)),
                        textStyle = TMOTheme.typeScheme.body,
                        textColor = TMOTheme.colorScheme.icon.primary,
                        modifier = Modifier.focusable()
                    )
                }
            }
        }
    }
}
