/*
 * Defines an empty composable lambda and an info outline icon lambda, differing from the data
 * consent pair only in tint.
 */
package com.meldalio.tworld.onboarding.advertising.dataconsentflow2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

private val emptyComposable: @Composable () -> Unit = {}

/**
 * Uses the theme's default icon tint, read from LocalTWTheme when composed; a null description
 * marks the icon as decorative.
 */
private val iconComposable: @Composable () -> Unit = { Icon(painter = painterResource(
    com.meldalio.tworld.R.drawable.ic_info_outline
), tint = LocalTWTheme.current.currentColours.iconColours.defaultTint, contentDescription = null) }
