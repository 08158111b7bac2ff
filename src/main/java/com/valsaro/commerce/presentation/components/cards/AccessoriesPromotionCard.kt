/*
 * Draws a full-width, clickable promotion row: a euro icon, a label and a trailing chevron on the
 * action-button background. Tapping anywhere on the row calls onPromoClick. The label depends on
 * promoCount: zero shows promoName, any other non-null count shows a translated multi-promotion
 * message built from that count.
 */
package com.valsaro.commerce.presentation.components.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

/**
 * promoCount defaults to 0, so a caller that passes only promoName gets the name as the label.
 */
@Composable
fun AccessoriesPromotionSection(
    modifier: Modifier = Modifier,
    promoName: String = "",
    promoCount: Int? = 0,
    onPromoClick: () -> Unit,
) {
    val literals = TWValues.literals
    val colors = LocalTWTheme.current.currentColours()

    // Background, click handling and button role come before padding, so the colour and the touch
    // target cover the padded area as well. Role.Button lets accessibility services announce the
    // row as a button.
    Row(
        modifier = modifier
            .wrapContentHeight()
            .background(color = colors.actionButton.backgroundColor)
            .clickable(onClick = { onPromoClick() })
            .semantics { role = Role.Button }
            .padding(horizontal = literals.spacing, vertical = literals.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the icon and label all width the chevron does not use, which keeps the
        // chevron at the far end.
        TWTextWithHorizontalImage(
            modifier = Modifier.weight(weight = 1f),
            space = literals.xS.value,
            leftImage = {
                Icon(
                    painter = painterResource(R.drawable.ic_filled_currency_euro),
                    contentDescription = "",
                    modifier = Modifier.size(size = literals.medium12)
                )
            },
            text = {
                // A null count shows no text at all.
                val text = if (promoCount == 0) {
                    promoName
                } else {
                    // For a count of 3, the translated string key_multi_applicable_promotions is
                    // filled with 3; any non-zero count, including a negative one, takes this
                    // branch.
                    promoCount?.let {
                        LocalLanguageService.current?.getTranslationWithArgs(R.string.key_multi_applicable_promotions, it).toString()
                    }
                }
                if (text != null) {
                    TWText(
                        text = text,
                        style = getSmallAltTextStyle().copy(color = LocalTWTheme.current.currentColours().text.value)
                    )
                }
            }
        )
        // Keeps an xS gap between the label and the chevron.
        Spacer(modifier = Modifier.size(size = literals.xS))
        // The empty contentDescription keeps this chevron out of screen reader output, as with the
        // euro icon.
        Icon(
            painter = TMOIcon.CHEVRON_RIGHT_SMALL.iconPainter(),
            contentDescription = "",
            modifier = Modifier.size(size = literals.medium12)
        )
    }
}
