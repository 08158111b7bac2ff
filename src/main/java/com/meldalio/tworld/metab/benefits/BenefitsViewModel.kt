/*
 * Supplies the benefits screen with its deep link, then logs and routes taps on it. On creation
 * the view model sends itself GetBenefits, which picks the eng or spn link from the CMS config,
 * falls back to the selfCareDeeplink values, and stores the result along with the
 * services-and-benefits flag. OnDeeplinkClicked logs an MQTT click event tagged with the current
 * screenName, which updateScreenName sets beforehand, and then hands the URL to the navigation
 * manager.
 */
package com.meldalio.tworld.metab.benefits

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.selfcareinterface.SelfCareCMSUtils
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class BenefitsViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val mCmsRepository: ICmsRepository,
    private val selfCareCMSUtils: SelfCareCMSUtils,
    private val analyticsManager: TWAnalyticManager
) : BaseViewModel<BenefitsEvent, BenefitsState>(mAnalyticsHelper) {

    /**
     * Loading starts as soon as the view model is built, so the screen sees the initial state,
     * with a null link and loading true, until the coroutine finishes.
     */
    init {
        onEvent(BenefitsEvent.GetBenefits)
    }

    override fun onEvent(event: BenefitsEvent) {
        when (event) {

            is BenefitsEvent.OnDeeplinkClicked -> {
                val analyticsEvent = MQTTAnalyticInfo(
                    eventType = "Event Attribute",
                    eventCategory = "Account Overview",
                    eventAction = "Exclusive Plan And Perk Details Click",
                    attribute = MQTTAttribute(
                        type = "Button Click",
                        screenName = state.value.screenName,
                        eventVersion = 2,
                        subSection = "Me",
                        element = "Check Perks And Discount",
                        contentGroup = "Benefits",
                        descriptor =   "My Account"
                    )
                )
                // The event is logged before navigation, and its screenName is null unless
                // updateScreenName was called first.
                analyticsManager.logMqttEvent(analyticsEvent)
                val deepLink = event.url
                navigationManager.handleUrl(deepLink)
            }
            BenefitsEvent.GetBenefits -> {
                // Runs in viewModelScope, so the load is cancelled if the view model is cleared
                // before it finishes.
                viewModelScope.launch {
                    updateState {
                        it.copy(loading = true)
                    }
                    // A null anywhere along the config chain, including a missing config, falls
                    // back to the built-in link for the chosen language.
                    val screenText = if (selfCareCMSUtils.isEnglishLanguage()) {
                        selfCareCMSUtils.cmsRepository.getConfig()?.modules?.selfcare?.webWrappedUrls?.servicesAndBenefitsDeeplink?.eng
                            ?: selfCareCMSUtils.selfCareDeeplink.servicesAndBenefitsEng
                    } else {
                        selfCareCMSUtils.cmsRepository.getConfig()?.modules?.selfcare?.webWrappedUrls?.servicesAndBenefitsDeeplink?.spn
                            ?: selfCareCMSUtils.selfCareDeeplink.servicesAndBenefitsSpn
                    }
                    // The flag is read through mCmsRepository, a separate repository from the
                    // selfCareCMSUtils one used for the link, and it stays null if that config has
                    // no value.
                    updateState {
                        with(it) {
                            copy(
                                benefitDeepLink = screenText,
                                loading = false,
                                error = null,
                                enableServicesAndBenefits = mCmsRepository.getConfig()?.modules?.me?.enableServicesAndBenefits
                            )
                        }
                    }
                }
            }
        }
    }

    fun updateScreenName(screenName: String) {
        updateState {
            it.copy(screenName = screenName)
        }
    }

    /**
     * The flag starts as false rather than null, and loading starts true to match the load that
     * init begins at once.
     */
    override fun createInitialState(): BenefitsState {
        return BenefitsState(
            benefitDeepLink = null,
            screenName= null,
            loading = true,
            error = null,
            enableServicesAndBenefits = false)
    }
}
