/*
 * A callback that asks the view model to sync the accessory with the cart each time it runs.
 */
package com.valsaro.commerce.presentation.screens.accessories

class AccessoriesWidget9LifecycleObserver1(
    private val viewModel: AccessoriesViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(AccessoriesEvent.SyncAccessoryWithCart)
    }
}
