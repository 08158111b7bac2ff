package com.valsaro.core.errorhandling.presentation.sample

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.errorhandling.domain.model.GlobalErrorType
import com.valsaro.core.errorhandling.domain.usecase.GetApplicationErrorsContentUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Sample screen view model to demonstrate how to integrate global error handling in code
 *
 * @param globalErrorHandler global error handler.
 * @param errorsContentUseCase the use case responsible for retrieving errors contents.
 * @param snackBarDelegate delegate used to show snack bar errors.
 */
@HiltViewModel
class SampleScreenViewModel @Inject constructor(
    private val globalErrorHandler: GlobalErrorHandler,
    private val errorsContentUseCase: GetApplicationErrorsContentUseCase,
    private val snackBarDelegate: SnackBarDelegate
) : ViewModel() {

    /**
     * A Compose state holder, so screens reading uiState recompose whenever the value is replaced.
     */
    val uiState = mutableStateOf(SampleScreenState("hello", null))

    // On success a demo error is parsed into the state; on failure the global error handler decides
    init {
        // Tied to viewModelScope, so collection and any handler coroutines are cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            // Collection lasts as long as the flow keeps emitting, and each emission is handled as
            // either success or error.
            errorsContentUseCase()
                .collect { result ->
                    result.onSuccess {
                        // Builds the same demo error on every success emission, whatever the
                        // result contains.
                        val e = globalErrorHandler.makeError(
                            code = "DEMO-CODE",
                            type = GlobalErrorType.FULL,
                            title = "",
                            message = ""
                        )
                        // Assigning a new copied value is what notifies Compose readers; the data
                        // text is kept as it is.
                        uiState.value = uiState.value.copy(error = e)
                    }
                    result.onError { error ->
                        viewModelScope.launch {
                            // Runs in its own coroutine, so the collect lambda returns without
                            // waiting for the handler to finish.
                            globalErrorHandler.onError(
                                error = error as DataResult.Error,
                                content = ErrorContent.COMMERCE
                            ) { errorDTO ->
                                when (errorDTO.type) {
                                    // Only SNACKBAR errors reach the snack bar; every other type
                                    // is handed to the screen through the state.
                                    GlobalErrorType.SNACKBAR -> {
                                        snackBarDelegate
                                            .showSnackBar(
                                                message = errorDTO.message
                                            )
                                    }

                                    GlobalErrorType.FULL,
                                    GlobalErrorType.BANNER,
                                    GlobalErrorType.ALERT,
                                    GlobalErrorType.INLINE -> {
                                        uiState.value = uiState.value.copy(error = errorDTO)
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }
}
