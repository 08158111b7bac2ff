package com.valsaro.commerce.presentation.screens.samplescreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.sample.SampleData
import com.valsaro.commerce.domain.usecase.sample.DeleteSampleDataUseCase
import com.valsaro.commerce.domain.usecase.sample.GetSampleDataUseCase
import com.valsaro.commerce.domain.usecase.sample.SaveSampleDataUseCase
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import com.valsaro.core.errorhandling.domain.model.ErrorCta
import com.valsaro.core.errorhandling.domain.model.ErrorCtaButtonType
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.errorhandling.domain.model.GlobalErrorType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Exposes SampleScreenState through state. getData() either loads real data or shows the simulated
 * error chosen by errorOption.
 */
@HiltViewModel
class SampleScreenViewModel @Inject constructor(
    private val getDataUseCase: GetSampleDataUseCase,
    private val saveDataUseCase: SaveSampleDataUseCase,
    private val deleteDataUseCase: DeleteSampleDataUseCase,
    private val globalErrorHandler: GlobalErrorHandler,     // used in getData() to handle error from getDataUseCase
    val snackBarDelegate: SnackBarDelegate
) : ViewModel() {

    // private mutable state value
    private val mutableState = MutableStateFlow(SampleScreenState(sampleData = null, error = null))

    // public state value.
    // State value can now be read in composable UIs, and it will recompose based on value change.
    val state = mutableState.asStateFlow()

    /**
     * Selects the getData() path: 0 runs the real fetch, 1 to 4 pick a simulated error.
     * increaseErrorOption() keeps it in 0..4.
     */
    private var errorOption = 0

    /* Sample analytics impression and interaction event handlers */
    private fun reportImpressionAnalytics(applicationError: ApplicationGlobalError) {
        // Only logs under the "GlobalError" tag. No analytics event is sent from here.
        Timber.tag("GlobalError").d("report impression ${applicationError.errorCode}")
    }

    /* Sample analytics impression and interaction event handlers */
    private fun reportInteractionAnalytics(
        interactionAction: String,
        applicationError: ApplicationGlobalError
    ) {
        Timber.tag("GlobalError")
            .d("report interaction $interactionAction of ${applicationError.errorCode}")
    }

    /* function to get data from Use Case, and update mutableState value */
    fun getData() {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // updating state.error back to null
            mutableState.update { currentState ->
                currentState.copy(error = null)
            }

            // Any nonzero option skips the use case entirely, so no real data is loaded while a
            // simulated error is selected.
            if (errorOption != 0) {
                // The error was already cleared above, in this coroutine, before simulateError
                // launches its own coroutine. The new error therefore lands after the reset and is
                // not wiped by it.
                simulateError(errorOption = errorOption)
            } else {
                // Passes the option (0 here) as the use case argument. collectLatest cancels handling of an
                // emission still running when a newer one arrives. A success with null data leaves
                // the previous sampleData in state.
                getDataUseCase(errorOption).collectLatest { result ->

                    // handle result if Result.Success
                    result.onSuccess{ sampleData ->
                        if(sampleData != null) {
                            // updating state.sampleData value using update( { }) lambda
                            // This ensures we do a safe update without losing previous copies
                            mutableState.update { currentState ->
                                currentState.copy(sampleData = sampleData)
                            }
                        }
                    }

                    // handle result if Result.Error
                    result.onError{ errorDomainModel ->
                        errorDomainModel as DataResult.Error

                        viewModelScope.launch {
                            // call GlobalErrorHandler.onError to handle error.
                            globalErrorHandler.onError(
                                error = errorDomainModel,
                                content = ErrorContent.COMMERCE,                 // define your impression content
                            ){ applicationError ->
                                // updating state.error value using update( { }) lambda to trigger UI recomposition
                                mutableState.update { currentState ->
                                    currentState.copy(error = applicationError)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun onErrorOptionSelected(option: Int) {
        errorOption = option
    }

    fun resetError() {
        mutableState.update { currentState -> currentState.copy(error = null) }
    }

    fun increaseErrorOption() {
        errorOption += 1
        // Wraps so the option cycles 0, 1, 2, 3, 4, 0. For example, from 4 the increment gives 5,
        // which resets to 0.
        if (errorOption >= 5) errorOption = 0
    }

    /* function to call use case that will store sampleData string in preference */
    fun saveData() {
        // Saving does not touch state. The stored value appears in the UI only after the next
        // getData().
        viewModelScope.launch {

            // The same fixed text is saved on every call.
            val sampleData = SampleData(
                name = "Manual Save sample data"
            )

            saveDataUseCase(sampleData)

        }
    }

    /* function to call use case that will delete stored sampleData string in preference */
    fun deleteData() {
        viewModelScope.launch {
            // Deleting does not clear state.sampleData. The UI keeps showing the old value until
            // it is fetched again.
            deleteDataUseCase()
        }
    }

    /* Simulated sample error */
    private fun simulateError(errorOption: Int) {
        viewModelScope.launch {
            // else yields null for 0 or any value outside 1..4, so state.error is set back to
            // null.
            val sampleData: ApplicationGlobalError? = when (errorOption) {
                1 -> {
                    // Options 1 and 4 carry a single primary CTA. Options 2 and 3 pass no ctaList.
                    globalErrorHandler.makeError(
                        code = "TEST-1",
                        type = GlobalErrorType.FULL,
                        title = "Demo API error",
                        message = "This is a demo API error description simulated in a view model",
                        cta = listOf(
                            ErrorCta(
                                ctaTitle = "Demo",
                                ctaAction = "demo-action",
                                buttonType = ErrorCtaButtonType.PRIMARY
                            )
                        ),
                        impressionAnalytics = ::reportImpressionAnalytics,
                        interactionAnalytics = ::reportInteractionAnalytics
                    )
                }

                2 -> globalErrorHandler.makeError(
                    code = "TEST-2",
                    type = GlobalErrorType.BANNER,
                    title = "Demo API error banner",
                    message = "This is a demo API error description simulated in a viw model",
                    impressionAnalytics = ::reportImpressionAnalytics,
                    interactionAnalytics = ::reportInteractionAnalytics
                )

                3 -> globalErrorHandler.makeError(
                    code = "TEST-3",
                    type = GlobalErrorType.SNACKBAR,
                    title = "Demo API error banner",
                    message = "This is a demo API error description simulated in a viw model",
                    impressionAnalytics = ::reportImpressionAnalytics,
                    interactionAnalytics = ::reportInteractionAnalytics
                )

                4 -> globalErrorHandler.makeError(
                    code = "TEST-4",
                    type = GlobalErrorType.ALERT,
                    title = "Demo API error banner",
                    message = "This is a demo API error description simulated in a viw model",
                    cta = listOf(
                        ErrorCta(
                            ctaTitle = "Demo Continue",
                            ctaAction = "demo-action",
                            buttonType = ErrorCtaButtonType.PRIMARY
                        )
                    ),
                    impressionAnalytics = ::reportImpressionAnalytics,
                    interactionAnalytics = ::reportInteractionAnalytics
                )

                else -> null
            }

            // update error in UI state
            mutableState.update { currentState ->
                currentState.copy(error = sampleData)
            }
        }
    }

}
