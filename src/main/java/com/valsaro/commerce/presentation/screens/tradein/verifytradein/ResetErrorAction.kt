package com.valsaro.commerce.presentation.screens.tradein.verifytradein

internal class ResetErrorAction(
    private val viewModel: VerifyTradeInViewModel
) : () -> Unit {

    // Atomically replaces the UI state with a copy that has its error cleared.
    override fun invoke() {
        var value: VerifyTradeInDeviceUiState
        val flow = this@ResetErrorAction.viewModel.mutableUiState
        // compareAndSet fails if another writer changed the state after the read; the loop retries
        // with the fresh value, so that update is kept.
        do {
            value = flow.value
        } while (!flow.compareAndSet(value, value.copy(error = null)))
        return
    }

}
