/*
 * Backs an agreement bottom sheet: it loads either the installment policy agreement or the
 * electronic-records consent into state as HTML or PDF content, and saves PDFs on request. UI
 * events enter through onEvent, which dispatches to private loaders that each launch in
 * viewModelScope and write results with updateState. initState must run before policy loading or
 * download, because those read the cart, profile and installment ids from state when they start.
 * Save outcomes are emitted as Booleans on events. Failures go through the global error handler
 * into the state's error field, where they stay until resetErrorState clears them.
 */
package com.valsaro.commerce.presentation.screens.agreement

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.meldalio.tworld.twcoreinterface.data.flatMapSuccess
import com.valsaro.commerce.domain.model.DocumentDetail
import com.valsaro.commerce.domain.model.analytics.Channel
import com.valsaro.commerce.domain.model.analytics.SubSection
import com.valsaro.commerce.domain.usecase.GetPolicyAgreementUseCase
import com.valsaro.commerce.domain.usecase.SavePDFFileUseCase
import com.valsaro.commerce.domain.usecase.agreemet.GetEipConsentUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.commerce.presentation.analytics.AgreementAnalyticsManager
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * Hilt builds this with its use cases. analyticsHelper goes only to BaseViewModel, which is typed
 * by this sheet's event and state classes.
 */
