/*
 * Receives the SDK's install callbacks and records each one as the view model's installState
 * value. Every callback overwrites the value before it, so only the latest outcome is kept, and
 * nothing is handed back to the SDK.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.giffensdk.utils.InstallCallBack
import com.valsaro.giffensdk.utils.InstallError
import timber.log.Timber

/** Adapter that mirrors the three SDK callbacks into [ESimDownloadViewModel.installState]. */
internal class ESimInstallCallBackListener(
    private val viewModel: ESimDownloadViewModel
) : InstallCallBack {
    /**
     * Success here marks that installing has started, not that it has finished.
     */
    override fun onStartInstalling() {
        Timber.d("downloadESIM() success")
        viewModel.installState.value = ESimDownloadViewModel.ESimInstallCallBack.Success
    }

    override fun onFailure(error: InstallError) {
        Timber.e("downloadESIM() onFailure error:${error.name}")
        viewModel.installState.value =
            ESimDownloadViewModel.ESimInstallCallBack.Failure(error.name)
    }

    override fun onResolvableErrors() {
        Timber.i("downloadESIM() onResolvableErrors...")
        viewModel.installState.value = ESimDownloadViewModel.ESimInstallCallBack.Resolving
    }
}
