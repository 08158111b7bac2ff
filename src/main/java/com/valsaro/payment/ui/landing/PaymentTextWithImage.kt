/*
 * Draws a lazy-list row with the auto-pay label beside a rotate icon, after a spacer sized from
 * the section padding. The label is both the visible text and the row's accessibility description.
 * The icon takes its own description from a string resource. The row is focusable, so focus can
 * stop on it as one element.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.valsaro.payment.R

internal class PaymentTextWithImage(
    private val uiState: PaymentSharedState
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Padding an empty Spacer on all sides makes it twice the padding in each direction. For
        // example, a 16 dp sectionPadding gives a 32 dp by 32 dp gap.
        Spacer(modifier = Modifier.padding(LocalTWValues.current.literals.sectionPadding))
        // Spacing and text inset come from TWValues.Default, so they ignore any LocalTWValues
        // override that the spacer above does follow.
        TWTextWithHorizontalImage(
            modifier = Modifier
                .fillMaxWidth()
                .focusable()
                .semantics {
                    // The label is read from uiState while composing, so it always matches the
                    // text drawn beside the icon.
                    contentDescription = uiState.autoPayLabel
                },
            space = TWValues.Default.literals.imageSpacing.value,
            verticalAlignment = Alignment.CenterVertically,
            leftImage = {
                Image(
                    painter = painterResource(id = R.drawable.icon_rotate),
                    contentDescription = stringResource(id = R.string.amount_due)
                )
            },
            text = {
                TWText(
                    modifier = Modifier.padding(start = TWValues.Default.literals.textInset),
                    text = uiState.autoPayLabel,
                    textStyle = getSmallTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.primary
                )
            })
    }
}