@HiltViewModel
class AgreementBottomSheetViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val getPolicyAgreementUseCase: GetPolicyAgreementUseCase,
    private val getEipConsentUseCase: GetEipConsentUseCase,
    private val savePdfFileUseCase: SavePDFFileUseCase,
    val snackBarDelegate: SnackBarDelegate,
    val agreementAnalyticsManager: AgreementAnalyticsManager,
    private val globalErrorHandler: GlobalErrorHandler,
    private val logErrorImpressionUseCase: LogErrorImpressionUseCase,
    private val logErrorButtonInteractionUseCase: LogErrorButtonInteractionUseCase
) : BaseViewModel<AgreementBottomSheetEvent, AgreementBottomSheetState>(analyticsHelper) {

    /**
     * Built with no replay and no extra buffer, so emit suspends until current collectors take the
     * value, and a value emitted while nothing collects is lost.
     */
    private val _events = MutableSharedFlow<Boolean>()
    val events = _events.asSharedFlow()

    override fun createInitialState(): AgreementBottomSheetState {
        // Starts with three false flags, five empty strings and two nulls, in the constructor's
        // parameter order.
        return AgreementBottomSheetState(false, false, false, "", "", "", "", "", null, null)
    }

    /**
     * The three ids are read from state.value when each fetch launches, so a fetch started before
     * this call sends empty strings.
     */
    fun initState(installmentId: String, cartId: String, profileId: String) {
        updateState { it.copy(installmentId = installmentId, cartId = cartId, profileId = profileId) }
    }

    override fun onEvent(event: AgreementBottomSheetEvent) {
        when (event) {
            AgreementBottomSheetEvent.GetPolicyAgreement -> {
                getPolicyAgreement(true)
            }

            AgreementBottomSheetEvent.GetEIPConsentAgreement -> {
                // Loading and analytics run in separate coroutines, so their order is not fixed.
                getEipConsentDetails()
                logAnalytics(
                    "Acme Wireless's Consent to Use Electronic Records and Signature Disclosures",
                    "Consent and Signature Button Click",
                    null
                )
            }

            is AgreementBottomSheetEvent.DownloadPDF -> {
                // For example, a fileNameDesc of "Summary" gives "Equipment Installment
                // Plan_Summary".
                val fileName = "Equipment Installment Plan_" + event.fileNameDesc
                logAnalytics("Download Agreement", "Download Agreement", fileName)

                // The policy path fetches the document again. The consent path reuses
                // eipConsentList, so a consent must have been loaded first.
                if (event.isGetPolicyAgreement) {
                    downloadPDFContent(
                        fileName = fileName,
                        context = event.context
                    )
                } else {
                    // Uses the first consent and its first PDF-typed attachment. A null at any
                    // step saves nothing and emits no event.
                    val eipResult = state.value.eipConsentList
                    eipResult?.firstOrNull()?.let { eipConsent ->
                        eipConsent.attachments?.filter { it.typeCode == "PDF" }
                            ?.firstOrNull()?.let {
                                it.content?.let { eipFileContent ->
                                    saveEipConsentPDFContent(
                                        pdfContent = eipFileContent,
                                        eipConsentDate = event.fileNameDesc,
                                        context = event.context
                                    )
                                }
                            }
                    }
                }
            }

            is AgreementBottomSheetEvent.CheckWriteStoragePermission -> {
                // Only records the flag; nothing else in this class reads it.
                updateState {
                    it.copy(isWriteStoragePermissionAllowed = event.isWriteStoragePermission)
                }
            }

            // Resets the dismiss flag and then clears any stored error, so the next showing does
            // not start with the old error.
            AgreementBottomSheetEvent.DismissBottomSheet -> {
                updateState {
                    it.copy(shouldDismiss = false)
                }
                resetErrorState()
            }

            AgreementBottomSheetEvent.OnWriteStoragePermissionDenied -> {
                snackBarDelegate.dismissCurrentSnackBar()
                snackBarDelegate.showSnackBar(
                    message = "Permission denied!",
                    duration = SnackbarDuration.Long
                )
            }

            is AgreementBottomSheetEvent.ViewPolicyAgreement -> {
                // Tracked on the IO dispatcher through the upgrade manager, with the event's label
                // as the modal name.
                viewModelScope.launch(Dispatchers.IO) {
                    agreementAnalyticsManager.upgradeBaseAnalyticsManager.trackModal(
                        label = "View Document",
                        eventAction = "View Agreement",
                        modalName = event.labelName,
                        channel = Channel.SHOP,
                        screenName = "Equipment Installment Plans and Policy Review",
                        subSection = SubSection.CHECKOUT
                    )
                }
            }
        }
    }

    private fun getPolicyAgreement(showLoading: Boolean) {
        viewModelScope.launch {
            // The flag is set before the flow is built. onCompletion clears it whether the flow
            // ends normally, fails or is cancelled.
            updateState { it.copy(isLoading = showLoading) }
            val currentState = state.value
            // Passes true as the last argument, where downloadPDFContent passes false for the same
            // ids.
            getPolicyAgreementUseCase(currentState.cartId, currentState.profileId, currentState.installmentId, true)
                .onCompletion { updateState { it.copy(isLoading = false) } }
                .collect { result ->
                    when (result) {
                        is DataResult.Success -> updateState {
                            // Only the first attachment of the first document is shown. Null data
                            // or an empty list yields an empty string.
                            it.copy(
                                htmlContent = result.data?.firstOrNull()?.attachments?.firstOrNull()
                                    ?.content.orEmpty()
                            )
                        }

                        is DataResult.Error -> handleGlobalError(result)
                        else -> Unit
                    }
                }
        }
    }

    private fun getEipConsentDetails() {
        viewModelScope.launch {
            val currentState = state.value
            // No loading flag is set for this fetch. Each emitted result replaces the content
            // fields.
            getEipConsentUseCase().collect { result ->
                when (result) {
                    is DataResult.Success -> updateState {
                        // Both contents come from the same first document, chosen by typeCode. A
                        // missing type gives an empty string. The full list is kept for a later
                        // consent download.
                        val attachments = result.data?.firstOrNull()?.attachments
                        it.copy(
                            htmlContent = attachments?.firstOrNull { attachment -> attachment.typeCode == "HTML" }?.content.orEmpty(),
                            pdfContent = attachments?.firstOrNull { attachment -> attachment.typeCode == "PDF" }?.content.orEmpty(),
                            eipConsentList = result.data
                        )
                    }
                    is DataResult.Error -> handleGlobalError(result)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher and is not awaited, so callers carry on straight away.
     */
    private fun logAnalytics(elementName: String, interactionType: String, details: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            agreementAnalyticsManager.trackEipPolicyModal(elementName, interactionType, details)
        }
    }

    private fun downloadPDFContent(fileName: String, context: Context) {
        viewModelScope.launch {
            // The flag is set false here and again in onCompletion, so no loading indicator shows
            // during the download.
            updateState { it.copy(isLoading = false) }
            val currentState = state.value
            // The save is chained onto the fetch with flatMapSuccess, so the file is written with
            // the fetched content and the collected result reflects the combined steps.
            getPolicyAgreementUseCase(currentState.cartId, currentState.profileId, currentState.installmentId, false)
                .flatMapSuccess { documents: List<DocumentDetail>? ->
                    // The first attachment of the first document holds the PDF content
                    val content = documents?.firstOrNull()?.attachments?.firstOrNull()?.content.orEmpty()
                    // The identity map keeps the saved Boolean as the Success payload.
                    savePdfFileUseCase.savePdfFile(context, content, fileName).dataResultMap { isSaved: Boolean ->
                        isSaved
                    }
                }
                .onCompletion { updateState { it.copy(isLoading = false) } }
                .collect { result ->
                    if (result is DataResult.Error) {
                        // The error goes to the global handler, which updates state in its own
                        // coroutine, before false is emitted.
                        handleGlobalError(result)
                        _events.emit(false)
                    } else if (result is DataResult.Success) {
                        // Any Success emits true, whatever Boolean it carries.
                        _events.emit(true)
                    }
                }
        }
    }

    private fun saveEipConsentPDFContent(pdfContent: String, eipConsentDate: String, context: Context) {
        viewModelScope.launch {
            // The date description alone is used as the file name. The save result is reported
            // through events.
            savePdfFileUseCase.savePdfFile(context, pdfContent, eipConsentDate).collect { result ->
                if (result is DataResult.Error) {
                    // Uses the same reporting as the policy download: the handler gets the error,
                    // then false is emitted.
                    handleGlobalError(result)
                    _events.emit(false)
                } else if (result is DataResult.Success) {
                    _events.emit(true)
                }
            }
        }
    }

    /**
     * Public so the UI can clear the error after showing it. DismissBottomSheet also calls it.
     */
    fun resetErrorState() {
        updateState { it.copy(error = null) }
    }

    /**
     * Launches in its own coroutine so callers inside a collect are not suspended by the handler.
     * The handler receives the commerce error content, a false flag and two error-logging
     * callbacks.
     */
    private fun handleGlobalError(error: DataResult.Error) {
        viewModelScope.launch {
            globalErrorHandler.onError(
                error,
                ErrorContent.COMMERCE,
                false,
                impressionAnalytics = logErrorImpressionUseCase::logImpression,
                interactionAnalytics = logErrorButtonInteractionUseCase::logButtonInteraction,
                block = { globalError ->
                    updateState {
                        // The handler's result is written into state through this block, where it
                        // stays until resetErrorState runs.
                        it.copy(error = globalError)
                    }
                }
            )
        }
    }
}
