package com.valsaro.core.errorhandling.presentation.sample

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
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
                    onSuccess(result) {
                        // Builds the same demo error on every success emission, whatever the
                        // result contains.
                        val e = globalErrorHandler.parseApplicationError(
                            errorCode = "DEMO-CODE",
                            errorType = GlobalErrorType.FULL,
                            firaCode = "",
                            redirectionLink = "",
                            translations = listOf(),
                            shouldHaveHeadline = true
                        )
                        // Assigning a new copied value is what notifies Compose readers; the data
                        // text is kept as it is.
                        uiState.value = uiState.value.copy(error = e)
                    }
                    onError(result) { error ->
                        viewModelScope.launch {
                            // Runs in its own coroutine, so the collect lambda returns without
                            // waiting for the handler to finish.
                            globalErrorHandler.onError(
                                errorThrowable = error,
                                errorContent = ErrorContent.COMMERCE,
                                isDefaultShouldStartContinuation = true,
                                shouldRefresh = {
                                    // implement what happens here when refresh is needed
                                },
                                shouldShowErrorAndStop = { _, errorDTO ->
                                    when (errorDTO.type) {
                                        GlobalErrorType.FULL -> {
                                            // implement what happens here when full screen is needed
                                            TODO()
                                        }

                                        GlobalErrorType.BANNER -> {
                                            // implement what happens here when banner is needed
                                            TODO()
                                        }

                                        GlobalErrorType.ALERT -> {
                                            // implement what happens here when alert dialog is needed
                                            TODO()
                                        }

                                        GlobalErrorType.SNACKBAR -> {
                                            // implement what happens here when snack bar is needed
                                            TODO()
                                        }

                                        GlobalErrorType.INLINE -> {
                                            // implement what happens here when inline element is needed
                                            TODO()
                                        }
                                    }
                                },
                                shouldShowSnackbar = { errorDTO ->
                                    when (errorDTO.type) {
                                        // Only SNACKBAR errors reach the snack bar here; every
                                        // other type falls through to the empty branch.
                                        GlobalErrorType.SNACKBAR -> {
                                            snackBarDelegate
                                                .showSnackBar(
                                                    snackBar = errorDTO.message
                                                )
                                        }

                                        else -> {
                                            // other types are not shown as a snack bar
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
        }
    }
}
