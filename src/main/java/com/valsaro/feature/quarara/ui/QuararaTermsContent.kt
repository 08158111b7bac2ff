/*
 * Builds the Compose screen where the user accepts or rejects the Quarara terms: a title, a
 * checklist of three term items, a small-print paragraph with a learn-more link, accept and reject
 * buttons, and a restriction note. QuararaTermsDialog places QuararaTermsContent inside a
 * full-screen dialog, and QuararaTermsContent wraps the stateless Content layout. The reject
 * callback goes straight down to the reject button. The accept callback is held back until
 * viewModel.acceptTerms() returns true. All visible text is resolved through LocalLanguageService,
 * and the only mutable state is the focus flag in SmallPrint and the two accept flags in
 * QuararaTermsContent.
 */
package com.valsaro.feature.quarara.ui

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.texts.TWHyperlinkText
import com.meldalio.tworld.reusables.texts.TWSpannableText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.divider.TMODivider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Shows a subtitle caption followed by three TermItem rows in a fixed order: content, cookies,
 * then privacy.
 */
@Composable
fun TermsItemList() {
    val languageService = LocalLanguageService.current
    Column(verticalArrangement = Arrangement.Top) {
        Text(
            text = languageService.getFormattedString(R.string.quarara_terms_content_aid_caption),
            style = TMOTheme.getTypeScheme().subtitle
        )
        TermItem(languageService.getFormattedString(R.string.quarara_terms_content_content))
        TermItem(languageService.getFormattedString(R.string.quarara_terms_content_cookies))
        TermItem(languageService.getFormattedString(R.string.quarara_terms_content_privacy))
    }
}

@Composable
fun TermItem(text: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        Box(contentAlignment = Alignment.CenterStart) {
            // The checkmark has a null contentDescription, so screen readers announce only the row
            // text.
            Icon(painter = iconPainter(TMOIcon.CHECKMARK), contentDescription = null, modifier = Modifier.size(24.dp))
        }
        Text(text = text, modifier = Modifier.padding(start = 16.dp), style = TMOTheme.getTypeScheme().body)
    }
    // The divider is emitted after the Row into the caller's Column, so every item is followed by
    // a divider, including the last one.
    TMODivider()
}

@Composable
fun SmallPrint() {
    val context = LocalContext.current
    val languageService = LocalLanguageService.current
    val a11yClickLabel = languageService.getFormattedString(R.string.quarara_terms_small_print_a11y_click_label)
    val url = languageService.getFormattedString(R.string.quarara_terms_small_print_learn_more_uri)
    val uriHandler = LocalUriHandler.current
    // Kept across recompositions by remember, and updated by onFocusChanged to switch the focus
    // background on and off.
    val isFocused = remember { mutableStateOf(false) }
    val theme = LocalTWTheme.current
    // The full text is the small-print sentence, a single space, and then the learn-more
    // preference string, which is the same string passed separately as linkText.
    val spannablePrint = languageService.getFormattedString(R.string.quarara_terms_small_print)
        .plus(" ")
        .plus(languageService.getFormattedString(R.string.quarara_terms_small_print_learn_more_preference))
    val linkPrint = languageService.getFormattedString(R.string.quarara_terms_small_print_learn_more_preference)
    TWHyperlinkText(
        modifier = Modifier
            .onFocusChanged {
                isFocused.value = it.isFocused
            }
            .focusable()
            .background(if (isFocused.value) TMOTheme.colorScheme.focusBackground else Color.Unspecified)
            .semantics {
                // The accessibility manager is read each time the semantics block runs. When touch
                // exploration is off, no button role or click action is added.
                val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
                // With a screen reader active, expose the link as a clickable button
                if (am != null && am.isTouchExplorationEnabled) {
                    role = Role.Button
                    // The screen reader announces a11yClickLabel for this action. Returning true
                    // reports that the click was handled after the URL is opened.
                    onClick(a11yClickLabel) {
                        uriHandler.openUri(url)
                        true
                    }
                }
            }
            .onKeyEvent {
                // Only KeyDown opens the URL, so one Enter press opens it once rather than on both
                // down and up. Other keys return false and pass on to other handlers.
                if (it.type == KeyEventType.KeyDown &&
                    (it.key == Key.Enter || it.key == Key.NumPadEnter)
                ) {
                    uriHandler.openUri(url)
                    true
                } else false
            },
        fullText = spannablePrint,
        hyperLinkUrl = url,
        linkText = linkPrint,
        textStyle = TMOTheme.getTypeScheme().caption
    )
}

