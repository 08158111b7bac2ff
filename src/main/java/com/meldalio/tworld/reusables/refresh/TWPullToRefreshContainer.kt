/*
 * Wraps any content in a themed surface that responds to a pull-down gesture and overlays a
 * refresh spinner at the top centre. The caller owns the refreshing flag: releasing a pull calls
 * onPulled, and the spinner stays until the caller passes isRefreshing as false.
 */
package com.meldalio.tworld.reusables.refresh

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.surface.TWSurface

@Composable
fun TWPullToRefreshContainer(
    modifier: Modifier = Modifier,
    isRefreshing: Boolean,
    onPulled: () -> Unit,
    content: @Composable () -> Unit
) {
    // The state is remembered across recompositions and tracks isRefreshing each time.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = onPulled)
    TWSurface {
        // The caller's modifier goes on this Box inside the surface, not on the surface itself.
        Box(modifier.pullRefresh(state = pullRefreshState, enabled = true)) {
            content()
            // Drawn after content, so it sits on top of it.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(
                    Alignment.TopCenter
                ),
                backgroundColor = LocalTWTheme.current.currentColours.darkBorderThick.lightBorder,
                contentColor = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick,
                scale = true
            )
        }

    }
}

@Preview
@Composable
private fun TWPullToRefreshContainerPreview() {
    // With isRefreshing fixed at true, the preview always shows the spinner.
    TWPullToRefreshContainer(
        isRefreshing = true,
        onPulled = { },
        content = {
            Box(
                Modifier.size(1.dp).background(Color.Magenta)
            )
        }
    )
}
