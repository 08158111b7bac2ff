/*
 * Shows the trade-in explainer as a Compose route and screen. The route connects the screen to a
 * Hilt view model, writes the cart flag into its saved state and collects its UI state. On any
 * error it composes nothing, while loading it shows a shimmer, and otherwise it shows the screen.
 * The screen has no state of its own: the first segment option decides whether the send-in or
 * go-in-store steps appear, and markdown texts have their "<!NEWLINE>" markers turned into line
 * breaks. Option taps and link taps go back to the route's two lambdas, which update the view
 * model's state, open URLs and record analytics.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.valsaro.commerce.domain.model.analytics.Channel
import com.valsaro.commerce.presentation.R
import com.valsaro.commerce.presentation.components.TextOption
import com.valsaro.commerce.presentation.components.TextOptions
import com.valsaro.commerce.presentation.components.CommerceSurface
import com.valsaro.commerce.presentation.components.SegmentControlGroup
import com.valsaro.commerce.presentation.components.shimmer.CommerceDefaultShimmer
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.navigation.DeepLinkNavigationUtils
import unnamed.TWTextView

/**
 * Route entry point. It reads cart state, device name and analytics managers from the view model
 * when a callback fires, not when it composes, so a tap always sees the current values.
 */
@Composable
fun HowTradeInWorksRoute(
    modifier: Modifier = Modifier,
    isCartExist: Boolean? = false,
    viewModel: HowTradeInWorksViewModel = hiltViewModel(),
) {
    // This runs on every recomposition, so the saved state handle always holds the latest
    // argument, including null when a caller passes null.
    viewModel.savedStateHandle["isCartExist"] = isCartExist
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause in the background and resume on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Captured here because the link callback runs outside composition and needs a Context to open
    // URLs externally.
    val context = LocalContext.current
    // Any non-null error ends the route before anything is composed: no shimmer, no scaffold, no
    // content.
    uiState.error?.let {
        return
    }
    // Loading is checked after error, so an error takes priority over a pending load; while
    // loading only the shimmer is drawn.
    if (uiState.isLoading) {
        CommerceDefaultShimmer()
        return
    }
    CommerceSurface {
        // All side effects live in these two lambdas: selection state, analytics and URL opening.
        // HowTradeInWorksScreen only reports which option or link was tapped.
        HowTradeInWorksScreen(
            uiState,
            modifier,
            onOptionSelected = { option ->
                val selectedOptionText = option.text
                if (!viewModel.cartExists) {
                    // Analytics for an option tap happen only when no cart exists, and only when
                    // the tapped text equals the content's goInStore label. A tap on any other
                    // option records nothing, but its selection below still updates.
                    when (selectedOptionText) {
                        viewModel.uiState.value.howTradeInWorksScreenContent!!.goInStore -> {
                            // Unlike the link events below, this event also carries
                            // Channel.GO_IN_STORE, and it attaches the device name under
                            // trade_in_device_name.
                            viewModel.tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackEvent(
                                label = "Learn How",
                                eventAction = "Go In Store Button Click",
                                channel = Channel.GO_IN_STORE,
                                screenName = "Trade-In : How Trade-In Works",
                                extraAttributes = mapOf(
                                    "tool_name" to "Device Trade-In",
                                    "trade_in_device_name" to viewModel.deviceName
                                )
                            )
                        }
                    }
                }
                // Only the chosen option ends up selected
                viewModel.uiState.value.textOptions?.let { textOptions ->
                    do {
                        // Compare-and-set loop. It reads the current state, builds a copy whose
                        // options are rebuilt with isSelected true only where the text matches,
                        // and retries if another writer changed the state in between. Example:
                        // options "Send it in", "Go in store" and a tap on "Go in store" give
                        // false, true. Two options with the same text would both become selected.
                        val value = viewModel.mutableUiState.value
                    } while (!viewModel.mutableUiState.compareAndSet(
                            value, value.copy(
                                textOptions = TextOptions(textOptions.items.map {
                                    TextOption(
                                        it.text,
                                        it.text == selectedOptionText
                                    )
                                })
                            )
                        )
                    )
                }
            },
            onLinkClicked = { label, url ->
                DeepLinkNavigationUtils.openUrlExternal(
                    context,
                    url
                )
                val deviceName = viewModel.deviceName
                val analyticsManager = viewModel.tradeInAnalyticManager
                val mCartExist = viewModel.cartExists
                when (label) {
                    "Learn how" -> {
                        // The URL has already been opened externally above, whatever the label.
                        // Labels must equal the markdown action text exactly. Any other label is
                        // not tracked but still navigates.
                        if (mCartExist) {
                            // With a cart, logButtonInteraction(label, action) is used. Without
                            // one, trackEvent sends the same screen name plus the tool name and
                            // device name. The same split repeats for every label below.
                            viewModel.logButtonInteraction(
                                "Learn How",
                                "Learn About Trade In"
                            )
                        } else {
                            // The no-cart event for "Learn how" uses the eventAction "How Trade In
                            // Works Details Learn How" and the label "Learn How", so the event's
                            // label casing differs from the markdown link text that is matched.
                            analyticsManager.upgradeBaseAnalyticsManager.trackEvent(
                                eventAction = "How Trade In Works Details Learn How",
                                label = "Learn How",
                                screenName = "Trade-In : How Trade-In Works",
                                extraAttributes = mapOf(
                                    "tool_name" to "Device Trade-In",
                                    "trade_in_device_name" to deviceName
                                )
                            )
                        }
                    }

                    "Find a store near me" -> {
                        // "Find a store near me" comes from the findStore markdown in the
                        // go-in-store card, or from any detail text whose link action has this
                        // exact wording.
                        if (mCartExist) {
                            viewModel.logButtonInteraction(
                                "Find a Store Near Me",
                                "Find a Store Near Me"
                            )
                        } else {
                            // The no-cart store event uses "Find Store Near Me Click" as its
                            // action and title-cased "Find a Store Near Me" as its label.
                            analyticsManager.upgradeBaseAnalyticsManager.trackEvent(
                                eventAction = "Find Store Near Me Click",
                                label = "Find a Store Near Me",
                                screenName = "Trade-In : How Trade-In Works",
                                extraAttributes = mapOf(
                                    "tool_name" to "Device Trade-In",
                                    "trade_in_device_name" to deviceName
                                )
                            )
                        }
                    }

                    "How to back up my device" -> {
                        // With a cart, the interaction is logged with the action "Details How to
                        // backup Device", which is worded differently from the no-cart action
                        // below.
                        if (mCartExist) {
                            viewModel.logButtonInteraction(
                                "How to Back Up My Device",
                                "Details How to backup Device"
                            )
                        } else {
                            // The no-cart backup event sends "Check How To Back Up Device Click"
                            // together with the tool name and device name.
                            analyticsManager.upgradeBaseAnalyticsManager.trackEvent(
                                label = "How to Back Up My Device",
                                eventAction = "Check How To Back Up Device Click",
                                screenName = "Trade-In : How Trade-In Works",
                                extraAttributes = mapOf(
                                    "tool_name" to "Device Trade-In",
                                    "trade_in_device_name" to deviceName
                                )
                            )
                        }
                    }
                }

            }
        )
    }

}

