/*
 * Shows a full-screen loading view with a progress indicator centered on the theme's primary
 * background, then moves focus to that indicator about 300 ms after the view first appears.
 */
package com.valsaro.prospectexperience.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import com.valsaro.core.designsystem.theme.TMOTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun HangTightLoadingView(modifier: Modifier = Modifier) {
    Surface {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(TMOTheme.getColorScheme().background.primary),
        ) {
            // Remembered so the same requester survives recomposition; the indicator's focusable
            // modifier is what lets it take the focus requested below.
            val focusRequester = remember { FocusRequester() }
            val coroutineScope = rememberCoroutineScope()
            TmoHangTightProgressIndicator(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .focusRequester(focusRequester)
                        .focusable(),
            )
            // Move focus to the progress indicator shortly after it is shown
            LaunchedEffect(Unit) {
                // The effect is keyed on Unit, so this runs once each time the view enters
                // composition, and the job is cancelled when the view leaves it.
                coroutineScope.launch {
                    // The 300 ms wait gives the indicator time to be laid out before focus is
                    // requested.
                    delay(300)
                    focusRequester.requestFocus()
                }
            }
        }
    }
}
