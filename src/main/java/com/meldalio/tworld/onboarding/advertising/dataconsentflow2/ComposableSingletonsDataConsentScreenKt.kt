/*
 * Defines two fixed composable lambdas: one that emits nothing and one that draws the info outline
 * icon.
 */
package com.meldalio.tworld.onboarding.advertising.dataconsentflow2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

private val emptyComposable: @Composable () -> Unit = {}

/**
 * The tint is read from LocalTWTheme on each composition and uses the alternate icon colour; a
 * null content description marks the icon as decorative.
 */
private val iconComposable: @Composable () -> Unit = { Icon(painter = painterResource(
    com.meldalio.tworld.R.drawable.ic_info_outline
), tint = LocalTWTheme.current.currentColours.iconColours.alternateTint, contentDescription = null) }
