/*
 * Builds composable lambdas that draw a payment account-activity row from fixed values on the
 * theme's primary background. The base lambda wraps AccountActivityPaymentItem in a full-width
 * Box. The density variant replaces LocalDensity with one that keeps the current density but sets
 * the font scale to 1. It then invokes the base lambda within that provider, so every sp size
 * inside uses the fixed scale.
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
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityUIData
import com.meldalio.tworld.selfcareinterface.model.local.AccountEventCategory
import com.meldalio.tworld.selfcareinterface.model.local.PaymentModeType

/**
 * A fresh lambda is returned per call. The theme colour is resolved only when the lambda runs
 * inside a composition.
 */
fun accountActivityPaymentItemContent(): @Composable () -> Unit =
    {
        Box(
            modifier =
            Modifier
                .fillMaxWidth(1f)
                .background(LocalTWTheme.current.colours.background.primary),
        ) {
            // The payment mode is set three ways, all independently: as the VISA enum, as the text
            // "VISA", and as a drawable from this module's R. None of these is derived from the
            // others.
            AccountActivityPaymentItem(
                data =
                AccountActivityUIData(
                AccountEventCategory.PAYMENT,
                eventDate = "05/09/2024",
                title = "New payment posted: -$1.00",
                formattedMsisdn = "(303) 123-4567",
                msisdn = "3031234567",
                description = "",
                referenceNumber = "7890",
                paymentMode = PaymentModeType.VISA,
                paymentModeInfo = "VISA",
                paymentModeIcon = R.drawable.img_check_deposit,
                ),
            )
        }
    }

// Shows the payment item with the current density and a font scale of 1.
fun accountActivityPaymentItemDensityContent(): @Composable () -> Unit =
    {
        CompositionLocalProvider(
            LocalDensity provides
                    Density(
                        LocalDensity.current.density,
                        1f,
                    ),
        ) {
            // Invoking here places the payment row under the provider, so the overridden density
            // applies to all of its layout.
            accountActivityPaymentItemContent().invoke()
        }
    }
