/*
 * Shell shared by the debug screens: a scaffold whose top bar shows the title from
 * RootScreenState, with a full-size box holding the content the caller supplies. RootScreenWrapper
 * obtains the view model, collects its state and hands it to RootScreen. RootScreen then passes
 * the content through RootScreenContent.
 */
package com.valsaro.debug.presentation.screens.root

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.scaffold.TWScaffold

@Composable
fun RootScreen(
    modifier: Modifier = Modifier,
    state: RootScreenState,
    content: @Composable () -> Unit
) {
    TWScaffold(
        modifier = modifier
            .fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(state.topBarTitle)
        }
    ) {
        RootScreenContent(
            modifier = Modifier
                .fillMaxSize(1f),
            content = content
        )
    }
}

@Composable
fun RootScreenContent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        content()
    }
}

@Composable
fun RootScreenWrapper(
    modifier: Modifier = Modifier,
    viewModel: RootScreenViewModel = hiltViewModel(),
    content: @Composable () -> Unit
) {
    // By default collection runs only while the lifecycle is at least STARTED, so the title does
    // not update while the screen is stopped.
    val state by viewModel.state.collectAsStateWithLifecycle()
    RootScreen(
        modifier = modifier
            .fillMaxSize(),
        state = state,
        content = content
    )
}