@Composable
fun Actions(onAccept: () -> Unit, onReject: () -> Unit) {
    val languageService = LocalLanguageService.current
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        TMOPrimaryButton(
            text = languageService.getFormattedString(R.string.quarara_terms_action_accept),
            onClick = onAccept,
            modifier = Modifier.fillMaxWidth()
        )
        TMOSecondaryButton(
            text = languageService.getFormattedString(R.string.quarara_terms_action_reject),
            onClick = onReject,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun Content(
    onAccept: () -> Unit,
    onReject: () -> Unit
) {
    val languageService = LocalLanguageService.current
    // Padding comes before verticalScroll, so the 20dp and 10dp insets stay outside the scrolling
    // area. On short screens the whole stack, buttons included, scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        Text(
            text = languageService.getFormattedString(R.string.quarara_terms_title),
            style = TMOTheme.getTypeScheme().title
        )
        TermsItemList()
        SmallPrint()
        Actions(onAccept = onAccept, onReject = onReject)
        // The restriction note is built from two styled spans: the restriction text in
        // interMedium14, then the disclaimer in bodySmall with a leading space so the two parts do
        // not run together.
        TWSpannableText(
            textStyle = TMOTheme.getTypeScheme().bodySmall,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            arrayListOf(
                Pair(
                    languageService.getFormattedString(R.string.quarara_terms_restriction),
                    TMOTheme.getTypeScheme().interMedium14.toSpanStyle()
                ),
                Pair(
                    " ".plus(languageService.getFormattedString(R.string.quarara_terms_restriction_disclaimer)),
                    TMOTheme.getTypeScheme().bodySmall.toSpanStyle(),
                )
            )
        )
    }
}

@Composable
fun QuararaTermsContent(
    onAccept: () -> Unit,
    onReject: () -> Unit,
    onError: (String) -> Unit,
    viewModel: QuararaTermsViewModel
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleScope = lifecycleOwner.lifecycleScope
    // isAccepting stops a second acceptTerms call from starting while one is running. isLoading
    // controls whether the progress indicator is shown.
    val isAccepting = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    // The indicator is emitted before Content in the same parent, so it appears alongside the
    // content rather than replacing it.
    if (isLoading.value) TWCircularProgressIndicator()
    Content(
        onAccept = {
            isLoading.value = true
            if (!isAccepting.value) {
                isAccepting.value = true
                // Runs in the lifecycle scope of the current LocalLifecycleOwner, so the call is
                // cancelled when that owner is destroyed.
                lifecycleScope.launch {
                    try {
                        val accepted = viewModel.acceptTerms()
                        // onAccept is called only when acceptTerms returns true. A false result
                        // just falls through to the finally block, which resets the flags.
                        if (accepted)
                            onAccept()
                    } catch (e: Exception) {
                        // A CancellationException is rethrown so that cancellation propagates. Any
                        // other exception is swallowed here, and errors are reported only through
                        // errorMessage in the finally block.
                        if (e is CancellationException) throw e
                    } finally {
                        isAccepting.value = false
                        isLoading.value = false
                        // The finally block runs on success, failure and cancellation, and it
                        // checks errorMessage every time. For example, if acceptTerms throws after
                        // the view model sets a non-empty message, both flags return to false and
                        // onError receives that message.
                        if (viewModel.errorMessage.value.isNotEmpty()) onError.invoke(viewModel.errorMessage.value)
                    }
                }
            }
        },
        onReject = onReject
    )
}

@Composable
fun QuararaTermsDialog(
    onAccept: () -> Unit,
    onReject: () -> Unit,
    onAborted: () -> Unit,
    onError: (String) -> Unit,
    viewModel: QuararaTermsViewModel
) {
    val languageService = LocalLanguageService.current
    // Closing the dialog calls onAborted, which is a separate callback from onReject, so
    // dismissing the dialog is reported differently from pressing the reject button.
    QuararaFullScreenDialog(
        title = languageService.getFormattedString(R.string.quarara_terms_title_launch_small_print),
        onClosed = onAborted
    ) {
        QuararaTermsContent(onAccept, onReject, onError, viewModel)
    }
}
