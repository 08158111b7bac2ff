/*
 * Builds composable lambdas that draw a billing account-activity row from fixed values on the
 * theme's primary background. The base lambda wraps AccountActivityBillingItem in a full-width
 * Box. The density variant keeps the current screen density, sets the font scale to 1, and runs
 * the base lambda inside that provider.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityUIData
import com.meldalio.tworld.selfcareinterface.model.local.AccountEventCategory

/**
 * Each call returns a new lambda. LocalTWTheme.current is only read when that lambda runs inside a
 * composition.
 */
fun accountBillingItemContent(): @Composable () -> Unit =
    {
        Box(
            modifier =
            Modifier
                .fillMaxWidth(1f)
                .background(LocalTWTheme.current.colours.background.primary),
        ) {
            // PAYMENT is passed by position and the rest by name. The data object is rebuilt on
            // every recomposition because it is not remembered.
            AccountActivityBillingItem(
                accountActivityItem =
                AccountActivityUIData(
                AccountEventCategory.PAYMENT,
                date = "05/09/2024",
                detailOne = "New bill available: $1.00",
                detailTwo = "(303) 123-4567",
                actionableITemValue = "3031234567",
                detailThree = "Your bill for $1.00 is available for viewing and download.",
                isPaid = true,
                ),
            )
        }
    }

// Shows the billing item with the current density and a font scale of 1.
fun accountActivityBillingItemDensityContent(): @Composable () -> Unit =
    {
        CompositionLocalProvider(
            LocalDensity provides
                    Density(
                        LocalDensity.current.density,
                        1f,
                    ),
        ) {
            // Because invoke() runs here, the billing row composes under the overridden density.
            // Its sp-based text therefore ignores the device font scale.
            accountBillingItemContent().invoke()
        }
    }
