/*
 * Provides a composable lambda that shows UnlockMyPhoneBottomSheetContent filled with sample
 * unlock-help text, wrapped in a Material 3 Surface so the sheet gets the theme's surface colour.
 * The state is built inline on every run, and both callbacks are empty, so taps and dismiss
 * requests are ignored.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.valsaro.prospectexperience.domain.model.errorModal.UnLockBottomSheetContent

/**
 * Sample unlock sheet content shown inside a [Surface]
 */
internal val unlockBottomSheetPreviewContent: @Composable () -> Unit =
    {
        Surface {
            // Arguments are positional, so their order must match the UnlockBottomSheetState and
            // UnLockBottomSheetContent constructors; swapping two strings would silently move text
            // into another slot, and the empty strings leave their slots blank.
            UnlockMyPhoneBottomSheetContent(
                introductionState = UnlockBottomSheetState(
                    false,
                    UnLockBottomSheetContent(
                        "How do I unlock my phone?",
                        "Each carrier has their own process for unlocking a phone.",
                        "Common carrier unlock policies",
                        "AT&T Customers",
                        "",
                        "VERIZON CUSTOMERS",
                        "",
                        "BOOST MOBILE CUSTOMERS",
                        "",
                        "U.S. CELLULAR CUSTOMERS",
                        "AT&T Customers",
                        "",
                        "You can also see if Acme Wireless's service is right for you with our network comparison tool.",
                        "Other carrier customers",
                        "If you don't see your carrier here, go to your network provider\u2019s website and search for \"device unlock.\u201d",
                    ),
                ),
                onEvent = { },
                onDismissRequest = { },
            )
        }
    }
