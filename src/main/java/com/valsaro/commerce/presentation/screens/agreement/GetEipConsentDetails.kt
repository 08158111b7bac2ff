/*
 * Loads EIP consent data into the view model's state and sets isLoading only while the request
 * runs. From the first consent item it takes the content of the first HTML attachment and the
 * first PDF attachment, then stores both with the full list; on error it logs to Instabug and
 * hands the error to the global handler.
 */
package com.valsaro.commerce.presentation.screens.agreement

import androidx.lifecycle.viewModelScope
import com.instabug.library.logging.InstabugLog
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

fun AgreementBottomSheetViewModel.getEipConsentDetails() {
    viewModelScope.launch {
        updateState { it.copy(isLoading = true) }
        getEipConsentUseCase.execute()
            .onCompletion { updateState { it.copy(isLoading = false) } }
            .collectLatest { result ->
                result.onSuccess { data ->
                    val htmlContent = data?.firstOrNull()?.attachments?.filter {
                        attachment -> attachment.typeCode == "HTML"
                    }?.firstOrNull()?.content
                    val pdfContent = data?.firstOrNull()?.attachments?.filter {
                            attachment -> attachment.typeCode == "PDF"
                    }?.firstOrNull()?.content
                    // Missing items, attachments or content fall back to empty strings and an
                    // empty list, so these fields never hold null.
                    updateState { it.copy(htmlContent = htmlContent ?: "", pdfContent = pdfContent ?: "", eipConsentList = data ?: emptyList()) }
                }
                result.onError { error ->
                    InstabugLog.c("agreement eip-consent $error")
                    handleGlobalError(error)
                }
            }
    }
}
