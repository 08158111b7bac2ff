/*
 * Shows a content card's modal body either inside a Material 3 modal bottom sheet or as a plain
 * column. Both paths take the card's modalBody, pass it through formatMessageToSpanned when a
 * LanguageService is present, and hand the text to MarkdownText. They also build an annotated copy
 * tagged "URL_INAPP" for the accessibility description and turn link clicks into
 * ContentNavigateLink events. The sheet variant reads the link from DynamicCardsState and reports
 * every close and click through its callback, while the screen variant takes the link directly and
 * calls the view model.
 */
package com.valsaro.dynamiccards.shared.compose.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.twcore.locale.LanguageService.Companion.formatMessageToSpanned

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.dynamiccards.domain.model.ContentCardLink
import com.valsaro.dynamiccards.shared.dynamicwidget.DynamicCardsEvent
import com.valsaro.dynamiccards.shared.dynamicwidget.DynamicCardsState
import com.valsaro.dynamiccards.shared.dynamicwidget.DynamicCardsViewModel
import com.valsaro.feature.commerce.reusables.MarkdownText
import com.valsaro.feature.commerce.reusables.toAnnotatedString

import timber.log.Timber

/**
 * The sheet is composed only while state.contentCardLink is non-null. A swipe, scrim tap or back
 * press each emit CloseBottomSheetModal, so the sheet stays on screen until whoever handles that
 * event clears contentCardLink. The default sheet state skips the half-expanded stop, so the sheet
 * opens straight to full height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DynamicBottomSheetModal(
    state: DynamicCardsState,
    languageService: LanguageService?,
    onDynamicCardsEvent: (event: DynamicCardsEvent) -> Unit,
    modalSheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    modifier: Modifier
) {
    val contentCardLink = state.contentCardLink
    if (contentCardLink != null) {
        // Enabled only while the sheet is visible, so a back press is not taken from the screen
        // underneath when the sheet is hidden.
        BackHandler(enabled = modalSheetState.isVisible) {
            onDynamicCardsEvent(DynamicCardsEvent.CloseBottomSheetModal)
        }

        // Swipe-down and scrim taps arrive here and send the same close event as the back handler,
        // so every way of closing goes through one event.
        ModalBottomSheet(
            onDismissRequest = {
                onDynamicCardsEvent(DynamicCardsEvent.CloseBottomSheetModal)
            },
            sheetState = modalSheetState
        ) {


            // The title row is drawn only for a non-empty modalTitle. The ?: "" keeps a null from
            // reaching TWText.
            if (!contentCardLink.modalTitle.isNullOrEmpty()) {
                TWText(
                    text = contentCardLink.modalTitle ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(testTag = "home_tab_campaigns_label"),
                    style = getMediumAltTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.primary,
                    textAlign = TextAlign.Center
                )
            }

            // Scrolls vertically so a long body stays reachable within the sheet's height. The
            // caller's modifier is applied here, inside the sheet, rather than to the sheet
            // itself.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacingScheme.large,
                        top = TMOTheme.spacingScheme.small,
                        end = TMOTheme.spacingScheme.large,
                        bottom = TMOTheme.spacingScheme.large
                    )
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The outer column centres its children, and this inner column keeps the body text
                // aligned to the start edge.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The let only checks that a LanguageService exists; the service is not
                    // passed, since formatMessageToSpanned is called on the companion. Its Spanned
                    // result is flattened by toString, dropping spans. When the service is null,
                    // or the formatter returns null, the raw body is used, with null turned into
                    // "".
                    val formattedMessage =
                        languageService?.let { formatMessageToSpanned(contentCardLink.modalBody.orEmpty()) }
                            ?.toString() ?: contentCardLink.modalBody.orEmpty()

                    // Used only to build the accessibility description. "URL_INAPP" is the same
                    // tag given to MarkdownText for link annotations.
                    val formattedMessageAnnotated =
                        toAnnotatedString(formattedMessage, Color.Unspecified, "URL_INAPP")
                    // Keyboard focus is disabled while the node is still announced with the Button
                    // role. Descendants are not merged, so link semantics inside MarkdownText
                    // remain separate. A link click logs its url and forwards it unchanged as
                    // ContentNavigateLink.
                    MarkdownText(
                        modifier = Modifier
                            .focusable(enabled = false)
                            .padding(
                                bottom = TMOTheme.spacingScheme.extraSmall
                            )
                            .semanticModifier(role = Role.Button)
                            .semantics(mergeDescendants = false) {
                                // For a body whose annotated text is "See offers", this reads "See
                                // offers link".
                                contentDescription = "${
                                    formattedMessageAnnotated.text
                                } link"
                            },
                        textColor = LocalTWTheme.current.currentColours().text.primary,
                        text = formattedMessage,
                        style = getLabelTextStyle(),
                        textAlign = TextAlign.Start,
                        onLinkClicked = {
                            Timber.tag("DynamicCards").d("markdown link clicked. url: $it")
                            onDynamicCardsEvent(DynamicCardsEvent.ContentNavigateLink(it))
                        },
                        tag = "URL_INAPP"
                    )
                }
            }
        }
    } else {
        { onDynamicCardsEvent(DynamicCardsEvent.CloseBottomSheetModal) }
    }
}


/**
 * Renders the same body as the sheet, with no title, sheet or back handling. The link is passed in
 * directly rather than read from state, and clicks go to vm.onEvent instead of a callback.
 */
@Composable
fun DynamicModalScreen(
    modifier: Modifier,
    languageService: LanguageService?,
    vm: DynamicCardsViewModel,
    contentCardLink: ContentCardLink
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // A null modalBody becomes "" here, as in the sheet.
        val formattedMessage =
            languageService?.let { formatMessageToSpanned(contentCardLink.modalBody ?: "") }
                ?.toString() ?: contentCardLink.modalBody.orEmpty()

        val formattedMessageAnnotated =
            toAnnotatedString(formattedMessage, Color.Unspecified, "URL_INAPP")
        // Uses the same semantics and the "URL_INAPP" tag as the sheet's body, so both variants
        // describe and route links in the same way.
        MarkdownText(
            modifier = Modifier
                .focusable(enabled = false)
                .padding(
                    bottom = TMOTheme.spacingScheme.extraSmall
                )
                .semanticModifier(role = Role.Button)
                .semantics(mergeDescendants = false) {
                    contentDescription = "${formattedMessageAnnotated.text} link"
                },
            textColor = LocalTWTheme.current.currentColours().text.primary,
            text = formattedMessage,
            style = getLabelTextStyle(),
            textAlign = TextAlign.Start,
            onLinkClicked = {
                Timber.tag("DynamicCards").d("markdown link clicked. url: $it")
                vm.onEvent(DynamicCardsEvent.ContentNavigateLink(it))
            },
            tag = "URL_INAPP"
        )
    }
}
