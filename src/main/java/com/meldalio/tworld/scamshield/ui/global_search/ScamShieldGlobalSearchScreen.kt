/*
 * Builds the Compose UI for a global search screen. The entry composable starts one load of recent
 * activity through the view model, then builds a scaffold whose top bar and body come from
 * separate builder functions. The other composables draw parts of the screen: a no-results panel,
 * a no-recent-activity panel, a cancel link and the search field. None of them changes state
 * directly: every user action is sent upward as a ScamShieldGlobalSearchEvent through
 * handleAction, and the caller supplies uiState. A tap on the scaffold background hides the soft
 * keyboard.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import android.app.Activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInput

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.reusables.userSearchView
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point for the screen. It starts the recent-activity fetch a single time and then hands the
 * same view model, state and action callback to BuildTheScreen.
 */
@Composable
fun ScamShieldGlobalSearchScreen(
    viewModel: ScamShieldGlobalSearchViewModel,
    uiState: ScamShieldGlobalSearchState,
    handleAction: (ScamShieldGlobalSearchEvent) -> Unit
) {
    // Because the key is the constant Unit, the effect runs when this composable first enters
    // composition and does not run again on recomposition. It runs again only if the screen leaves
    // composition and comes back.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.getRecentActivityData()
    })
    BuildTheScreen(viewModel,uiState,handleAction)

}


/**
 * Collects the theme, values, language service, keyboard controller, list state and focus source,
 * then fills the scaffold. Each of the two builder calls returns a composable lambda, and the
 * trailing () invokes that lambda inside the slot.
 */
@Composable
fun BuildTheScreen(
    viewModel: ScamShieldGlobalSearchViewModel,
    uiState: ScamShieldGlobalSearchState,
    handleAction: (ScamShieldGlobalSearchEvent) -> Unit
) {
    // The !! throws if no LanguageService has been provided to the composition above this screen.
    val languageService = LocalLanguageService.current!!
    val colors = LocalTWTheme.current.currentColours
    val values = LocalTWValues.current
    // Remembered here rather than in the body, so the list scroll position survives recomposition
    // of the body content.
    val lazyListState = rememberLazyListState()

    // Must be remembered so the same source lives across recompositions. A new instance on each
    // pass would lose the focus interactions already emitted, and isFocused would reset to false.
    val interactionSource = remember { MutableInteractionSource() }
    // Becomes true while a focus interaction from this source is active. The source is passed into
    // the app bar content, so the search field's focus drives this value.
    val isFocused = interactionSource.collectIsFocusedAsState()

    // This can be null when no keyboard controller is available, which is why the tap handler
    // below uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Needs the composition's context to be an Activity, because the cast throws a
    // ClassCastException for any other Context.
    val activity = LocalContext.current as Activity

    /**
     * Screens Template
     * */
    TWScaffold(modifier = Modifier
        .fillMaxSize()
        .background(LocalTWTheme.current.currentColours.screenBackground.primary)
        .pointerInput(Unit) {
            // pointerInput keyed on Unit installs this detector once. Taps that reach the scaffold
            // hide the keyboard, so the search field loses its keyboard when the user taps outside
            // it.
            detectTapGestures(
                onTap = {
                    keyboardController?.hide() // Hide the keyboard on tap
                }
            )
        },
        topBar = {
            BuildTheScreenAppBarContent(uiState, values, colors, interactionSource, languageService, handleAction, viewModel , isFocused ,keyboardController)()

        }, content = {
            BuildTheScreenBodyContent(
                uiState,
                values,
                colors,
                languageService,
                keyboardController,
                handleAction,
                lazyListState,
                activity
            )()
        })

}

/**
 * Panel for a search that returned nothing. A heading and divider sit at the top. Below them is a
 * centred message, a timeline label and an illustration, with a lookup-number button pushed to the
 * bottom.
 */
