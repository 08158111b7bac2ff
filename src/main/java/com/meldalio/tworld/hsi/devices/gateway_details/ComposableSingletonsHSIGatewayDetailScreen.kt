/*
 * Shared composable lambdas for the gateway detail screen: a top app bar and spacers meant as
 * lazy-list items, hence their LazyItemScope receiver. Every lambda reads composition locals when
 * it runs, so it must be called inside a composition that provides them.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The title is looked up through the current language service on each composition, so it follows a
 * language change; the two layout ids tag the back button and the title text.
 */
internal val topBarLambda: @Composable (() -> Unit) = {
    TWBackTitleAppBar(
        title = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_gateway_detail_screen_header),
        backIconLayoutId = "hsi_mesh_gateway_detail_screen_button_back",
        layoutId = "hsi_mesh_gateway_detail_screen_textview_screen_name",
        backgroundColor = LocalTWTheme.current.currentColours.text.accentBorderThick,
    )
}

/**
 * Uses the medium padding, so this gap is smaller than the large-padding spacers below.
 */
internal val spacerAfterHeaderLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
}

internal val spacerBeforeListLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
}

internal val spacerAfterListLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
}

internal val spacerBetweenItemsLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
}

/**
 * Padding, not height, is applied to an empty Spacer, so its height is margins.small above plus
 * margins.small below.
 */
internal val bottomPaddingSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(vertical = LocalTWValues.current.margins.small))
}
