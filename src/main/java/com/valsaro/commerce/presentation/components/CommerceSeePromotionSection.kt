/*
 * Draws a full-width promotion row that the user can tap. It shows a tag icon, a label and a right
 * chevron, and taps call the caller's onPromoClick. The label shows either the single promotion
 * name or a translated count of promotions. The spoken description is built separately, from
 * different translations that also include the device name. That description replaces the
 * semantics of everything inside the row, so screen readers announce the row as a single button.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter


/**
 * The function only reads promoNamesList. Its size chooses both the label and the description.
 * tagIcon is a drawable resource id passed to painterResource.
 */
@Composable
fun CommerceSeePromotionSection(modifier: Modifier = Modifier, promoNamesList: MutableList<String>,
                                deviceName: String = "", tagIcon: Int = R.drawable.mov_ic_promo_tag, onPromoClick: () -> Unit) {

    // Builds the description from the list size. One item, such as ["Flat 25% off"], passes that
    // name and deviceName. Two or more items, such as three, pass the count 3 and deviceName. An
    // empty list gives an empty description.
    val contentDes = if (promoNamesList.size == 1) {
        LocalLanguageService.current?.getTranslationWithArgs(R.string.device_detail_on_device_promo_info_cd_01
            , promoNamesList.firstOrNull() ?: "", deviceName).toString()
    } else if (promoNamesList.size > 1) {
        LocalLanguageService.current?.getTranslationWithArgs(R.string.device_detail_on_device_promo_info_cd_02,
            promoNamesList.size, deviceName).toString()
    } else {
        ""
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = LocalTWTheme.current.currentColours.backgroundColours.sectionBackground)
            .clickable { onPromoClick.invoke() }
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the semantics of the icons and text inside the row,
                // so only this description and the Button role reach accessibility services.
                this.contentDescription = contentDes
                this.role = Role.Button
            }
            .padding(horizontal = TWValues.literals.paddingHorizontal, vertical = TWValues.literals.paddingVertical),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the label all the width left after the spacer and chevron, which keeps
        // the chevron at the end of the row.
        TWTextWithHorizontalImage(
            modifier = Modifier.weight(1f, fill = true),
            space = TWValues.literals.itemSpacing.value,
            leftImage = {
                Icon(
                    //@formatter:off
                    /* promo tag icon */
                    painter = painterResource(tagIcon),
                    //@formatter:on
                    contentDescription = "",
                    modifier = Modifier
                        .size(TWValues.literals.iconSize)
                )
            },
            text = {
                TMText(
                    text = when {
                        // These cases mirror the description but leave out the device name. A
                        // single item shows its name as it is, and several items show only a
                        // translated count.
                        promoNamesList.size == 1 -> promoNamesList.firstOrNull() ?: ""
                        promoNamesList.size > 1 -> {
                            LocalLanguageService.current?.getTranslationWithArgs(R.string.device_detail_on_device_promo_info,promoNamesList.size
                            ).toString()
                        }
                        else -> ""
                    },
                    style = getSmallAltTextStyle().copy(color = LocalTWTheme.current.currentColours.textColours.primary)
                )

            }
        )
        // Keeps a fixed gap between the label and the chevron, even when the label fills its
        // weighted width.
        Spacer(modifier = Modifier.size(TWValues.literals.itemSpacing))
        // The chevron only marks the row as tappable. Its empty description and the cleared
        // semantics above keep it silent for screen readers.
        Icon(
            painter = iconPainter (
                icon = TMOIcon.CHEVRON_RIGHT_SMALL
            ),
            contentDescription = "",
            modifier = Modifier
                .size(TWValues.literals.iconSize)
        )
    }
}

@Preview
@Composable
private fun CommercePromotionSectionPreview() {
    // The row reads its colours from LocalTWTheme, so the preview has to provide a theme. The
    // single-item list shows the name directly, and no translation is needed for the visible
    // label.
    CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
        CommerceSeePromotionSection(promoNamesList = mutableListOf("Flat 25% off on ALL products"),
            onPromoClick = {})
    }
}