@Composable
fun NoResult(
    values: TWValues,
    colors: TWColours,
    languageService: LanguageService,
    handleAction: (ScamShieldGlobalSearchEvent) -> Unit
) {
    // The outer column only fills the width, and the inner column below supplies the full-height
    // area.
    Column(
        modifier = Modifier
            .background(LocalTWTheme.current.currentColours.screenBackground.primary, RectangleShape)
            .fillMaxWidth()
            .padding(
                start = values.padding.medium,
                end = values.padding.medium,
                top = values.padding.large,
                bottom = values.padding.small
            ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {


        // The content description repeats the visible string, so screen readers announce the same
        // text that is shown.
        TWText(
            text = languageService.getFormattedString(R.string.scam_shield_global_search_cheking_recent_activity),
            style = getSubtitleTextStyle(),
            color = colors.text.primary,
            modifier =
            Modifier
                .semantics {
                    this.contentDescription =
                        languageService.getFormattedString(R.string.scam_shield_global_search_cheking_recent_activity)
                }
                .padding(horizontal = values.padding.small)
                .semanticModifier(testTag = "scam_shield_global_search_text_call_activity_and_contacts")

        )

        // Stretches across the full width. Its start inset comes from optionalPaddingStart rather
        // than from the modifier padding.
        TWDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = values.padding.small),
            optionalPaddingStart = values.padding.medium
        )
        // fillMaxSize gives this column a height to share out, which the weighted spacer further
        // down depends on.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours.screenBackground.primary)
                .padding(
                    start = values.padding.medium,
                    end = values.padding.medium,
                    top = values.literal.contentTopSpacing,
                    bottom = values.padding.small
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {

            TWText(
                text = languageService.getFormattedString(R.string.scam_shield_global_search_no_results_title),
                style = getBodyTextStyle(),
                color = colors.text.primary,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .semantics {
                        this.contentDescription =
                            languageService.getFormattedString(R.string.scam_shield_global_search_no_results_title)
                    }
                    .fillMaxWidth()
                    .semanticModifier(testTag = "scam_shield_global_search_text_no_results_returned")
            )

            Spacer(modifier = Modifier.size(values.padding.medium))
            TWText(
                text = languageService.getFormattedString(R.string.scam_shield_global_search_timeline_this_week),
                style = getOverlineTextStyle(),
                color = colors.text.primary,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .semantics {
                        this.contentDescription =
                            languageService.getFormattedString(R.string.scam_shield_global_search_timeline_this_week)
                    }
                    .fillMaxWidth()
                    .semanticModifier(testTag = "scam_shield_global_search_text_past_thirty_days")
            )

            // The illustration is centred horizontally, with a top gap taken from the theme sizes.
            TWIllustration(
                illustration = R.drawable.png_timeline_no_data_1,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        top = values.sizes.illustrationTopSpacing
                    )
                    .semanticModifier(testTag = "scam_shield_global_search_image_global_search")
            )

            // The weighted spacer takes whatever vertical space is left after the fixed items.
            // This pushes the button to the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))

            // The click only sends OnClickLookupNumber through handleAction. Whatever happens next
            // is decided by the code handling that event.
            TWPrimaryButton(
                text = languageService.getFormattedString(R.string.scam_shield_global_search_button_lookup_number),
                modifier = Modifier
                    .semantics {
                        this.contentDescription =
                            languageService.getFormattedString(R.string.scam_shield_global_search_button_lookup_number)
                    }
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .semanticModifier(testTag = "scam_shield_global_search_button_lookup_number"),
                onClick = {
                    handleAction.invoke(ScamShieldGlobalSearchUiEvent.OnClickLookupNumber)
                }
            )

            // Keeps a fixed gap between the button and the bottom edge of the column.
            Spacer(modifier = Modifier.size(values.padding.medium))

        }
    }
}

/**
 * Text link that cancels the search. Screen readers get a separate talkback string, while the
 * visible label uses the plain cancel string.
 */
