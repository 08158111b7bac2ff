/*
 * Wraps the Material3 Scaffold so that screen content is drawn inside a full-size TWSurface
 * coloured by the caller or, failing that, by the theme. TWScaffold passes its bar, floating
 * action button and inset slots straight to Scaffold and forwards the padding Scaffold computes to
 * the surface. TWScaffoldForBottomBarScreen delegates to TWScaffold with no bottom bar and, by
 * default, zero insets.
 */
package com.meldalio.tworld.reusables.scaffold

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.surface.TWSurface

@Composable
fun TWScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar:  @Composable () -> Unit = {},
    optionalFloatingActionButton: @Composable () -> Unit = {},
    optionalFloatingActionButtonPosition: FabPosition = FabPosition.End,
    optionalContentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    optionalContainerColor: Color? = null,
    backgroundColor: Color? = null,
    containerColor: Color? = null,
    content: @Composable () -> Unit
){
    // Scaffold measures the top bar, the bottom bar and contentWindowInsets, then hands the
    // resulting padding to its content as it. The surface below applies that padding so content is
    // not drawn under the bars.
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        floatingActionButton = optionalFloatingActionButton,
        floatingActionButtonPosition = optionalFloatingActionButtonPosition,
        contentWindowInsets = optionalContentWindowInsets,
    ){
        // The three colour parameters are tried in order. If both optionalContainerColor and
        // backgroundColor are set, optionalContainerColor wins; if only containerColor is set,
        // containerColor is used.
        TWSurface(
            modifier = Modifier.fillMaxSize(),
            // Falls back to the theme's background colour when no container colour is given
            color = optionalContainerColor ?: backgroundColor ?: containerColor
                ?: LocalTWTheme.current.currentColours.background.primary,
            paddingValues = it
        ){
            content()
        }
    }
}

/**
 * The scaffold of a screen shown above the dashboard's bottom bar: it has no bottom bar of its own,
 * and by default no content insets, since the dashboard already applies them.
 */
@Composable
fun TWScaffoldForBottomBarScreen(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    contentWindowInsets: WindowInsets = WindowInsets(0, 0, 0, 0),
    backgroundColor: Color? = null,
    content: @Composable () -> Unit
) {
    // No bottomBar is passed, so TWScaffold's empty default applies. Only backgroundColor is
    // forwarded, so the surface uses it or the theme background.
    TWScaffold(
        modifier = modifier,
        topBar = topBar,
        optionalFloatingActionButton = floatingActionButton,
        optionalContentWindowInsets = contentWindowInsets,
        backgroundColor = backgroundColor,
        content = content
    )
}