/**
 * Stateless screen. Everything comes from uiState and every user action goes out through
 * onOptionSelected or onLinkClicked. onLinkClicked receives the link's action text as the label
 * and its URL.
 */
@Composable
fun HowTradeInWorksScreen(
    uiState: HowTradeInWorksUiState,
    modifier: Modifier = Modifier,
    onOptionSelected: (TextOption) -> Unit,
    onLinkClicked: (String, String) -> Unit
) {

    // The scaffold always fills the screen with a fresh Modifier. The caller's modifier is applied
    // only to the inner Column.
    TWScaffold(modifier = Modifier.fillMaxSize(),
        topBar = ComposableSingletonsHowTradeInWorksScreenKt.howTradeInWorksScreenLambda,
        content = {
            uiState.howTradeInWorksScreenContent?.run {
                Column(
                    modifier = modifier.padding(TMOTheme.spacingScheme.large),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The segment control appears only when options exist, and it passes the tap
                    // straight to the route, which owns the selection update.
                    uiState.textOptions?.let {
                        SegmentControlGroup(
                            it,
                            onOptionSelected = onOptionSelected,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    // Only a selected first option picks the send-in branch. No options, an empty
                    // list or an unselected first option all fall to the go-in-store branch.
                    // Example: with options "Send it in" (false) and "Go in store" (true), the
                    // else branch renders.
                    val isSendItInSelected = uiState.textOptions?.items?.firstOrNull()?.isSelected == true
                    if (isSendItInSelected) {
                        // The title is marked as a heading so screen readers can jump to it, and
                        // its description equals the visible text.
                        sendItInSection?.sendItInTitle?.let {
                            Text(
                                modifier = Modifier
                                    .padding(top = TMOTheme.spacingScheme.extraLarge)
                                    .semantics(mergeDescendants = false) {
                                        heading()
                                        contentDescription = it
                                    },
                                text = it,
                                style = TMOTheme.typeScheme.headline
                            )
                        }
                        // A plain let runs even when the section or subtitle is null. The
                        // isNullOrBlank check is what skips null, empty and whitespace-only
                        // subtitles, and the assertions after it rely on that check.
                        sendItInSection?.sendItInSubTitle.let { subTitle ->
                            if (subTitle.isNullOrBlank().not()) {
                                Text(
                                    modifier = Modifier.semantics(mergeDescendants = false) {
                                        contentDescription = subTitle!!
                                    },
                                    text = subTitle!!,
                                    style = TMOTheme.typeScheme.bodyMedium
                                )
                            }
                        }
                        // Each detail becomes a numbered step. The number is the list index plus
                        // one, and the dot is joined to the title with no space: index 0 with
                        // title "Back up" gives "1.Back up".
                        sendItInSection?.sendItInDetails?.let { sendItInDetailsList ->
                            sendItInDetailsList.forEachIndexed { index, details ->
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    val titleName = "${(index + 1)}.${details.title}"
                                    TWTextView(
                                        textModel = titleName,
                                        textStyle = getHintTextStyle(),
                                        textColor = LocalTWTheme.current.colours.text.primary,
                                        type = "PLAIN",
                                        modifier = Modifier.padding(top = TMOTheme.spacingScheme.extraLarge)
                                    )

                                    // "<!NEWLINE>" markers in the content become real line breaks
                                    // before the markdown is rendered. A subtitle without markers
                                    // passes through unchanged.
                                    val sublabelText =
                                        details.subTitle.replace("<!NEWLINE>", "\n")
                                    val markdownColor = LocalTWTheme.current.colours.text.primary
                                    TWTextView(
                                        textModel = sublabelText,
                                        textStyle = getLabelTextStyle(),
                                        textColor = markdownColor,
                                        type = "MARKDOWN",
                                        modifier = Modifier.padding(start = TMOTheme.spacingScheme.medium),
                                        onLinkClick = { _, action, url -> onLinkClicked(action, url) },
                                        linkColor = TMOTheme.colorScheme.palette.lightPrimary
                                    )
                                    // The link line appears only for non-empty linkText. Its
                                    // locals shadow the subtitle's locals of the same names inside
                                    // this block only.
                                    if (details.linkText.isNotEmpty()) {
                                        val sublabelText =
                                            details.linkText.replace("<!NEWLINE>", "\n")
                                        val markdownColor = LocalTWTheme.current.colours.text.primary
                                        TWTextView(
                                            textModel = sublabelText,
                                            textStyle = TMOTheme.typeScheme.link,
                                            textColor = markdownColor,
                                            type = "MARKDOWN",
                                            modifier = Modifier.padding(start = TMOTheme.spacingScheme.large),
                                            onLinkClick = { _, action, url -> onLinkClicked(action, url) },
                                            linkColor = TMOTheme.colorScheme.palette.lightPrimary
                                        )
                                    }
                                }
                            }
                        }
                        // The concern note is the last item in the send-in branch and is shown as
                        // plain label text, not markdown, so links in it do not respond to taps.
                        sendItInSection?.sendItInConcern?.let {
                            Text(
                                modifier = Modifier
                                    .padding(top = TMOTheme.spacingScheme.extraLarge)
                                    .semantics(mergeDescendants = false) { contentDescription = it },
                                text = it,
                                style = getLabelTextStyle()
                            )
                        }
                    } else {
                        // This title is also a heading, but unlike the send-in title it sets no
                        // explicit contentDescription, so screen readers read its text.
                        goInStoreSection?.goInStoreTitle?.let {
                            Text(
                                modifier = Modifier
                                    .padding(top = TMOTheme.spacingScheme.extraLarge)
                                    .semantics(mergeDescendants = false) { heading() },
                                text = it,
                                style = TMOTheme.typeScheme.headline
                            )
                        }
                        // Go-in-store steps use the same numbering and marker replacement as the
                        // send-in steps, but the step title is a plain Text instead of a
                        // TWTextView.
                        goInStoreSection?.goInStoreDetails?.let {
                            it.forEachIndexed { index, details ->
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    val titleName = "${(index + 1)}.${details.title}"
                                    // Here the step title is a Compose Text, so its semantics can
                                    // set the description to the numbered title, such as "2.Visit
                                    // a store".
                                    Text(
                                        modifier = Modifier
                                            .padding(top = TMOTheme.spacingScheme.extraLarge)
                                            .semantics(mergeDescendants = false) {
                                                traversalIndex = 0f
                                                contentDescription = titleName
                                            },
                                        text = titleName,
                                        style = getHintTextStyle()
                                    )
                                    val sublabelText =
                                        details.subTitle.replace("<!NEWLINE>", "\n")
                                    // Declared in the step's Column scope, so the link line below
                                    // reuses this colour instead of reading the theme again.
                                    val markdownColor = LocalTWTheme.current.colours.text.primary
                                    TWTextView(
                                        textModel = sublabelText,
                                        textStyle = getLabelTextStyle(),
                                        textColor = markdownColor,
                                        type = "MARKDOWN",
                                        modifier = Modifier.padding(start = TMOTheme.spacingScheme.medium),
                                        onLinkClick = { _, action, url -> onLinkClicked(action, url) },
                                        linkColor = TMOTheme.colorScheme.palette.lightPrimary
                                    )
                                    // The link text gets the same marker replacement.
                                    if (details.linkText.isNotEmpty()) {
                                        TWTextView(
                                            textModel = details.linkText.replace("<!NEWLINE>", "\n"),
                                            textStyle = TMOTheme.typeScheme.link,
                                            textColor = markdownColor,
                                            type = "MARKDOWN",
                                            modifier = Modifier.padding(start = TMOTheme.spacingScheme.large),
                                            onLinkClick = { _, action, url -> onLinkClicked(action, url) },
                                            linkColor = TMOTheme.colorScheme.palette.lightPrimary
                                        )
                                    }
                                }
                            }
                        }
                        // The store card always appears in the go-in-store branch, even when there
                        // are no steps, and it sits after them.
                        val mTwThemeSpec = LocalTWValues.current
                        TWCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(mTwThemeSpec.literals.medium),
                            cornerRadius = mTwThemeSpec.cards.cornerRadius,
                            backgroundColor = LocalTWTheme.current.currentColours.card.bodyColor,
                        ) {
                            // A row with the map image on the left and the find-store markdown on
                            // the right, centred vertically.
                            Row(
                                modifier = Modifier.padding(TMOTheme.spacingScheme.large),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Decorative: with a null contentDescription, accessibility
                                // services skip it. ContentScale.None draws the drawable at its
                                // own size.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_map_off_1),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .background(
                                            color = TMOTheme.colorScheme.background.primary,
                                            shape = RectangleShape
                                        ),
                                    contentScale = ContentScale.None
                                )
                                // When findStore is null, the card holds only the image. Otherwise
                                // its markers become line breaks before rendering.
                                goInStoreSection?.findStore?.replace(
                                    "<!NEWLINE>",
                                    "\n"
                                )?.let {
                                    // This link is the only one whose colour follows the system
                                    // dark theme. Every other link in the screen always uses
                                    // lightPrimary.
                                    TWTextView(
                                        textModel = it,
                                        textStyle = getSmallAltTextStyle(),
                                        textColor = LocalTWTheme.current.colours.text.primary,
                                        type = "MARKDOWN",
                                        modifier = Modifier.padding(start = TMOTheme.spacingScheme.small),
                                        onLinkClick = { _, action, url -> onLinkClicked(action, url) },
                                        linkColor = if (isSystemInDarkTheme()) TMOTheme.colorScheme.palette.darkPrimary else TMOTheme.colorScheme.palette.lightPrimary
                                    )
                                }
                            }
                        }
                    }
                }
            }
        })
}
