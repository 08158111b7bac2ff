/*
 * Fetches the policy agreement, writes its base64 PDF attachment to a file, and applies the
 * value-added-service summary consent only once a file URI comes back. The whole chain is reduced
 * to a true or false event, with errors also sent to the global error handler. The download
 * loading flag is set at the start and cleared when the chain finishes.
 */
package com.valsaro.commerce.presentation.screens.agreement

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

fun AgreementBottomSheetViewModel.downloadPDFContent(fileName: String, context: Context) { // DOWNLOADING PDF
    viewModelScope.launch {
        updateState { it.copy(showDownloadLoading = true) }
        getPolicyAgreementUseCase.execute(state.value.cartId, state.value.profileId, state.value.installmentId, false)
                .dataResultFlatMapConcat { data ->
                    flow {
                        // The PDF write runs on the IO dispatcher, and any exception from it
                        // becomes Uri.EMPTY, which the check below treats as no file, so a failed
                        // write emits no result and no event is sent.
                        createPdfFromBase64String(context, fileName, data.attachments.pdfAttachment.base64).flowOn(Dispatchers.IO).catch {
                            emit(Uri.EMPTY)
                        }
                            .collect { pdfUri ->
                                if (pdfUri != Uri.EMPTY) {
                                    // On consent success the agreement data is passed on rather
                                    // than the consent result, so the collector only learns
                                    // whether the whole sequence ended well.
                                    valueAddedServiceSummaryConsentApplyUseCase.execute(state.value.cartId, state.value.installmentId, true).collect { result ->
                                        when (result) {
                                            is DataResult.Error -> emit(result)
                                            is DataResult.Success -> emit(DataResult.Success(data))
                                        }
                                    }
                                }
                            }
                    }
                }.onCompletion { updateState { it.copy(showDownloadLoading = false) } }
                .collect {
                    when (it) {
                        is DataResult.Error -> {
                            // Errors are reported under the COMMERCE content type, and the retry
                            // callback does nothing.
                            globalErrorHandler.onError(
                                it,
                                ErrorContent.COMMERCE,
                                false,
                                logImpressionCallback = logErrorImpressionUseCase::execute,
                                logButtonTapCallback = logErrorButtonInteractionUseCase::execute,
                                tapRetryButtonCallback = {}
                            )
                            mutableEvents.emit(false)
                        }
                        is DataResult.Success -> mutableEvents.emit(true)
                    }
                }
    }
}
