/*
 * Shows a redemption code in one row with a label and a copy button. The label and both button
 * captions are looked up from the language service by numeric string id. The caption and the
 * enabled flag are remembered state: the first press swaps the caption to a second string and
 * disables the button. The copying itself is left to the onClick callback.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.model.models.redemption.Module
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun TWCopyCodeCard(
    copyCode: Module,
    onClick: () -> Unit
) {
    val languageService = LocalLanguageService.current
    // Both values survive recomposition but not a fresh composition, which starts again from the
    // first caption with the button enabled.
    val copyText = remember { mutableStateOf(getFormattedString(languageService, 2132021785)) }
    val buttonEnable = remember { mutableStateOf(true) }

    // Start, top and end use horizontal spacing and only the bottom uses vertical spacing;
    // semantics(true) merges the children into one accessibility node without adding properties of
    // its own.
    Modifier
        .fillMaxWidth()
        .padding(
            start = TMOTheme.dimensions.horizontalSpacing,
            top = TMOTheme.dimensions.horizontalSpacing,
            end = TMOTheme.dimensions.horizontalSpacing,
            bottom = TMOTheme.dimensions.verticalSpacing
        )
        .testTag("tag_copy_card")
        .semantics(true){
        }.let { modifier ->
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(TMOTheme.dimensions.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weights of 1.5 and 1 split the width left after itemSpacing 60/40 between the
                // text column and the button.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1.5F, true),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = getFormattedString(languageService, 2132021786),
                        style = TMOTheme.typography.label,
                        color = TMOTheme.colorScheme.text.primary
                    )

                    Text(
                        modifier = Modifier.fillMaxWidth().let { modifier ->
                            // Read the code out character by character, without dashes
                            modifier.semantics(false) {
                                // Example: the code "AB-12" becomes "AB12", is chunked into A, B,
                                // 1, 2, and is joined as "A B 1 2".
                                contentDescription = copyCode.code.replace("-", "").chunked(1)
                                    .joinToString(" ")
                            }
                        },
                        text = copyCode.code,
                        style = TMOTheme.typography.title,
                        color = TMOTheme.colorScheme.text.primary
                    )
                }

                // fillMaxHeight followed by wrapContentHeight lets the button keep its own height,
                // centered in the full row height. On a press the caption changes first, then
                // onClick runs, and only then is the enabled flag cleared. The next recomposition
                // passes enabled = false.
                TMOSecondaryButton(
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentHeight()
                        .weight(1F, true),
                    text = copyText.value,
                    onClick = {
                        copyText.value = getFormattedString(languageService, 2132021784)
                        onClick()
                        buttonEnable.value = false
                    },
                    enabled = buttonEnable.value,
                )
            }
        }

}
