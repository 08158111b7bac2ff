/*
 * Shows an information bottom sheet with an optional title, a scrollable description, an optional
 * find-out-more link and a confirm button. The sheet's own dismiss and the button both call
 * onDismissRequest, so the caller must flip isOpen to close it. A null infoDetails leaves only the
 * spacers and the button.
 */
package com.meldalio.tworld.onboarding.advertising.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.feature.connectinterface.models.advertising.InfoDetails
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWHyperlinkText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun ConnectAdvertisingOptionInfoSheet(
    isOpen: Boolean = true,
    infoDetails: InfoDetails? = InfoDetails("", ""),
    onDismissRequest: () -> Unit
) {

    val languageService = LocalLanguageService.current

    TWBottomSheet(
        isOpen = isOpen,
        onDismissRequest = { onDismissRequest() },
        hideCloseIcon = true
    ) {
        Column(
            modifier = Modifier
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The safe-call chain is only false when infoDetails and its title are both non-null
            // and the title has characters, so a null infoDetails gives null and hides the title.
            // For a title of "Ads", isNullOrEmpty is false, so the title is shown and smart-cast
            // for the next line.
            if (infoDetails?.title?.isNullOrEmpty() == false){
                Text(
                    text = infoDetails.title,
                    style = getBoldBodyTextStyle()
                        .copy(color = LocalTWTheme.current.currentColours().text.primary)
                )
            }
            // This spacer stays even when the title is hidden.
            Spacer(modifier = Modifier.size(16.dp))

            // weight with fill = false lets the list shrink to its content, but caps it at the
            // remaining height so a long description scrolls and the button stays visible.
            LazyColumn(
                modifier = Modifier.weight(1f, fill = false)
            ) {
                // The description and link sit in one item, so they scroll as a single block.
                item {
                    infoDetails?.let {
                        Text(
                            text = it.description,
                            style = getLabelTextStyle()
                                .copy(color = LocalTWTheme.current.currentColours().text.primary)
                        )
                        if (it.isFindOutMoreLinkAvailable) {
                            Spacer(modifier = Modifier.size(16.dp))
                            // fullText and linkText come from the same string, so the whole text
                            // acts as the link.
                            TWHyperlinkText(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                fullText = LocalLanguageService.current.getFormattedString(R.string.ob_opt_in_info_find_out_more),
                                linkText = LocalLanguageService.current.getFormattedString(R.string.ob_opt_in_info_find_out_more),
                                hyperLinkUrl = LocalLanguageService.current.getFormattedString(R.string.ob_opt_in_info_find_out_more_url)
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.size(16.dp))
            // The confirm button closes nothing itself; it reuses the dismiss callback.
            TWPrimaryButton(
                text = languageService.getFormattedString(R.string.ob_attestation_screen_cta_confirm),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                onClick = { onDismissRequest() }
            )

        }
    }
}
