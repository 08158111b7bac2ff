/*
 * Shows the error card inside the sheet's column. It reads the current UI state's error, tracks
 * each new error code, maps the code to a localized title, message and image, and passes these to
 * ErrorSnappableCard with a dismiss action. When the state has no error message, the card gets
 * null.
 */
package com.meldalio.tworld.rewards.offer.components

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.meldalio.tworld.rewards.common.APIErrorHelper
import com.meldalio.tworld.rewards.offer.RedemptionUIState
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

// Lambda extracted from: RedemptionOfferScreen
internal class BottomSheetErrorContent(
    private val viewModel: RedemptionViewModel,
    private val context: Context,
    private val uiState: State<RedemptionUIState>,
    private val showBottomSheet: MutableState<MutableState<Boolean>>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val languageService = LocalLanguageService.current
        // This runs once per error code, not on every recomposition, and skips a missing code.
        val errorCode = uiState.value.errorMessage?.code
        // Keyed on the code, so a change from one code to another restarts the effect and tracks
        // again; a change back to null restarts it but tracks nothing.
        LaunchedEffect(errorCode) {
            if (errorCode != null) viewModel.trackErrorView(errorCode)
        }
        // Null when there is no error message; otherwise the code chooses the strings, for example
        // "BFF_TUESDAY_ERR_30004" gets the approved alert title, message and check-circle icon.
        var error =
            uiState.value.errorMessage?.let { error ->
                when (error.code) {
                    "BFF_TUESDAY_ERR_30001", "BFF_TUESDAY_ERR_30002", "BFF_TUESDAY_ERR_30003" -> {
                        // These three codes and the else branch build the same generic title,
                        // message and no_offers image; only the 30004 branch differs.
                        APIErrorHelper(
                            getFormattedString(
                                languageService,
                                R.string.rewards_redemption_generic_error_title
                            ),
                            getFormattedString(
                                languageService,
                                R.string.rewards_redemption_generic_error_message
                            ),
                            R.drawable.no_offers
                        )
                    }

                    "BFF_TUESDAY_ERR_30004" -> {
                        APIErrorHelper(
                            getFormattedString(
                                languageService,
                                R.string.rewards_redemption_approved_alert_title
                            ),
                            getFormattedString(
                                languageService,
                                R.string.rewards_redemption_approved_alert_message
                            ),
                            R.drawable.ic_check_circle_outline
                        )
                    }

                    else -> {
                        // Any code not listed above lands here, so it shows the generic error
                        // until it is given its own branch.
                        APIErrorHelper(
                            getFormattedString(
                                languageService,
                                R.string.rewards_redemption_generic_error_title
                            ),
                            getFormattedString(
                                languageService,
                                R.string.rewards_redemption_generic_error_message
                            ),
                            R.drawable.no_offers
                        )
                    }
                }
            }

        // The dismiss action writes through the same nested state, so closing the card hides the
        // sheet wherever that inner flag is read.
        ErrorSnappableCard(
            errorMessageData = error,
            onClosureRequest = ErrorCardDismissAction(viewModel, showBottomSheet)
        )
    }
}
