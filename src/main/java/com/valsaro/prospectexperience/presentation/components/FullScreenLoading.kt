/*
 * Shows a translucent full-screen overlay with a centered logo progress indicator, then moves
 * focus onto that indicator after a short wait. A remembered focus requester ties the indicator to
 * the launched effect that requests focus.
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
fun FullScreenLoadingView(modifier: Modifier = Modifier) {
    // The Surface and the Box both apply the same 25% alpha primary background color.
    Surface(color = TMOTheme.colorScheme.background.primary.copy(alpha = 0.25f)) {
        Box(
            modifier
                .fillMaxSize()
                .background(TMOTheme.colorScheme.background.primary.copy(alpha = 0.25f)),
            Alignment.TopStart,
        ) {
            // Remembered so recomposition keeps the same requester that is attached to the
            // indicator.
            val requester: FocusRequester = remember { FocusRequester() }
            val scope = rememberCoroutineScope()
            // The indicator takes focus only because focusable follows focusRequester in its
            // modifier chain.
            TmoLogoProgressIndicator(
                Modifier
                    .align(Alignment.Center)
                    .focusRequester(requester)
                    .focusable(),
            )
            // Move focus to the indicator shortly after it is shown
            LaunchedEffect(Unit) { scope.launch { delay(300); requester.requestFocus() } }
        }
    }
}
