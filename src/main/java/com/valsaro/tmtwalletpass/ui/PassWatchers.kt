package com.valsaro.tmtwalletpass.ui

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Keeps the login state and the wallet pass config current in the pass state.
 */
internal suspend fun watchLoginState(model: WalletPassViewModel) {
    model.tmtGlobalInfo.appState.map { it.isLoggedIn }.distinctUntilChanged().collect { loggedIn ->
        model.passState.value = model.passState.value.copy(loggedIn = loggedIn, walletPass = model.appConfig?.walletPass)
    }
}

/**
 * When the loaded landing page carries its own sticky bar, the page offers the pass: the campaign
 * of the selected location is then held in the pass state.
 */
internal suspend fun watchLocation(model: WalletPassViewModel) {
    model.uiState.collect { landing ->
        val offersPass = landing.component?.page?.bottomStickyBar != null
        model.passState.value = model.passState.value.copy(campaign = if (offersPass) model.campaign else null)
    }
}
