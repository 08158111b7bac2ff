/*
 * Builds the Compose UI for the reverse number lookup screen. The layout has a search bar in the
 * scaffold's top bar, and a body with a title, a hint, an illustration and a bottom panel holding
 * Lookup and Cancel buttons. What is drawn comes from ScamShieldReverseNumberLookupState:
 * numberSearchText fills the field, enableLookup gates the Lookup button and its colour,
 * showLoader shows spinners, and isErrorLookup shows an error dialog. Input flows back on two
 * paths: text edits and the clear icon call viewModel.onEvent directly, while button presses and
 * the dialog's OK go through handleAction.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.reusables.userSearchView
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun ScamShieldReverseNumberLookupScreen(
    viewModel: ScamShieldReverseNumberLookupViewModel,
    uiState: ScamShieldReverseNumberLookupState,
    handleAction: (ScamShieldReverseNumberLookupEvent) -> Unit
) {
    // Entry point; passes everything unchanged to BuildTheScreen, so callers supply both the view
    // model and a state snapshot.
    BuildTheScreen(viewModel, uiState, handleAction)
}

@Composable
fun BuildTheScreen(
    viewModel: ScamShieldReverseNumberLookupViewModel,
    state: ScamShieldReverseNumberLookupState,
    handleAction: (ScamShieldReverseNumberLookupEvent) -> Unit
) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current
    // Remembered so the same interaction source survives recomposition and stays tied to the
    // search view it is handed to.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused: Boolean by interactionSource.collectIsFocusedAsState()

    // The controller can be null when no software keyboard is available, which is why every hide
    // call below uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The pointerInput key is Unit, so the tap detector is set up once and not restarted on each
    // recomposition. The clear icon is wired to send OnNumberSearchTextChanged with an empty
    // string, which empties the field the same way typing would.
    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(colours.screenBackground.color)
            .pointerInput(Unit) {
                // Tapping outside the search field hides the keyboard
                detectTapGestures(onTap = { keyboardController?.hide() })
            },
        topBar = {
            searchBar(
                state.numberSearchText,
                values,
                colours,
                interactionSource,
                languageService,
                { viewModel.onEvent(ScamShieldReverseNumberLookupEvent.OnNumberSearchTextChanged(it.text)) },
                {
                    // Hides the keyboard only when the field loses focus; gaining focus leaves it
                    // alone.
                    if (!it.isFocused) {
                        keyboardController?.hide()
                    }
                },
                { viewModel.onEvent(ScamShieldReverseNumberLookupEvent.OnNumberSearchTextChanged("")) }
            )
        },
        content = {
            ReverseNumberLookup(values, colours, languageService, state, handleAction)
        }
    )
}

/**
 * Shows the lookup error message with a single OK action. onDismissRequest does nothing, so
 * tapping outside or pressing back sends no event; only OK sends ErrorDialogDismissed. The dialog
 * keeps showing for as long as the caller's state has isErrorLookup set.
 */
@Composable
fun ShowDialog(
    languageService: LanguageService?,
    handleAction: (ScamShieldReverseNumberLookupEvent) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Both strings are resolved on every recomposition through the nullable language service,
        // so they follow the current language.
        val message = languageService.getFormattedString(R.string.reverse_number_lookup_error_message)
        val positiveText = languageService.getFormattedString(R.string.button_text_ok)
        TWDialog(
            modifier = Modifier,
            title = "",
            text = message,
            positiveButton = TMODialogAction(
                label = positiveText,
                onClick = { handleAction(ScamShieldReverseNumberLookupAction.ErrorDialogDismissed) }
            ),
            onDismissRequest = {}
        )
    }
}

/**
 * Thin wrapper that fixes the padding and accessibility setup of userSearchView and forwards its
 * three callbacks unchanged.
 */
@Composable
internal fun searchBar(
    value: TextFieldValue,
    values: TWValues,
    colours: TWColours,
    source: MutableInteractionSource,
    service: LanguageService?,
    onSearchTextChanged: (TextFieldValue) -> Unit,
    onFocusChange: (FocusState) -> Unit,
    onCancelIconClicked: () -> Unit
) {
    // Start, top and end all use the small padding; no bottom padding is applied.
    val paddings = values.paddings
    val paddingStart = paddings.small
    val paddingTop = paddings.small
    val paddingEnd = paddings.small

    // onFocusChanged comes first in the chain so it reports the field's own focus changes. The
    // semantics block sets contentDescription to the current text, so accessibility tools read
    // back the typed number rather than the placeholder.
    userSearchView(
        colours = colours,
        interactionSource = source,
        modifier = Modifier
            .onFocusChanged { onFocusChange(it) }
            .padding(start = paddingStart, top = paddingTop, end = paddingEnd)
            .wrapContentHeight()
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { contentDescription = value.text }
            .semanticModifier("scam_shield_reverse_number_lookup_text_field_searchbar"),
        placeHolder = service.getFormattedString(R.string.reverse_number_hint_text_view),
        searchText = value,
        onValueChange = onSearchTextChanged,
        onClear = onCancelIconClicked
    )

}

/**
 * Lays out the body from top to bottom and maps each state flag to a visible element. Button
 * clicks are turned into ScamShieldReverseNumberLookupAction values passed to handleAction.
 */
