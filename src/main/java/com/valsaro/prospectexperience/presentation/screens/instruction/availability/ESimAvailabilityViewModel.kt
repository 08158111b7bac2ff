/*
 * Loads the eSIM availability instruction content from a flow and turns each emission into pager
 * slides for the instruction screen. Every emission first stores the content in state, then takes
 * one of two branches based on the device manufacturer. "google" builds the single-SIM and
 * multi-SIM Pixel pagers, and any other manufacturer builds the Samsung available and
 * not-available pagers. Each branch also sends its own screen analytics event. Click events log an
 * analytics action tagged with the same Pixel or Samsung screen name and then run the callback
 * carried by the event.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.availability

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel
import com.valsaro.prospectexperience.presentation.utils.NPBuildConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt supplies the dependencies: analyticsHelper goes only to the base class, while the use case
 * feeds the content flow and the analytics manager is used on both load and click.
 */
@HiltViewModel
class ESimAvailabilityViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val networkPassContentUseCase: GetNetworkPassContentUseCase,
    private val analyticsManager: NPAnalyticsManager,
) : NetworkPassBaseViewModel<ESimAvailabilityEvent, ESimAvailabilityInstructionState>(analyticsHelper) {

    /**
     * Runs once per view model instance, so the content is requested as soon as the screen's view
     * model is created, before any event arrives.
     */
    init {
        // Collecting inside viewModelScope ties the subscription to the view model's lifetime, so
        // collection is cancelled when the view model is cleared.
        viewModelScope.launch {
            // Each emission rebuilds every list of the chosen branch from scratch and sends the
            // screen analytics event again, so a flow that emits twice logs the screen view twice.
            networkPassContentUseCase.getESimAvailabilityInstructionContent()
                .collect { content ->
                    // This update must come first. The blocks below read cmsContent from the state
                    // they copy, not from `content`, so they only see the new content once it is
                    // stored.
                    setState { copy(cmsContent = content) }
                    // Lowercasing with Locale.ROOT makes "Google" or "GOOGLE" match the same way
                    // under any device locale; every other manufacturer string falls to the
                    // Samsung branch.
                    if (NPBuildConfig.getManufacturer().lowercase(Locale.ROOT) == "google") {
                        // The Pixel event carries "self_service_start", which the Samsung event
                        // lacks; linkedMapOf keeps the keys in the order written.
                        analyticsManager.trackAttributes(
                            eventName = "Check Android eSIM Availability - Pixel",
                            npAnalyticsData = linkedMapOf(
                                "action" to "Screen",
                                "label" to "Check Android eSIM Availability Pixel",
                                "channel" to "Network Pass",
                                "screen_name" to "Check Android eSIM Availability - Pixel",
                                "sub_category" to "Sign Up",
                                "sub_section" to "Sign Up",
                                "event_version" to 2,
                                "page_view" to "1",
                                "self_service_start" to "1"
                            )
                        )
                        // Slide 0 pairs the fail icon with the not-available text and slide 1
                        // pairs the success icon with the available text; with null content each
                        // message becomes "" and each content description stays null.
                        setState {
                            copy(
                                instructionPagerData = listOf(
                                    PagerItemState(
                                        index = 0, title = null,
                                        imageSourceId = R.drawable.icon_esim_check_fail,
                                        message = cmsContent?.eSimNotAvailableText ?: "",
                                        contentDescription = cmsContent?.pixelScreen?.option1Image1ContentDescription
                                    ),
                                    PagerItemState(
                                        index = 1, title = null,
                                        imageSourceId = R.drawable.icon_esim_check_success,
                                        message = cmsContent?.eSimAvailableText ?: "",
                                        contentDescription = cmsContent?.pixelScreen?.option1Image2ContentDescription
                                    )
                                )
                            )
                        }
                        // Unlike the single-SIM pager, titles here fall back to "" rather than
                        // null, so a missing pixelScreen still yields non-null titles while the
                        // content descriptions stay null.
                        setState {
                            copy(
                                multiSimInstructionPagerData = listOf(
                                    PagerItemState(
                                        index = 0, title = cmsContent?.pixelScreen?.option2Image1Title ?: "",
                                        imageSourceId = R.drawable.icon_esim_check_single_sim,
                                        message = cmsContent?.eSimAvailableText ?: "",
                                        contentDescription = cmsContent?.pixelScreen?.option2Image1ContentDescription
                                    ),
                                    PagerItemState(
                                        index = 1, title = cmsContent?.pixelScreen?.option2Image2Title ?: "",
                                        imageSourceId = R.drawable.icon_esim_check_dual_sim,
                                        message = cmsContent?.eSimNotAvailableText ?: "",
                                        contentDescription = cmsContent?.pixelScreen?.option2Image2ContentDescription
                                    )
                                )
                            )
                        }
                    } else {
                        analyticsManager.trackAttributes(
                            eventName = "Check Android eSIM Availability - Samsung",
                            npAnalyticsData = linkedMapOf(
                                "action" to "Screen",
                                "label" to "Check Android eSIM Availability Samsung",
                                "channel" to "Network Pass",
                                "screen_name" to "Check Android eSIM Availability - Samsung",
                                "sub_category" to "Sign Up",
                                "sub_section" to "Sign Up",
                                "event_version" to 2,
                                "page_view" to "1"
                            )
                        )
                        // Slide n reads entry n of availableSliderContent via getOrNull, so a
                        // shorter list leaves later slides with null title and description instead
                        // of throwing; for example, two entries leave slide 2 untitled. The
                        // contentTitleDescription resource is fixed per slide and does not depend
                        // on the content.
                        setState {
                            copy(
                                availablePagerData = listOf(
                                    PagerItemState(
                                        index = 0, title = cmsContent?.samsungScreen?.availableSliderContent?.getOrNull(0)?.sliderOptionTitle,
                                        imageSourceId = R.drawable.icon_esim_check_resell,
                                        message = cmsContent?.eSimAvailableText ?: "",
                                        contentDescription = cmsContent?.samsungScreen?.availableSliderContent?.getOrNull(0)?.contentDescription,
                                        contentTitleDescription = R.string.label_menu_resell_partner
                                    ),
                                    PagerItemState(
                                        index = 1, title = cmsContent?.samsungScreen?.availableSliderContent?.getOrNull(1)?.sliderOptionTitle,
                                        imageSourceId = R.drawable.icon_esim_check_imei,
                                        message = cmsContent?.eSimAvailableText ?: "",
                                        contentDescription = cmsContent?.samsungScreen?.availableSliderContent?.getOrNull(1)?.contentDescription,
                                        contentTitleDescription = R.string.label_imei_number
                                    ),
                                    PagerItemState(
                                        index = 2, title = cmsContent?.samsungScreen?.availableSliderContent?.getOrNull(2)?.sliderOptionTitle,
                                        imageSourceId = R.drawable.icon_esim_check_location,
                                        message = cmsContent?.eSimAvailableText ?: "",
                                        contentDescription = cmsContent?.samsungScreen?.availableSliderContent?.getOrNull(2)?.contentDescription,
                                        contentTitleDescription = R.string.label_tmobile_location
                                    )
                                )
                            )
                        }
                        // Only positions 0 and 1 of notAvailableSliderContent are read, so any
                        // further entries are ignored; both slides show the not-available text.
                        setState {
                            copy(
                                notAvailablePagerData = listOf(
                                    PagerItemState(
                                        index = 0, title = cmsContent?.samsungScreen?.notAvailableSliderContent?.getOrNull(0)?.sliderOptionTitle,
                                        imageSourceId = R.drawable.icon_esim_check_warning,
                                        message = cmsContent?.eSimNotAvailableText ?: "",
                                        contentDescription = cmsContent?.samsungScreen?.notAvailableSliderContent?.getOrNull(0)?.contentDescription
                                    ),
                                    PagerItemState(
                                        index = 1, title = cmsContent?.samsungScreen?.notAvailableSliderContent?.getOrNull(1)?.sliderOptionTitle,
                                        imageSourceId = R.drawable.icon_esim_check_preparing,
                                        message = cmsContent?.eSimNotAvailableText ?: "",
                                        contentDescription = cmsContent?.samsungScreen?.notAvailableSliderContent?.getOrNull(1)?.contentDescription
                                    )
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * The state the base class starts from before the first content emission; the init collection
     * fills the pager lists later.
     */
    override fun createInitialState() = ESimAvailabilityInstructionState()

    override fun onEvent(event: ESimAvailabilityEvent) {
        // The four Get… events fall through with no action; the lists they name are built by the
        // collection in init, whatever events arrive.
        when (event) {
            is ESimAvailabilityEvent.GetInstructionPagerData -> {
            }

            is ESimAvailabilityEvent.GetMultiSimInstructionPagerData -> {
            }

            is ESimAvailabilityEvent.GetAvailableSamsungPagerData -> {
            }

            is ESimAvailabilityEvent.GetNotAvailableSamsungPagerData -> {
            }

            is ESimAvailabilityEvent.OnKnowMySimAvailabilityClicked -> {
                // The manufacturer is checked again at click time, so the action is tagged with
                // the same Pixel or Samsung screen name that the load event used.
                if (NPBuildConfig.getManufacturer().lowercase(Locale.ROOT) == "google") {
                    analyticsManager.trackEventAttribute(
                        "Android User know SIM Availability",
                        "I Know My eSIM Availability",
                        "Check Android eSIM Availability - Pixel"
                    )
                } else {
                    analyticsManager.trackEventAttribute(
                        "Android User know SIM Availability",
                        "I Know My eSIM Availability",
                        "Check Android eSIM Availability - Samsung"
                    )
                }
                // The callback runs after tracking, so the analytics call is made before whatever
                // the callback does, such as leaving the screen.
                event.onKnowMySimAvailabilityClicked.invoke()
            }

            is ESimAvailabilityEvent.OnDoNotMyKnowSimAvailabilityClicked -> {
                // The Pixel and Samsung variants also differ in the second argument: "Check eSIM
                // Availability" for Pixel and "Check eSIM Eligibility" for Samsung.
                if (NPBuildConfig.getManufacturer().lowercase(Locale.ROOT) == "google") {
                    analyticsManager.trackEventAttribute(
                        "Android Check eSIM Availability",
                        "Check eSIM Availability",
                        "Check Android eSIM Availability - Pixel"
                    )
                } else {
                    analyticsManager.trackEventAttribute(
                        "Android Check eSIM Availability",
                        "Check eSIM Eligibility",
                        "Check Android eSIM Availability - Samsung"
                    )
                }
                // As with the other click, the callback is invoked only after the analytics action
                // has been sent.
                event.onDoNotMyKnowSimAvailabilityClicked.invoke()
            }
        }
    }
}
