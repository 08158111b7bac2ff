/*
 * Holds top-level composable lambdas for the product detail page: a tinted placeholder icon and a
 * localized page title. Both read the primary content colour from LocalTWTheme, so each must run
 * inside a composition that provides that theme; the title also needs LocalLanguageService.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLargeAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * SrcIn tinting keeps the drawable's shape but paints it entirely in the theme's primary content
 * colour.
 */
val iconLambda: @Composable () -> Unit = { Image(painter = painterResource(id = R.drawable.tmnx_ic_placeholder_48px), contentDescription = "", modifier = Modifier.size(size = TWValues.literals.iconSize), colorFilter = ColorFilter.tint(LocalTWTheme.current.currentColours().content.primary, BlendMode.SrcIn)) }

/**
 * The page title is looked up through LocalLanguageService rather than read directly from Android
 * resources.
 */
val titleLambda: @Composable () -> Unit = { TWText(text = LocalLanguageService.current.getFormattedString(R.string.TMNO_App_Store_PDP_PageTitle), style = getLargeAltTextStyle(), color = LocalTWTheme.current.currentColours().content.primary) }

// Product detail screen with its default product and no-op navigation callbacks
val previewLambda: @Composable () -> Unit = { productDetailScreen(
                    goBack = {  },
                    navigateToDeviceUpgradeJourney = { },
                    navigateToProductHub = { _, _ ->  }) }
