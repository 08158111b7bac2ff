package com.valsaro.commerce.presentation.screens.agreement

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class AgreementBottomSheetViewModel(
    private val getPolicyAgreementUseCase: GetPolicyAgreementUseCase,
    private val getEipConsentUseCase: GetEipConsentUseCase,
    private val savePdfFileUseCase: SavePdfFileUseCase,
    private val snackBarDelegate: SnackBarDelegate,
    private val globalErrorHandler: GlobalErrorHandler,
    private val logErrorImpressionUseCase: LogErrorImpressionUseCase,
    private val logErrorButtonInteractionUseCase: LogErrorButtonInteractionUseCase,
) : BaseViewModel<AgreementBottomSheetState>(),SnackBarDelegate by snackBarDelegate {

    fun initState(installmentId: String, cartId: String, profileId: String) {
        updateState { oldState ->
            oldState.copy(
                installmentId = installmentId,
                cartId = cartId,
                profileId = profileId
            )
        }
    }

    fun getPolicyAgreement(isHtmlReturnType: Boolean) {
        viewModelScope.launch {
            updateState {

                it.copy(isLoading = true)

            }
            // The ids are read from the current state, so initState must run first. Note that
            // installmentId is sent as the document type id.
            getPolicyAgreementUseCase(
                cartId = state.value.cartId,
                profileId = state.value.profileId,
                docTypeID = state.value.installmentId,
                isHTMLReturnType = isHtmlReturnType
            ).onCompletion {
                // onCompletion also runs when the flow fails or is cancelled, so the loading flag
                // is cleared on every exit path.
                updateState { it.copy(isLoading = false) }
            }.collect { policyList ->

                onSuccess(policyList) { resultPoliceAgreementList ->
                    updateState {
                        // Only the first attachment of the first policy is kept. A null or empty
                        // list leaves an empty string rather than null.
                        if (isHtmlReturnType) {
                            it.copy(
                                htmlContent = resultPoliceAgreementList?.firstOrNull()?.attachments?.firstOrNull()?.content.orEmpty()
                            )
                        } else {
                            it.copy(
                                pdfContent = resultPoliceAgreementList?.firstOrNull()?.attachments?.firstOrNull()?.content.orEmpty()
                            )
                        }
                    }
                }
                onError(policyList) { error ->
                    handleGlobalError(error)
                }
            }
        }
    }

    private fun handleGlobalError(error: DataResult.Error) {
        // This runs in its own coroutine, so collecting further results does not wait for the
        // handler.
        viewModelScope.launch {
            globalErrorHandler.onError(
                error,
                ErrorContent.COMMERCE,
                false,
                onLogErrorImpression = logErrorImpressionUseCase::logImpression,
                onLogErrorButtonInteraction = logErrorButtonInteractionUseCase::logButtonInteraction,

                onHandled = { globalError ->
                    updateState {
                        // The error reaches the state only after the global handler reports it as
                        // handled.
                        it.copy(error = globalError)
                    }
                }
            )
        }
    }
}
