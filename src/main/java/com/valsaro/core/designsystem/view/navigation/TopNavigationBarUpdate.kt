/*
 * Provides a TMOTopNavigationBar overload with no back-button click label. It forwards every
 * argument to the fuller overload.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Top navigation bar whose back button has no click label. */
@Composable
fun TMOTopNavigationBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    onBackButtonClick: (() -> Unit)? = null,
    actions: @Composable (RowScope.() -> Unit) = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    // Arguments are positional, so the null must stay where the fuller overload takes the back
    // button's click label.
    TMOTopNavigationBar(modifier, title, onBackButtonClick, null, actions, windowInsets, scrollBehavior)
}
