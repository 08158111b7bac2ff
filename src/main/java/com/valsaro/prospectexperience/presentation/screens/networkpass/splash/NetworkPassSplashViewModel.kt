/*
 * Decides where the splash screen goes next. On creation it starts saving the carrier name. On the
 * checkpoint event it reads all feature flags and checks the "prospect_trial" flag under
 * "prospect". Only when that flag is ON does it combine the trial order id and new-customer flows
 * to pick a destination. Navigation happens by invoking the lambdas the caller passes in, so the
 * view model keeps no screen state beyond Unit.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.splash

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.usecase.GetAllFeaturesUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.GetClientFactUseCase
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel
import com.valsaro.prospectexperience.presentation.utils.NPBuildConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class NetworkPassSplashViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val getAllFeaturesUseCase: GetAllFeaturesUseCase,
    private val clientFactUseCase: GetClientFactUseCase,
) : NetworkPassBaseViewModel<NetworkPassSplashEvent, Unit>(analyticsHelper) {


    init {
        // The save runs once per view model instance and nothing waits for it, so it may still be
        // running when the checkpoint event arrives.
        viewModelScope.launch {
            clientFactUseCase.saveCarrierName()
        }
    }

    /**
     * Unit state: the splash screen renders nothing from this view model.
     */
    override fun createInitialState() = Unit

    override fun onEvent(event: NetworkPassSplashEvent) {
        when (event) {
            is NetworkPassSplashEvent.NavigateToCheckPoint -> getNetworkPassFeatureFlags(
                event.navigateToHomeScreen,
                event.navigateToIntroduction,
                event.navigateToDownloadInstructionSamsung,
                event.navigateToDownloadInstructionPixel,
            )
        }
    }

    /**
     * Each list the features flow emits triggers its own decision, so a flow that emits several
     * times can invoke navigation lambdas more than once.
     */
    fun getNetworkPassFeatureFlags(
        gotoHomeScreen: () -> Unit,
        navigateToIntroduction: () -> Unit,
        navigateToDownloadInstructionSamsung: () -> Unit,
        navigateToDownloadInstructionPixel: () -> Unit,
    ) {
        viewModelScope.launch {
            getAllFeaturesUseCase()
                .catch {
                    // catch only handles errors from the features flow upstream; an exception
                    // thrown inside collect is not caught here.
                    Timber.e(it)
                    gotoHomeScreen.invoke()
                }
                .collect { features ->
                    val prospectFeature =
                        features.firstOrNull { it.name == "prospect" }
                    val trialFeature =
                        prospectFeature?.flags?.firstOrNull { it.name == "prospect_trial" }
                    // A missing "prospect" feature or missing flag gives a null status, which is
                    // treated like OFF and leads home.
                    if (trialFeature?.status == FeatureStatus.ON) {
                        navigateToCheckPoint(
                            navigateToDownloadInstructionPixel,
                            navigateToDownloadInstructionSamsung,
                            navigateToIntroduction
                        )
                    } else {
                        gotoHomeScreen.invoke()
                    }
                }
        }
    }

    private fun navigateToCheckPoint(
        navigateToDownloadInstructionPixel: () -> Unit,
        navigateToDownloadInstructionSamsung: () -> Unit,
        navigateToIntroduction: () -> Unit
    ) {
        // This runs in a separate coroutine, so the features collect above does not wait for this
        // decision.
        viewModelScope.launch {
            val isNewTrialCustomer = clientFactUseCase.isNewTrialCustomer()
            val getTrialOrderId = clientFactUseCase.getTrialOrderId()
            // zip pairs emissions one to one and stops when either flow completes.
            getTrialOrderId
                .zip(isNewTrialCustomer) { trialId, trialCustomer ->
                    Pair(trialId, trialCustomer)
                }
                .collect { pair ->
                    val trialId = pair.first
                    // A null customer flag counts as not new: trialId "A" with null goes to
                    // download instructions, while a null trialId goes to introduction.
                    val isNewCustomer = pair.second ?: false
                    if (trialId != null && isNewCustomer.not()) {

                        // Matching is case-insensitive, so "Google" takes the Pixel path, and
                        // every other manufacturer gets the Samsung instructions.
                        when (NPBuildConfig.getManufacturer().lowercase()) {
                            "google" -> {
                                navigateToDownloadInstructionPixel.invoke()
                            }

                            else -> {
                                navigateToDownloadInstructionSamsung.invoke()
                            }
                        }

                    } else {
                        navigateToIntroduction.invoke()
                    }
                }
        }
    }
}
