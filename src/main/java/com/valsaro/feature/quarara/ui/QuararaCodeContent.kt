/*
 * Renders the quarara code screen from the state held by QuararaCodeViewModel: its code string and
 * its isEnded, isAuthorizing and isFailed flags. QuararaCodeContent first chooses between a
 * spinner and the code text inside a bordered card. It then shows either an error-styled notice,
 * or a warning notice followed by a button that calls viewModel.startSession(). QuararaCodeDialog
 * hosts that content in QuararaFullScreenDialog, and when the dialog is aborted it sets
 * viewModel.cleared before calling the caller's onAborted. All visible text is resolved through
 * the language service from the composition locals.
 */
package com.valsaro.feature.quarara.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.model.util.CoreUtility

/**
 * Shows the quarara code card, then either an error-styled notice (session still running) or a
 * warning notice with a restart button (session ended or failed). It reads viewModel.state
 * directly each time, so the flags are taken from whatever state is current when this recomposes.
 */
@Composable
fun QuararaCodeContent(viewModel: QuararaCodeViewModel) {
    val themeHolder = LocalTWTheme.current
    // Dark mode is looked up through CoreUtility with the current Android context. It is used only
    // to tint the warning icons white in the ended/failed branch below.
    val darkModeEnabled = CoreUtility(LocalContext.current).isDarkModeEnabled()
    val languageService = LocalLanguageService.current

    Column(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)
    ) {
        Text(
            languageService.getFormattedString(R.string.cobrowsing_code_screen_title),
            style = TMOTheme.typeScheme.headline
        )
        Spacer(Modifier.height(24.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent)
                .border(
                    BorderStroke(1.dp, TMOTheme.colorScheme.border.primary),
                    RoundedCornerShape(12.dp)
                )
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The spinner appears only while no flag is set and no code has arrived yet. If any of
            // isEnded, isAuthorizing or isFailed is true, the text branch renders even with an
            // empty code. For example, isAuthorizing = true with code = "" shows an empty Text,
            // not the spinner.
            if (viewModel.state.run { !isEnded && !isAuthorizing && !isFailed && code.isEmpty() }) {
                TWCircularProgressIndicator()

            } else {
                // The visible text and the semantics description both read state.code, so they
                // always match. A code of "4821" is shown as is and announced as "4 8 2 1".
                val displayed = viewModel.state.code
                Text(
                    displayed,
                    style = TMOTheme.typeScheme.headline,
                    modifier = Modifier.semantics {
                        // this makes TalkBack announce each digit
                        contentDescription = viewModel.state.code
                            .toCharArray()
                            .joinToString(" ")
                    }
                )

            }
        }
        // The error-styled notice covers every state that is neither ended nor failed, including
        // authorizing and plain code display. The else branch is taken as soon as isEnded or
        // isFailed is true.
        if (!viewModel.state.isEnded && !viewModel.state.isFailed) {
            Spacer(Modifier.height(29.dp))
            Surface(
                modifier = Modifier.background(
                    themeHolder.currentColours().errorNoticeBar.backgroundColor,
                    RoundedCornerShape(4.dp)
                ),
                tonalElevation = 16.dp,
                shadowElevation = 4.dp
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Image(
                        TMOIcon.ERROR_FILLED.iconPainter(),
                        contentDescription = null,
                        modifier = Modifier.height(24.dp),
                        colorFilter = ColorFilter.tint(themeHolder.currentColours().errorNoticeBar.contentColor)
                    )
                    Text(
                        languageService.getFormattedString(R.string.cobrowsing_code_warn),
                        color = themeHolder.currentColours().errorNoticeBar.contentColor,
                        style = TMOTheme.typeScheme.label
                    )
                }
            }
        } else {
            Spacer(Modifier.height(24.dp))
            // The warning surface uses RectangleShape, while the running-state notice uses 4.dp
            // rounded corners.
            Surface(
                modifier = Modifier.background(
                    themeHolder.currentColours().warningNoticeBar.background,
                    RectangleShape
                ),
                tonalElevation = 16.dp,
                shadowElevation = 4.dp,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Inside the ended/failed branch, isEnded is checked first, so a state with
                    // both flags set shows the session-stopped text. The cobrowsing_code_warning
                    // text appears only when isFailed is true and isEnded is false. Both cases use
                    // the same warning icon and tint.
                    if (viewModel.state.isEnded) {
                        Image(
                            TMOIcon.WARNING_FILLED.iconPainter(),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(if (darkModeEnabled) Color.White else themeHolder.currentColours().warningNoticeBar.text)
                        )
                        Text(
                            languageService.getFormattedString(R.string.cobrowsing_code_proposal_session_stopped),
                            style = TMOTheme.typeScheme.body
                        )
                    } else {
                        Image(
                            TMOIcon.WARNING_FILLED.iconPainter(),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(if (darkModeEnabled) Color.White else themeHolder.currentColours().warningNoticeBar.text)
                        )
                        Text(
                            languageService.getFormattedString(R.string.cobrowsing_code_warning),
                            style = TMOTheme.typeScheme.body
                        )
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
            // The restart button exists only in the ended/failed branch. Its click only calls
            // viewModel.startSession(). Any later change on screen comes from the state values
            // read above when this recomposes.
            TMOPrimaryButton(

                onClick = {
                    viewModel.startSession()
                },
                modifier = Modifier.fillMaxWidth(),
                text = languageService.getFormattedString(R.string.proposal_session_start_new_button),
            )
        }
        // This bottom spacer sits outside the if/else, so both branches end with the same 29.dp
        // gap.
        Spacer(Modifier.height(29.dp))

    }
}

/**
 * Wraps QuararaCodeContent in QuararaFullScreenDialog. The title string and the abort lambda are
 * passed positionally, and the trailing lambda supplies the dialog body.
 */
@Composable
fun QuararaCodeDialog(
    viewModel: QuararaCodeViewModel,
    onAborted: () -> Unit
) {
    val languageService = LocalLanguageService.current
    QuararaFullScreenDialog(languageService.getFormattedString(R.string.cobrowsing_code_screen_panel_title),
        {
            // cleared is set on the view model before onAborted runs, so the caller's callback
            // already sees the flag as true.
            viewModel.cleared =  true
            onAborted()
        }) {
       QuararaCodeContent(viewModel)
    }
}
