/*
 * Base view model for address review screens. It adds static lookups for addresses, card icons and
 * shipping options, and instance helpers for the profile ID, an error snackbar gated by
 * matchValue, and field validators.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.annotation.DrawableRes
import androidx.compose.material3.SnackbarDuration
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerceinterface.models.Addresses
import com.valsaro.feature.commerceinterface.models.ShippingOption
import com.valsaro.paymentinterface.models.CreditCard

abstract class AddressReviewCommonViewModel<Event, State : Any>(
    analyticsHelper: IAnalyticsHelper,
    protected val coreUtility: CoreUtility,
    protected val snackBarDelegate: SnackBarDelegate,
    val languageService: LanguageService,
    protected val authServiceProvider: AuthServiceProvider,
    private val matchValue: String
) : BaseViewModel<Event, State>(
    analyticsHelper = analyticsHelper
) {
    companion object {
        fun findAddressByType(type: String?, addresses: List<Addresses>): Addresses? {
            return addresses.find {
                // Only the first entry in addressTypes is compared, and a missing list or first
                // entry never matches; for example, types [SHIPPING, PPU] does not match "PPU".
                it.addressTypes?.firstOrNull()?.let { addressType -> addressType.type == type } == true
            }
        }

        /**
         * Tries PPU, then SHIPPING, then BILLING, and returns null when none of those types leads
         * an address's type list.
         */
        fun findPreferredAddress(addresses: List<Addresses>): Addresses? {
            return findAddressByType("PPU", addresses) ?: findAddressByType("SHIPPING", addresses)
            ?: findAddressByType("BILLING", addresses)

        }

        @DrawableRes
        fun getCardIconResId(type: CreditCard.Type?): Int {
            // A null or any other card type falls back to the generic icon.
            return when (type) {
                CreditCard.Type.VISA -> R.drawable.ic_card_visa
                CreditCard.Type.AMEX -> R.drawable.ic_card_amex
                CreditCard.Type.DISC -> R.drawable.ic_card_discover
                CreditCard.Type.MSCD -> R.drawable.ic_card_mastercard
                else -> R.drawable.ic_card_generic
            }
        }

        fun findSelectedShippingOption(options: List<ShippingOption>?): ShippingOption? {
            return options?.find { it.selected }
        }

    }

    fun getProfileId(): String? {
        // Null when there is no user profile or any nested field is missing.
        return authServiceProvider.getUserProfile()?.profile?.userProfile?.profileId
    }

    fun showSnackBar(message: String?, onActionClick: () -> Unit) {
        // The current snackbar is always dismissed first, even when no new one is shown.
        snackBarDelegate.dismissCurrentSnackBar()
        // Shows an indefinite one-line error snackbar with a close action only if the pending
        // message contains matchValue; a null message becomes empty.
        if (snackBarDelegate.pendingMessage?.contains(matchValue) == true) {
            snackBarDelegate.showSnackBar(
                message.orEmpty(),
                maxLines = 1,
                duration = SnackbarDuration.Indefinite,
                iconResId = R.drawable.ic_error,
                snackBarType = 1,
                actionLabel = languageService.getFormattedString(R.string.close),
                onActionClick = onActionClick
            )
        }
    }

    fun errorIfEmpty(value: String, errorMessage: String?): String? {
        return if (value.isEmpty()) errorMessage else null
    }

    fun errorIfTooShort(value: String, errorMessage: String?): String? {
        // Errors on fewer than five characters; for example, "1234" returns errorMessage and
        // "12345" returns null.
        return if ((value.isEmpty()) || (value.length < 5)) errorMessage else null
    }
}
