/*
 * Draws a full-width, clickable row showing the landing state's moreOption text followed by a
 * right chevron. Tapping anywhere in the row opens the choose-a-payment-method screen through the
 * shared view model. The text and the icon both use the same moreOption string as their accessible
 * description.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.valsaro.payment.R

@Composable
fun PaymentMethodRowItem(
    viewModel: PaymentSharedViewModel,
    landingState: State<LandingState>
) {
    // Arrangement.End packs the text and chevron at the trailing edge, and each child centres
    // itself vertically in spite of Alignment.Top.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = OpenChooseAPaymentMethod(viewModel)),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        TWText(
            modifier = Modifier
                .padding(vertical = LocalTWValues.current.paddings.regular)
                .align(Alignment.CenterVertically)
                .semantics(properties = remember(landingState) { LandingStateSemantics(landingState) }),
            text = landingState.value.moreOption,
            style = getHintTextStyle().copy(color = LocalTWTheme.current.colours.content.primary)
        )
        Icon(
            painterResource(id = R.drawable.ic_chevron_right_24),
            contentDescription = landingState.value.moreOption,
            modifier = Modifier
                .padding(vertical = LocalTWValues.current.paddings.regular)
                .align(Alignment.CenterVertically),
            tint = LocalTWTheme.current.colours.content.primary
        )
    }
}
