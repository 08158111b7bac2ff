/*
 * Runs the eSIM eligibility check for a prospect screen and holds its state. On creation, it zips
 * three flows (eligibility content, a debug bypass flag and the carrier name) into the state. On
 * OnCheckESimEligibility, it runs gates in order: bypass, location enabled, carrier present, MCC
 * region, eSIM support and dual eSIM support. A failing gate is reported to the event's onError
 * callback as a BFFException, and loading is cleared before it stops. The check reads carrierName
 * and bypassEligibilityCheck from state, so if it runs before the init flows emit, it sees the
 * initial EligibilityState values.
 */
package com.valsaro.prospectexperience.presentation.screens.eligibility

import android.Manifest.permission.READ_PHONE_STATE
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.telephony.SubscriptionManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.debug.shared.usecasae.GetDebugUseCase
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.domain.usecase.giffen.GetGiffenConfigUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetESimUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.GetClientFactUseCase
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel
import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import timber.log.Timber

/**
 * Hilt builds this view model; analyticsHelper is handed only to the base class, and the other use
 * cases and analytics manager are kept for the check.
 */
@HiltViewModel
class EligibilityViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val networkPassContentUseCase: GetNetworkPassContentUseCase,
    private val clientFactUseCase: GetClientFactUseCase,
    private val eSimUseCase: GetESimUseCase,
    private val analyticsManager: NPAnalyticsManager,
    private val giffenConfigUseCase: GetGiffenConfigUseCase,
    private val debugUseCase: GetDebugUseCase,
) : NetworkPassBaseViewModel<EligibilityEvent, EligibilityState>(analyticsHelper) {

    init {
        viewModelScope.launch {
            // zip pairs emissions by index, so state changes only once all three flows have
            // emitted; if the carrier flow emits once and the others emit twice, only the first
            // triple ever reaches the collector.
            networkPassContentUseCase.getCheckEligibleContent().zip(
                debugUseCase.shouldBypassEligibilityCheck()
            ) { aem, bypassCheck ->
                Pair(aem, bypassCheck)
            }.zip(
                clientFactUseCase.getCarrierName()
            ) { eligibilityData, provider ->
                return@zip Pair(eligibilityData, provider)
            }.collect { (eligibilityData, provider) ->
                val (aem, bypassCheck) = eligibilityData
                // copy keeps fields it does not name, such as onLoading, and a null bypass flag is
                // stored as false.
                updateState {
                    it.copy(
                        aem = aem,
                        bypassEligibilityCheck = bypassCheck ?: false, // Update state
                        carrierName = provider
                    )
                }
            }
        }
    }

    /**
     * The check compares against this default state until the init collector has filled in
     * content, bypass flag and carrier.
     */
    override fun createInitialState(): EligibilityState {
        return EligibilityState()
    }

    override fun onEvent(event: EligibilityEvent) {
        // OnDeviceEligible does nothing here; only OnCheckESimEligibility runs any logic.
        when (event) {
            is EligibilityEvent.OnDeviceEligible -> {
            }

            is EligibilityEvent.OnCheckESimEligibility -> {
                // Tracked before any gate, so every tap is logged, even when bypass or a later
                // gate stops the check.
                analyticsManager.trackEvent(
                    "Network Pass Get Started Now",
                    "Button Click",
                    "Get Started",
                    "Get Started Now",
                    null,
                    null,
                    null,
                    "1"
                )
                // The context and both callbacks are taken from the event before launching, so the
                // coroutine uses the ones from this tap.
                val context = event.context
                val navigateToNextScreen = event.navigateToNextScreen
                val onError = event.onError
                viewModelScope.launch {
                    // Loading goes on here, and every exit path below has to turn it off again.
                    setLoading(true)

                    // The bypass flag skips every later gate, including location and carrier, and
                    // goes straight to navigation.
                    if (state.value.bypassEligibilityCheck) {
                        setLoading(false)
                        navigateToNextScreen()
                        return@launch
                    }

                    val locationManager =
                        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // Check whether the GPS or network location provider is enabled
                    val isLocationEnabled =
                        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    // Location counts as enabled if either the GPS or the network provider is on.
                    if (isLocationEnabled.not()) {
                        analyticsManager.trackError(
                            eventName = "Location Details Required",
                            label = "We Need Your Location",
                            description = "We Need Your Location",
                            errorCode = 0
                        )
                        onError(BFFException(ErrorType.ENABLE_LOCATION))
                        setLoading(false)
                        return@launch
                    }


                    // Read from state filled by the init collector; null and "" both count as no
                    // carrier.
                    var carrierName = state.value.carrierName
                    if (carrierName.isNullOrEmpty()) {
                        Timber.d("Giffen checkESIMEligibility() PrimaryNetworkOperatorName: Null")
                        analyticsManager.trackError(
                            eventName = "Phone Isn't Connected To A Carrier",
                            label = "Your Phone isn't Connected to a Carrier",
                            description = "Your Phone isn't Connected to a Carrier",
                            errorCode = 0
                        )
                        onError(BFFException(ErrorType.NO_CARRIER))
                        setLoading(false)
                        return@launch
                    }


                    // first() takes one config emission, and a null at any step of the chain makes
                    // mccConfig null, which leaves the region undetermined.
                    val mccConfig =
                        giffenConfigUseCase.getGiffenConfig().first()?.prospectUnauth?.mccConfig
                    // Three outcomes: true (inside), false (outside) and null (undetermined). It
                    // is null when validation is disabled, READ_PHONE_STATE is not granted, there
                    // is no SubscriptionManager, or the active subscription list is null or empty.
                    val isInServiceRegion =
                        if (mccConfig?.enable == true) { // MCC validation enabled
                            if (ContextCompat.checkSelfPermission(
                                    context,
                                    READ_PHONE_STATE
                                ) != PackageManager.PERMISSION_GRANTED
                            ) null
                            else {
                                val subscriptionManager =
                                    context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?

                                if (subscriptionManager == null) {
                                    null
                                } else {
                                    // Each active subscription becomes its MCC as a string, read
                                    // from mccString on Android Q and later and from the int
                                    // getMcc before that. With allowedMcc ["310"] and device MCCs
                                    // ["234","310"], any() gives true; if allowedMcc is null,
                                    // contains yields null, so every comparison fails and the
                                    // result is false.
                                    subscriptionManager
                                        .activeSubscriptionInfoList
                                        ?.map { subscriptionInfo ->
                                            val mcc: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                subscriptionInfo.mccString.toString()
                                            } else {
                                                @Suppress("DEPRECATION")
                                                subscriptionInfo.mcc.toString()
                                            }
                                            mcc
                                        }
                                    ?.takeIf { it.isNotEmpty() }

                                }

                            }?.let { mccOnDevice ->
                                mccOnDevice.any { mccConfig.allowedMcc?.contains(it) == true }
                            }

                        } else null // undetermined because MCC validation not enabled

                    // Only a definite false blocks; null lets the eSIM checks run.
                    if (isInServiceRegion == false) { // not eligible
                        onError(BFFException(ErrorType.OUTSIDE_US))
                        setLoading(false)
                        return@launch
                    }
                    // else, proceed with the eSIM checks when eligible or undetermined


                    eSimUseCase.getESimAvailability()
                        .zip(networkPassContentUseCase.getNPESimErrorsContent()) { eSimCompatibility, npContent ->
                            Pair(eSimCompatibility, npContent)
                        }
                        .flatMapConcat { (eSimCompatibility, npContent) ->
                            if (eSimCompatibility.not()) {
                                // The thrown BFFException ends the flow and reaches catch below,
                                // which passes it to onError unchanged.
                                Timber.d("Giffen checkESIMEligibility() isESimCompatible: false")
                                analyticsManager.trackError(
                                    eventName = "Esim Capable Device Required",
                                    label = "Your Device Is Not eSIM Capable",
                                    description = "Your Device Is Not eSIM Capable",
                                    errorCode = 0
                                )
                                throw BFFException(errorType = ErrorType.NOT_E_SIM_ERROR_CAPABLE)
                            }

                            // From here on, the dual eSIM availability emissions replace the
                            // paired values.
                            eSimUseCase.dualEsimAvailability()
                        }
                        .map { dualEsimAvailability ->
                            if (dualEsimAvailability.not()) {
                                // The map yields Unit when support is present, so each passing
                                // emission reaches collect and triggers navigation once.
                                Timber.d("Giffen checkESIMEligibility() dualESIMSupport: false")
                                analyticsManager.trackError(
                                    eventName = "Device Not Supported Not Eligible",
                                    label = "Selected Device Not Supported",
                                    description = "Selected Device Not Supported",
                                    errorCode = 0
                                )
                                throw BFFException(errorType = ErrorType.PHONE_NOT_ELIGIBLE)
                            }
                        }
                        .catch { cause ->
                            // Handle errors here
                            Timber.d("Giffen getNetworkType() error: $cause")
                            // Exceptions raised by these gates are forwarded as they are; any
                            // other failure becomes GENERIC_ERROR. An APIException is also tracked
                            // with its errorCode first.
                            if (cause is BFFException) {
                                onError(cause)
                            } else {
                                if (cause is ErrorViewModel.APIException) {
                                    analyticsManager.trackError(
                                        eventName = "Network Pass Try Again Later",
                                        label = "Request Cannot Be Processed Now Try Again Later",
                                        description = "Request Cannot Be Processed Now Try Again Later",
                                        errorCode = cause.errorCode
                                    )
                                }

                                onError(BFFException(ErrorType.GENERIC_ERROR))
                            }
                        }
                        .onCompletion {
                            // Runs both after a normal finish and after catch has handled an
                            // error, so loading is cleared on every path through the eSIM checks.
                            setLoading(false)
                        }
                        .collect { _ ->
                            // Navigate to the next screen
                            navigateToNextScreen()
                        }
                }
            }
        }
    }

    /**
     * Changes only onLoading. It is public, so callers outside the check can also toggle the
     * spinner.
     */
    fun setLoading(loading: Boolean) {
        updateState {
            it.copy(onLoading = loading)
        }
    }


    /**
     * Serializable with kotlinx.serialization as an object holding a single url string.
     */
    @Serializable
    data class NPUrl(val url: String)
}
