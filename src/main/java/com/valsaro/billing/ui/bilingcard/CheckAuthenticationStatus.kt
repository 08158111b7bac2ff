package com.valsaro.billing.ui.bilingcard

/**
 * Recomputes isPahUser from getCachedUserProfile; a null profile makes it false.
 */
internal suspend fun BillingCardViewModel.checkAuthenticationStatus() {
    updateState(
        AuthStatusStateUpdate(
            this,
            authServiceProvider.getCachedUserProfile()
        )
    )
}
