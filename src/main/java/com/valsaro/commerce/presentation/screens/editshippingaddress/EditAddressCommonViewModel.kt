/*
 * Shared base for the address-editing view models. It hands the analytics helper to BaseViewModel
 * and exposes the core utility, snackbar delegate, language service and auth provider to
 * subclasses, along with a fixed screen key and a helper for empty-value fallbacks.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.model.util.CoreUtility

abstract class EditAddressCommonViewModel <Event, State>
( analyticsHelper: IAnalyticsHelper,
  val coreUtility: CoreUtility,
  val snackBarDelegate: SnackBarDelegate,
  val languageService: LanguageService,
  val authServiceProvider: AuthServiceProvider,
): BaseViewModel<Event, State>(analyticsHelper) {
    /**
     * This is a plain, non-open val, so every subclass instance uses this same key and cannot
     * override it.
     */
    val screenKey = "address_details"

    // Returns the fallback only when the value is empty, otherwise null.
    fun fallbackIfEmpty(value: String, fallback: String?): String? =
        if (value.isEmpty()) fallback else null

}
