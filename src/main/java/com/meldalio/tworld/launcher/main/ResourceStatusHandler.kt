/*
 * Reacts to each global resource status. An error may publish an error dialog through
 * errorDialogState, and success resets that state to an empty ErrorDialogInfo and runs
 * onLoadSuccess. Every other status is ignored.
 */
package com.meldalio.tworld.launcher.main

import com.valsaro.core.model.models.APIError
import com.valsaro.core.model.util.Resource
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.ui.common.dialog.ErrorDialogInfo
import com.valsaro.core.ui.common.dialog.ErrorDialogType
import timber.log.Timber

class ResourceStatusHandler(private val viewModel: LauncherViewModel) : suspend (Resource<APIError>) -> Unit {
    override suspend fun invoke(status: Resource<APIError>) {
        when (status.status) {

            Resource.Status.ERROR -> {
                // An ERROR status that carries no error object is dropped.
                val error = status.error ?: return
                // Codes 9999, 8888 and TMT-30003 select FULL, and so does being on the splash
                // screen. Anything else gets TOAST; for example, any other code on a non-splash
                // screen is TOAST.
                val mode =
                    if (error.code in arrayOf("9999", "8888", "TMT-30003") || viewModel.navigationCommand == NavigationBase.splashScreen) {
                        ErrorDialogType.FULL
                    } else {
                        ErrorDialogType.TOAST
                    }
                // Uses the English language code and falls back to an empty ErrorDialogInfo when
                // the helper returns null.
                val errorDialogInfo = viewModel.errorDialogAnalyticsHelper.buildErrorDialogInfo(error, mode, "EN")
                    ?: ErrorDialogInfo()
                Timber.d("global: ${errorDialogInfo.message} ${errorDialogInfo.title}")
                // The three listed codes always publish the dialog, with the current screen name
                // set on its analytics events. Other codes publish only on the splash screen, so
                // off that screen they publish nothing.
                when (error.code) {
                    "TMT-30003", "8888", "9999" -> {
                        errorDialogInfo.logViewImpression?.let {
                            it.parentScreenName = viewModel.navigationCommand.screenName
                        }
                        errorDialogInfo.logViewInteraction?.let {
                            it.parentScreenName = viewModel.navigationCommand.screenName
                        }
                        viewModel.errorDialogState.value = errorDialogInfo
                    }
                    else -> {
                        if (viewModel.navigationCommand == NavigationBase.splashScreen) {
                            viewModel.errorDialogState.value = errorDialogInfo
                        }
                    }
                }
            }
            Resource.Status.SUCCESS -> {
                // Resetting to an empty ErrorDialogInfo before onLoadSuccess clears any dialog
                // left by an earlier error.
                viewModel.errorDialogState.value = ErrorDialogInfo()
                viewModel.onLoadSuccess()
            }
            else -> {}
        }
    }
}
