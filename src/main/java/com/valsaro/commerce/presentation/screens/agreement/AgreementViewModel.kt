/*
 * Drives the agreement and disclosures checkout screen by turning AgreementEvent inputs into
 * AgreementState updates, analytics calls and navigation. A GetAgreement event starts two
 * independent coroutines: one merges the installment plans, the saved quote and the customer
 * profile id into state, and the other sends the screen-load analytics without waiting for that
 * data. Failures from any source go to the shared global error handler, which writes its result
 * into the state's error field. That error remains in state until resetErrorState clears it. Click
 * events only log analytics, and the continue click also navigates onward.
 */
package com.valsaro.commerce.presentation.screens.agreement

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.analytics.Channel
import com.valsaro.commerce.domain.model.analytics.SubSection
import com.valsaro.commerce.domain.usecase.cart.GetCustomerProfileIdUseCase
import com.valsaro.commerce.domain.usecase.cart.GetEipPlansUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.commerce.domain.usecase.revieworder.GetSavedQuoteDataUseCase
import com.valsaro.commerce.presentation.analytics.AgreementAnalyticsManager
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

@HiltViewModel
internal class AgreementViewModel @Inject constructor(
    private val eipPlansUseCase: GetEipPlansUseCase,
    private val customerProfileIdUseCase: GetCustomerProfileIdUseCase,
    private val savedQuoteDataUseCase: GetSavedQuoteDataUseCase,
    analyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val agreementAnalyticsManager: AgreementAnalyticsManager,
    private val globalErrorHandler: GlobalErrorHandler,
    val snackBarDelegate: SnackBarDelegate,
    private val logErrorImpressionUseCase: LogErrorImpressionUseCase,
    private val logErrorButtonInteractionUseCase: LogErrorButtonInteractionUseCase,
) : BaseViewModel<AgreementEvent, AgreementState>(analyticsHelper) {

    /**
     * Uses positional arguments, so reordering or adding AgreementState constructor parameters
     * changes which field each literal fills without a compile error.
     */
    override fun createInitialState(): AgreementState =
        AgreementState(false, null, "", "", "", "", "", null, null)

    /**
     * Fire-and-forget on the IO dispatcher, so callers such as the continue click do not wait for
     * tracking before acting; every call passes a null modal name.
     */
    fun logButtonClickAnalytics(labelText: String, eventAction: String) {
        viewModelScope.launch(Dispatchers.IO) {
            agreementAnalyticsManager.trackEipPolicyModal(
                label = labelText,
                eventAction = eventAction,
                modalName = null,
            )

        }
    }

    override fun onEvent(event: AgreementEvent) {
        when (event) {
            AgreementEvent.GetAgreement -> {
                // Set before the load coroutine starts and cleared only in onCompletion, so the
                // flag stays true until the combined flow finishes, not just until its first
                // emission.
                updateState { copy(isLoading = true) }

                viewModelScope.launch {
                    // combine emits only once each of the three flows has produced a value, then
                    // again whenever any of them emits; each emission re-applies all three latest
                    // results, so an unchanged result is written to state again.
                    combine(
                        eipPlansUseCase(),
                        savedQuoteDataUseCase(),
                        customerProfileIdUseCase()
                    ) { eipPlansResult, quoteDataResult, profileIdResult ->

                        eipPlansResult.onSuccess { data ->
                            data?.plans?.let { plans ->
                                updateState { copy(eipPlansList = plans) }
                            }
                        }

                        // Each failing source starts its own handler coroutine; if two sources
                        // fail in the same emission, both handlers run and whichever callback runs
                        // last decides the stored error.
                        eipPlansResult.onError { error ->
                            viewModelScope.launch {
                                globalErrorHandler.onError(
                                    error = error as DataResult.Error,
                                    content = ErrorContent.COMMERCE,
                                    initialCall = true,
                                    impressionAnalytics = logErrorImpressionUseCase::logImpression,
                                    interactionAnalytics = logErrorButtonInteractionUseCase::logButtonInteraction,
                                ) { globalError -> updateState { copy(error = globalError) } }
                            }
                        }

                        // A null quote still resets cartId, manufacturer and familyName to empty
                        // strings and accessories to an empty list rather than keeping earlier
                        // values.
                        quoteDataResult.onSuccess { data ->
                            val accessoryAnalyticData = ArrayList<AccessoryAnalyticData>()
                            if(data != null) {
                                // Produces one analytics entry per accessory, in order: a quote
                                // with three accessories gives a list of three manufacturer and
                                // family pairs, and null accessories give an empty list.
                                data.accessories?.forEach {
                                    accessoryAnalyticData.add(
                                        AccessoryAnalyticData(
                                            accessoryManufacturer = it.manufacturer,
                                            accessoryFamily = it.familyName
                                        )
                                    )
                                }
                            }
                            // Only the first quote line's device is used: with lines A and B,
                            // manufacturer and familyName both come from A; with no lines, both
                            // become empty strings.
                            updateState { copy(
                                cartId = data?.cartId ?: "",
                                manufacturer = data?.lines?.firstOrNull()?.device?.manufacturer ?: "",
                                familyName = data?.lines?.firstOrNull()?.device?.familyName ?: "",
                                accessories = accessoryAnalyticData
                            )
                            }
                        }

                        quoteDataResult.onError { error ->
                            viewModelScope.launch {
                                globalErrorHandler.onError(
                                    error = error as DataResult.Error,
                                    content = ErrorContent.COMMERCE,
                                    initialCall = true,
                                    impressionAnalytics = logErrorImpressionUseCase::logImpression,
                                    interactionAnalytics = logErrorButtonInteractionUseCase::logButtonInteraction,
                                ) { globalError -> updateState { copy(error = globalError) } }
                            }
                        }

                        // A successful but null profile id is stored as an empty string, keeping
                        // the field non-null.
                        profileIdResult.onSuccess { profileId ->
                            updateState { copy(profileId = profileId ?: "") }
                        }

                        profileIdResult.onError { error ->
                            viewModelScope.launch {
                                globalErrorHandler.onError(
                                    error = error as DataResult.Error,
                                    content = ErrorContent.COMMERCE,
                                    initialCall = true,
                                    impressionAnalytics = logErrorImpressionUseCase::logImpression,
                                    interactionAnalytics = logErrorButtonInteractionUseCase::logButtonInteraction,
                                ) { globalError -> updateState { copy(error = globalError) } }
                            }
                        }
                    }.catch {
                        // Exceptions from the combined flows are ignored
                    }.onCompletion {
                        // Runs on normal completion, after an exception swallowed by catch, and on
                        // cancellation, so the loading flag is cleared on every one of these
                        // paths.
                        updateState { copy(isLoading = false) }
                    }.collect()
                }

                viewModelScope.launch(Dispatchers.IO) {
                    // Runs in parallel with the data load above, so the cart analytics are built
                    // from whatever cart data that manager has, not from the quote being loaded.
                    val data = agreementAnalyticsManager.commonCartDataAnalyticsManager.buildCartAnalytics()
                    val channel = Channel.SHOP
                    agreementAnalyticsManager.upgradeBaseAnalyticsManager.trackScreen(
                        label = "Agreement Screen Load",
                        eventAction = "Agreement Screen Load",
                        screenNameAdobe = "Agreement and Disclosures",
                        screenName = "Equipment Installment Plans and Policy Review",
                        subSection = SubSection.CHECKOUT,
                        channel = channel,
                        extraAttributes = data
                    )
                }
            }
            // The analytics call only launches a coroutine, so navigation happens right away
            // without waiting for tracking to finish.
            AgreementEvent.OnContinueClick -> {
                logButtonClickAnalytics("Agree and Continue", "Equipment Installment Plan Button Click")
                navigationManager.navigateToRoute("review_order")
            }
            AgreementEvent.OnFinancePrivacyClick ->{
                logButtonClickAnalytics("Financial Privacy Policy", "Equipment Installment Plan Button Click")
            }
            AgreementEvent.OnTermsAndConditionClick ->{
                logButtonClickAnalytics("Examplecorp Terms and Conditions", "Equipment Installment Plan Button Click")
            }
            is AgreementEvent.OnEipLinkClick -> {
                // Unlike the fixed-label clicks, the label comes from the event and a different
                // event action is used for these links.
                logButtonClickAnalytics(event.labelText, "Disclosures and Agreements Button Click")
            }
        }
    }

    /**
     * Clears the error written by the global handler's callback; until it is called, the error
     * stays in state, and a later failure can overwrite it.
     */
    fun resetErrorState() {
        updateState { copy(error = null) }
    }

}
