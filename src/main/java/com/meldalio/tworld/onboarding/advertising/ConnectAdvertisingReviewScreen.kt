/*
 * Shows a read-only summary of advertising consent options from the view model's state, with
 * accept and back actions below it. State comes from viewModel.state and drives two things on each
 * recomposition: the option list from advertisingData.legal_ads_options, and a progress overlay
 * while isLoading is true. A root Box stacks three layers in order: a top-aligned scrolling list,
 * a bottom-aligned action column, and the loading overlay. The two buttons send events carrying
 * the host Activity back to the view model, and the screen holds no state of its own.
 */
package com.meldalio.tworld.onboarding.advertising

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWHyperlinkText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun ConnectAdvertisingReviewScreen(viewModel: ConnectAdvertisingViewModel) {
    val languageService = LocalLanguageService.current
    // This cast requires the composition's context to be an Activity itself; any other context
    // type makes it throw. The Activity is kept so both button events can pass it to the view
    // model.
    val activity = LocalContext.current as Activity

    // Collection runs only while the lifecycle is at least STARTED, and every new state value
    // triggers a recomposition of the layout below.
    val state by viewModel.state.collectAsStateWithLifecycle()

    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Later children of this Box are drawn on top of earlier ones, so the action column covers
        // the list and the loading overlay covers both.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LocalTWTheme.current.currentColours().backgrounds.primary)
                .padding(LocalTWValues.current.paddings.screen)
        ) {
            // Bottom padding keeps the list clear of the action area aligned to the bottom
            LazyColumn(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(
                        bottom = LocalTWValues.current.literals.actionAreaHeight
                    )
            ) {
                // The heading is a list item rather than a separate Text, so it scrolls together
                // with the options.
                item {
                    Text(
                        text = languageService.getFormattedString(2132020490),
                        modifier = Modifier
                            .padding(
                                top = LocalTWValues.current.paddings.sectionTop,
                                bottom = LocalTWValues.current.literals.headerBottom
                            ),
                        style = getBodyTextStyle().copy(
                            color = LocalTWTheme.current.currentColours().texts.primary
                        )
                    )
                }
                // Each option gets one row with a status icon and its review title; rows have no
                // click handler, so checked states can only change through the view model's state.
                items(state.advertisingData.legal_ads_options) { checkboxItem ->
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .padding(bottom = LocalTWValues.current.literals.optionSpacing)
                    ) {
                        // isChecked picks both the drawable and the tint, so a checked option
                        // shows the accent colour and an unchecked one shows the disabled colour.
                        Icon(
                            painter = painterResource(
                                id = if (checkboxItem.isChecked)
                                    R.drawable.ic_checked
                                else
                                    R.drawable.ic_unchecked
                            ),
                            contentDescription = checkboxItem.reviewTitle,
                            modifier = Modifier.padding(end = LocalTWValues.current.literals.iconSpacing),
                            tint = if (checkboxItem.isChecked) LocalTWTheme.current.currentColours().icons.accent
                            else LocalTWTheme.current.currentColours().icons.disabled

                        )
                        Text(
                            text = checkboxItem.reviewTitle,
                            style = getFootnoteTextStyle().copy(
                                color = LocalTWTheme.current.currentColours().texts.primary
                            )
                        )
                    }
                }
            }
            // The opaque background hides any list content that would otherwise show through
            // behind the text and buttons.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .background(color = LocalTWTheme.current.currentColours().backgrounds.primary)
            ) {
                // The full text is two localized strings joined by a space, and linkText is the
                // second of them, so only that trailing part links to the URL from a third
                // localized string.
                TWHyperlinkText(
                    fullText = "${languageService.getFormattedString(2132020491)} ${languageService.getFormattedString(2132020476)}",
                    linkText = languageService.getFormattedString(2132020476),
                    hyperLinkUrl = LocalLanguageService.current.getFormattedString(2132020477),
                    textStyle = getLabelTextStyle(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = LocalTWValues.current.literals.hyperlinkBottom
                        ),
                )
                // Accept sends OnAcceptClicked with the Activity; what happens next is decided by
                // handleEvent, not by this screen.
                TWPrimaryButton(
                    text = languageService.getFormattedString(2132020487),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = LocalTWValues.current.literals.buttonSpacing
                        ),
                    onClick = { viewModel.handleEvent(ConnectAdvertisingOptionsEvent.OnAcceptClicked(activity)) }
                )
                // The semantic identifier gives this button a stable name that does not depend on
                // its localized label.
                TWOutlinedButton(
                    text = languageService.getFormattedString(2132020444),
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(identifier = "legal_terms_button_secondary"),
                    onClick = { viewModel.handleEvent(ConnectAdvertisingOptionsEvent.OnBackClicked(activity)) }
                )
            }
            // The overlay is composed last, so while isLoading is true the centered spinner is
            // drawn above the list and the buttons.
            if (state.isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = LocalTWTheme.current.currentColours().brand.primary
                    )
                }
            }
        }
    }
}
