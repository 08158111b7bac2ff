/*
 * Renders one expandable benefit entry in Compose. Tapping anywhere in the item flips a remembered
 * isOpened flag. That one flag decides whether the description shows, which caret drawable appears
 * and what screen readers announce for the text and the icon. The text column replaces its
 * children's semantics with a single description built from the same flag, and the caret's label
 * is localized through LocalLanguageService. A divider below the row ends every item.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWAnnotatedText
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.hintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.meldalio.tworld.translations.R as translationsR
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.presentation.screens.p360.BenefitsItem
import com.valsaro.core.designsystem.theme.TMOTheme

import unnamed.styleTrademarks

@Composable
fun BenefitsUiItem(benefitItem: BenefitsItem) {
    // Each item starts collapsed. remember keeps the flag across recompositions but not after the
    // item leaves composition, so scrolling it away and back resets it to false.
    var isOpened by remember {
        mutableStateOf(false)
    }
    // The language service is read from the composition here, at the top of the function, because
    // the icon label below needs it inside the Row.
    val ls = LocalLanguageService.current
    val literalValues = TWValues.literal
    Column(
        modifier = Modifier
            .clickable {
                // The clickable sits on the outer Column, so a tap on the title, the caret or the
                // padding above the divider all toggle the same state.
                isOpened = isOpened.not()
            }
            .fillMaxWidth()
            .padding(top = literalValues.spacingMedium),
        verticalArrangement = Arrangement.spacedBy(literalValues.spacingMedium, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(literalValues.spacingMedium, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all width left over after the icon, which keeps the caret
            // pinned at the end of the row whatever the title length.
            Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(literalValues.spacingSmall, Alignment.Start), verticalAlignment = Alignment.CenterVertically) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics {
                            // clearAndSetSemantics discards the semantics of the text children, so
                            // accessibility reads only this string. It must mirror what is
                            // visible: title plus description when expanded, title alone when
                            // collapsed.
                            contentDescription = if (isOpened) {
                                benefitItem.title.plus(benefitItem.description)
                            }
                            else{
                                // A missing title gives an empty description rather than null,
                                // even though nothing is drawn for it.
                                benefitItem.title?: ""
                            }
                        },
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is passed through styleTrademarks with a 12sp primary-colour hint
                    // style, and the outer style repeats that colour. No title means no text node
                    // at all.
                    benefitItem.title?.let {
                        TWAnnotatedText(
                            text = styleTrademarks(
                                it,
                                hintTextStyle.copy(
                                    color = TMOTheme.colorScheme.textPrimary,
                                    fontSize = 12.sp
                                )
                            ),
                            modifier = Modifier.fillMaxWidth(),
                            style = hintTextStyle.copy(
                                color = TMOTheme.colorScheme.textPrimary
                            )
                        )
                    }
                    // The description is composed only while expanded and non-null, so collapsing
                    // removes it from the layout entirely.
                    if (isOpened) {
                        benefitItem.description?.let {
                            TWText(
                                text = it,
                                modifier = Modifier.fillMaxWidth(),
                                style = smallTextStyle.copy(
                                    color = TMOTheme.colorScheme.text.secondary
                                )
                            )
                        }
                    }
                }
            }
            // The caret's contentDescription announces the current state, expanded or collapsed,
            // and is not part of the cleared text semantics above.
            Icon(
                painter = painterResource(
                    id = if (isOpened) {
                        R.drawable.ic_caret_up
                    } else {
                        R.drawable.ic_caret_down
                    }
                ),
                contentDescription = if (isOpened) {
                    ls.getFormattedString(translationsR.string.twlk_expanded_content_accessibility)
                } else {
                    ls.getFormattedString(translationsR.string.twlk_collapsed_content_accessibility)
                },
                tint = TMOTheme.colorScheme.textPrimary
            )
        }
        // The divider is inside the clickable Column and follows every item, expanded or not.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(literalValues.dividerHeight),
            color = TMOTheme.colorScheme.border.secondary
        )
    }
}
