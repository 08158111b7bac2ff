/*
 * Renders a card's markdown text and routes taps on its links to the dynamic cards view model. The
 * text may first pass through the language service formatter, then is styled, colored and aligned
 * from the card spec. Links containing the deeplink scheme followed by "modal" open a bottom sheet
 * modal for the card, carrying the link's id query parameter. All other links become navigation
 * events, and the view model state is checked on each tap so a second modal is not opened.
 */
package com.valsaro.dynamiccards.shared.compose.views

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.dynamiccards.domain.model.SectionPlacement
import com.valsaro.dynamiccards.shared.compose.utils.createFontTextStyle
import com.valsaro.dynamiccards.shared.compose.utils.getFontColor
import com.valsaro.dynamiccards.shared.compose.utils.getTextAlignment
import com.valsaro.dynamiccards.shared.dynamicwidget.DynamicCardsEvent
import com.valsaro.dynamiccards.shared.dynamicwidget.DynamicCardsViewModel
import com.valsaro.dynamiccards.shared.tags.DynamicCardSpec
import com.valsaro.feature.commerce.reusables.MarkdownText
import com.valsaro.feature.commerce.reusables.toAnnotatedString
import com.meldalio.tworld.twcore.locale.LanguageService.Companion.formatMessageToSpanned

import android.net.Uri

import timber.log.Timber

@Composable
fun DynamicMarkdownText(
    modifier: Modifier,
    languageService: LanguageService?,
    dynamicCardsViewModel: DynamicCardsViewModel,
    dynamicCardSpec: DynamicCardSpec,
    sectionId: String,
    cardId: String,
    markdownText: String?,
    placement: SectionPlacement
) {
    // Null or empty text renders nothing, and this return comes before the state is collected.
    if (markdownText.isNullOrEmpty()) {
        return
    }
    val state by dynamicCardsViewModel.state.collectAsStateWithLifecycle()

    // Without a language service the raw markdown is used unchanged; with one, the formatted
    // spanned text is turned back into a plain string.
    val formattedText = languageService?.let { formatMessageToSpanned(markdownText) }
    val disclaimerMarkdown = formattedText?.toString() ?: markdownText
    // The annotated string serves only as the plain text for the accessibility description; the
    // markdown itself goes to MarkdownText.
    val disclaimerAnnotatedText =
        toAnnotatedString(disclaimerMarkdown, Color.Blue, "URL_INAPP")


    val cardSpec = dynamicCardSpec.cardSpec
    val textStyle: TextStyle = createFontTextStyle(
        fontStyle = cardSpec.fontStyle,
        textAlignHorizontalTypes = cardSpec.cardHorizontalAlign
    )
    val fontColor = getFontColor(cardSpec.fontStyle)
    val textAlignment = cardSpec.cardHorizontalAlign.getTextAlignment()

    MarkdownText(
        text = disclaimerMarkdown,
        modifier = modifier
            .fillMaxWidth()
            .focusable(false)
            .padding(bottom = TMOTheme.spacingScheme.verticalSpacing)
            .semanticModifier(role = Role.Button)
            .semantics(mergeDescendants = false) {
                // For example, text reading "View terms" is announced as "View terms link".
                contentDescription =
                    (disclaimerAnnotatedText.text) + " link"
            },
        onLinkClicked = { link ->
            //if modal
            if (link.contains(dynamicCardsViewModel.deeplinkUtils.schemeUri + "modal")) {
                // A tap is ignored only when a modal is open and a content card link is set; an
                // open modal with a null link still lets a new one open.
                if (state.isModalOpen && state.contentCardLink != null) {
                    Timber.tag("DynamicCards")
                    Timber.d("MODAL ALREADY open. url: $link")
                } else {
                    Timber.tag("DynamicCards")
                    Timber.d("opening modal. url: $link")
                    val uri: Uri = Uri.parse(link)
                    // For a link ending in "modal?id=abc" this yields "abc"; without an id
                    // parameter it is null and the event is still sent.
                    val contentCardID: String? = uri.getQueryParameter("id")

                    dynamicCardsViewModel.onEvent(
                        DynamicCardsEvent.OpenBottomSheetModal(placement, sectionId, cardId, contentCardID)
                    )
                }
            } else {
                Timber.tag("DynamicCards")
                Timber.d("markdown open link: $link")
                // Any link without the modal pattern is handed to the view model for navigation.
                dynamicCardsViewModel.onEvent(DynamicCardsEvent.ContentNavigateLink(link))
            }
        },
        style = textStyle,
        textAlign = textAlignment,
        textColor = fontColor,
        tag = "URL_INAPP"
    )
}