@Composable
fun CancelSearch(
    handleAction: (ScamShieldGlobalSearchEvent) -> Unit,
    values: TWValues,
    colors: TWColours,
    languageService: LanguageService
) {
    // The link is styled with the theme link colour and aligned to the end of its row.
    TWText(
        text = languageService.getFormattedString(R.string.scam_shield_global_search_cta_cancel),
        style = getOverlineTextStyle(),
        color = colors.text.link,
        textAlign = TextAlign.End,
        modifier = Modifier
            .semantics {
                this.contentDescription =
                    languageService.getFormattedString(R.string.scam_shield_global_search_cta_cancel_talkback)
            }
            .padding(
                start = values.padding.medium,
                top = values.padding.small
            )
            .semanticModifier(testTag = "scam_shield_global_search_text_cancel")
            .clickable {
                // clickable is applied after padding, so the touch target covers only the text and
                // not the padded margin. A tap sends OnClickCancelSearch.
                handleAction.invoke(ScamShieldGlobalSearchUiEvent.OnClickCancelSearch)
            }
    )
}

/**
 * Panel shown when there is no recent activity. It uses the same centred layout as the lower part
 * of NoResult, but it has no heading, no divider and no button.
 */
@Composable
fun NoRecentActivity(
    values: TWValues,
    colors: TWColours,
    languageService: LanguageService
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalTWTheme.current.currentColours.screenBackground.primary)
            .padding(
                start = values.padding.medium,
                end = values.padding.medium,
                top = values.literal.contentTopSpacing,
                bottom = values.padding.small
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {



        // The message text uses the same centred body style as the no-results message, and the
        // same string is used for its content description.
        TWText(
            text = languageService.getFormattedString(R.string.scam_shield_global_search_frustration_feelings),
            style = getBodyTextStyle(),
            color = colors.text.primary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .semantics {
                    this.contentDescription =
                        languageService.getFormattedString(R.string.scam_shield_global_search_frustration_feelings)
                }
                .fillMaxWidth()
                .semanticModifier(testTag = "scam_shield_global_search_text_search_call_activity_and_contacts")
        )

        Spacer(modifier = Modifier.size(values.padding.medium))

        TWText(
            text = languageService.getFormattedString(R.string.scam_shield_global_search_timeline_this_week),
            style = getOverlineTextStyle(),
            color = colors.text.primary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .semantics {
                    this.contentDescription =
                        languageService.getFormattedString(R.string.scam_shield_global_search_timeline_this_week)
                }
                .fillMaxWidth()
                .semanticModifier(testTag = "scam_shield_global_search_text_past_thirty_days")
        )

        // Uses the same illustration and the same top spacing as the no-results panel.
        TWIllustration(
            illustration = R.drawable.png_timeline_no_data_1,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    top = values.sizes.illustrationTopSpacing
                )
                .semanticModifier(testTag = "scam_shield_global_search_image_global_search")
        )

        // Nothing follows this spacer, so it only fills the leftover height inside the full-size
        // column.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Thin wrapper around userSearchView. It wires the placeholder, the accessibility label, focus
 * reporting and padding, and passes the text and clear callbacks straight through. The input is a
 * TextFieldValue, so the cursor and selection travel with the text.
 */
@Composable
fun searchBar(
    userInput: TextFieldValue,
    values: TWValues,
    colors: TWColours,
    interactionSource: MutableInteractionSource,
    languageService: LanguageService,
    onSearch: (TextFieldValue) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    onCancel: () -> Unit
) {
    // onValueChange goes straight to onSearch, so each edit reaches the caller. The clear action
    // goes to onCancel.
    userSearchView(
        colours = colors,
        interactionSource = interactionSource,
        modifier = Modifier
            .semantics {
                // Screen readers hear the current query text as the description. With an empty
                // query the description is an empty string.
                this.contentDescription = userInput.text
            }
            .onFocusChanged {
                // Reports every focus change, gained or lost, to the caller. This is separate from
                // the interactionSource, which also tracks focus for the screen's isFocused state.
                onFocusChange(it.isFocused)
            }
            .padding(
                start = values.padding.small,
                top = values.padding.small,
                end = values.padding.small
            )

            .wrapContentWidth()
            .wrapContentHeight()
            .semanticModifier(testTag = "scam_shield_global_search_text_field_searchbar"),
        placeHolder = languageService.getFormattedString(R.string.scam_shield_global_search_cta_search),
        searchText = userInput,
        onValueChange = onSearch,
        onClear = onCancel

    )
}