@Composable
fun ReverseNumberLookup(
    values: TWValues,
    colours: TWColours,
    languageService: LanguageService?,
    state: ScamShieldReverseNumberLookupState,
    handleAction: (ScamShieldReverseNumberLookupEvent) -> Unit
) {
    val paddings = values.paddings
    val literals = values.literals

    // Background is read again from LocalTWTheme instead of the colours parameter, though both
    // come from the same current theme.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalTWTheme.current.currentColours().screenBackground.color)
            .padding(top = values.literals.topSpacing)
    ,verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The dialog and loader are emitted inside this Column before the title, so they are
        // composed on each recomposition where their flag is true.
        if (state.isErrorLookup) {
            ShowDialog(languageService, handleAction)
        }

        // showLoader drives both this screen-level spinner and the spinner inside the Lookup
        // button further down.
        if (state.showLoader) {
            ShowLoader(colours)
        }

        // The content description repeats the visible title text, so screen readers announce the
        // same words that are shown.
        val title = languageService.getFormattedString(R.string.reverse_number_screen_search_text)
        TWText(
            text = title,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = languageService.getFormattedString(R.string.reverse_number_screen_search_text)
                }
                .fillMaxWidth()
                .semanticModifier("scam_shield_reverse_number_lookup_text_reverse_number_lookup"),
            color = colours.text.color,
            style = getBoldBodyTextStyle(),
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(paddings.mediumLarge))

        val hint = languageService.getFormattedString(R.string.reverse_number_lookup_hint_text)
        TWText(
            text = hint,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = languageService.getFormattedString(R.string.reverse_number_lookup_hint_text)
                }
                .fillMaxWidth()
                .semanticModifier("scam_shield_reverse_number_lookup_text_enter_a_phone_no_with_area_code"),
            color = colours.text.color,
            style = getOverlineTextStyle(),
            textAlign = TextAlign.Center
        )

        // The illustration reuses the title string as its description instead of having its own.
        TWIllustration(
            R.drawable.bitmap_reverse_number_loookup,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = languageService.getFormattedString(R.string.reverse_number_screen_search_text)
                }
                .align(Alignment.CenterHorizontally)
                .padding(top = paddings.imageTop)
                .semanticModifier("scam_shield_reverse_number_lookup_image_reverse_number_lookup")
        )

        // Weighted spacer takes all leftover height, pushing the button panel to the bottom of the
        // Column.
        Spacer(Modifier.weight(1f))

        // Bottom panel on the surface colour with a square background; the inner buttons add their
        // own small padding on top of this panel padding.
        Column(
            modifier = Modifier
                .background(colours.screenBackground.surface, RectangleShape)
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(
                    start = paddings.mediumLarge,
                    top = paddings.large,
                    end = paddings.mediumLarge,
                    bottom = paddings.large
                )
        ) {
            // All four corners get the same theme radius.
            val cornerSize = CornerSize(literals.cornerRadius)
            // Clicking sends LookupClicked. enabled follows state.enableLookup, so while it is
            // false the button ignores taps and shows the fixed translucent colour instead of the
            // primary colour.
            Button(
                onClick = { handleAction(ScamShieldReverseNumberLookupAction.LookupClicked) },
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        contentDescription = languageService.getFormattedString(R.string.lookup_button_text)
                    }
                    .fillMaxWidth()
                    .padding(paddings.small)
                    .semanticModifier("scam_shield_reverse_number_lookup_button_lookup"),
                enabled = state.enableLookup,
                shape = RoundedCornerShape(cornerSize, cornerSize, cornerSize, cornerSize),
                // Greyed out while the lookup is not enabled
                colors = ButtonDefaults.buttonColors(if (state.enableLookup) colours.primary.color else Color(0x1F767680))
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                    // While loading, a spinner and a medium-width gap are placed before the label
                    // inside the same centred row; the label stays visible.
                    if (state.showLoader) {
                        CircularProgressIndicator(modifier = Modifier.semanticModifier("scam_shield_reverse_number_lookup_loader_lookup"), color = colours.primary.surface)
                        Spacer(modifier = Modifier.width(values.paddings.medium))
                    }
                    Text(text = languageService.getFormattedString(R.string.lookup_button_text), color = colours.primary.surface)
                }
            }

            // Cancel is always enabled and sends CancelClicked regardless of loading or error
            // state.
            TWOutlinedButton(
                text = languageService.getFormattedString(R.string.button_cancel_text),
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        contentDescription = languageService.getFormattedString(R.string.button_cancel_text)
                    }
                    .padding(paddings.small)
                    .semanticModifier("scam_shield_reverse_number_lookup_button_cancel")
                    .fillMaxWidth(),
                onClick = { handleAction(ScamShieldReverseNumberLookupAction.CancelClicked) }
            )
        }
    }
}

/**
 * Centres a primary-coloured spinner in a Box that fills all the space its parent allows.
 */
@Composable
fun ShowLoader(colours: TWColours) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(
                    Alignment
                        .Center
                )
                .semanticModifier("scam_shield_manage_list_loader"),
            color = colours.primary.color
        )
    }
}
