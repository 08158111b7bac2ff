/*
 * Drives the onboarding data-choices screen for three advertising consent programs:
 * NETWORKDATACONSENT, ENHANCEDADS and EDUCCONSENT. On creation it reads the stored profile consent
 * and builds an option row only for programs not yet opted in. It keeps a checked flag for each
 * program in the state, next to those rows. handleEvent applies UI events to that state, sends
 * analytics through trackConsentEvent, and moves to a review step whose form depends on the CMS
 * legal-ads flow flag: FLOW1 toggles reviewScreenFlag in place, while FLOW3 navigates to a
 * separate route. Accepting turns the three flags into OptIn or OptOut, posts them to the
 * profile-consent API, clears the session and advances onboarding.
 */
package com.meldalio.tworld.onboarding.advertising

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.feature.connectinterface.models.advertising.AdvertisingData
import com.meldalio.tworld.feature.connectinterface.models.advertising.AdvertisingOption
import com.meldalio.tworld.feature.connectinterface.models.advertising.ConnectAdvertisingOptionState
import com.meldalio.tworld.feature.connectinterface.models.advertising.InfoDetails
import com.meldalio.tworld.onboarding.OnboardingNavigationHelper
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.model.PostProfileConsentRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ConnectAdvertisingViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val languageService: LanguageService,
    private val authServiceProvider: AuthServiceProvider,
    private val iCorePreference: ICorePreference,
    private val mCmsRepository: ICmsRepository,
    private val mOnboardingNavigationHelper: OnboardingNavigationHelper,
    private val iEnvironment: IEnvironment
) :
    BaseViewModel<ConnectAdvertisingOptionsEvent, ConnectAdvertisingOptionState>(mAnalyticsHelper) {
    /**
     * Set to true when the NETWORKDATACONSENT row is unchecked and to false when it is checked or
     * when the ENHANCEDADS row is toggled; EDUCCONSENT toggles leave it alone. While it is true
     * and three rows are shown, every OnOptionSelected forces ENHANCEDADS off. That includes later
     * EDUCCONSENT toggles, until ENHANCEDADS itself is toggled again.
     */
    var isRelevantAdsChanged = false

    init {
        MutableLiveData<Any>()
    }

    /**
     * True while the FLOW1 review is shown on this same screen. trackConsentReview sets it and
     * OnBackClicked resets it. Info-click tracking reads it to choose between the Review and Data
     * Choices screen names.
     */
    val reviewScreenFlag = MutableStateFlow(false)

    init {
        // Loads consent asynchronously; until the updateState below runs, the state is the empty
        // one from createInitialState.
        viewModelScope.launch {
            // Each flag stays false when the vault or its program entry is missing, so a null
            // consent result treats all three programs as not opted in.
            var relevantAds = false
            var enhancedAds = false
            var eduAds = false

            // Read the current consent preferences:
            authServiceProvider.getProfileConsent()?.vault?.forEach { cons ->
                if (cons.program.equals("NETWORKDATACONSENT", ignoreCase = true))
                    // A program counts as opted in when its preferences list holds the exact
                    // string OptIn; a later vault entry for the same program overwrites an earlier
                    // one.
                    relevantAds = cons.preferences.contains("OptIn")
                if (cons.program.equals("ENHANCEDADS", ignoreCase = true))
                    enhancedAds = cons.preferences.contains("OptIn")
                if (cons.program.equals("EDUCCONSENT", ignoreCase = true))
                    eduAds = cons.preferences.contains("OptIn")
            }

            updateState {
                val advetisementOptions = mutableListOf<AdvertisingOption>()
                // Each row carries the id that handleEvent and getOptionDescription match on, and
                // its review title is derived from the loaded flag.
                val legalAdOption = AdvertisingOption(
                    "NETWORKDATACONSENT",
                    languageService.getFormattedString(R.string.data_choices_option_relevant_ad_consent_title),
                    languageService.getFormattedString(R.string.data_choices_relevant_ads_subtitle),
                    languageService.getFormattedString(R.string.data_choices_option_relevant_ad_consent_subtitle),
                    InfoDetails(
                        languageService.getFormattedString(R.string.data_choices_custom_announcement_header),
                        languageService.getFormattedString(R.string.data_choices_custom_announcement_subheader),
                        true
                    ),
                    additionalNote = null,
                    reviewTitle = getOptionDescription("NETWORKDATACONSENT", relevantAds),
                    isChecked = relevantAds
                )
                val enhanceAdsOptions = AdvertisingOption(
                    "ENHANCEDADS",
                    languageService.getFormattedString(R.string.data_choices_option_personalized_ad_consent_title),
                    languageService.getFormattedString(R.string.data_choices_optional_ads_subtitle),
                    languageService.getFormattedString(R.string.data_choices_enhanced_ad_option_description),
                    InfoDetails(
                        languageService.getFormattedString(R.string.data_choices_enhanced_ad_sheet_title),
                        languageService.getFormattedString(R.string.data_choices_enhanced_ad_sheet_description),
                        true
                    ),
                    additionalNote = null,
                    reviewTitle = getOptionDescription("ENHANCEDADS", enhancedAds),
                    isChecked = enhancedAds
                )
                // The education row has an empty sheet title and no third InfoDetails argument,
                // and it is the only row with a footnote.
                val educAdsOption = AdvertisingOption(
                    "EDUCCONSENT",
                    languageService.getFormattedString(R.string.data_choices_educ_ad_option_title),
                    languageService.getFormattedString(R.string.data_choices_educ_ad_option_subtitle),
                    languageService.getFormattedString(R.string.data_choices_educ_ad_option_description),
                    InfoDetails(
                        "",
                        languageService.getFormattedString(R.string.data_choices_educ_ad_sheet_description)
                    ),
                    additionalNote = languageService.getFormattedString(R.string.data_choices_educ_ad_option_footnote),
                    reviewTitle = getOptionDescription("EDUCCONSENT", eduAds),
                    isChecked = eduAds
                )

                // The intro text appears only when the CMS config explicitly enables it; a missing
                // config or module at any level yields an empty description.
                val description = if (mCmsRepository.getConfig()?.modules?.connect?.onboarding?.isLegalAdsDescriptionTextAvailable == true)
                    languageService.getFormattedString(R.string.data_choices_description) else ""

                // Only programs not yet opted in get a row, so a user already opted in to two
                // programs sees one row. The checked flags for hidden programs stay true, which
                // makes OnAcceptClicked post OptIn for them again.
                if (!relevantAds) {
                    advetisementOptions.add(legalAdOption)
                }
                if (!enhancedAds)
                    advetisementOptions.add(enhanceAdsOptions)
                if (!eduAds)
                    advetisementOptions.add(educAdsOption)

                it.copy(
                    isLoading = false,
                    advertisingData = AdvertisingData(
                        legal_ads_title = languageService.getFormattedString(R.string.data_choices_title),
                        review_ads_title = languageService.getFormattedString(R.string.data_choices_subtitle),
                        legal_ads_description = description,
                        legal_ads_options = advetisementOptions
                    ),
                    relevantAdsNetworkConsentChecked = relevantAds,
                    personalizedEnhancedConsentChecked = enhancedAds,
                    productEduConsentChecked = eduAds
                )
            }

            // This runs once the load has updated the state, so the tracked consents are the
            // loaded values.
            trackConsentEvent(
                "Data Choices Screen", state.value.relevantAdsNetworkConsentChecked,
                "Screen", state.value.personalizedEnhancedConsentChecked,
                state.value.productEduConsentChecked, "Data Choices", "Data Choices"
            )
        }
    }

    /**
     * Sends one Onboarding analytics event whose properties carry the three consent values plus
     * action, label and screen name. Most interaction events pass false for all three consents;
     * only the load, review and confirm events pass the state flags. user_group is read from the
     * navigation helper at call time.
     */
    private fun trackConsentEvent(
        eventName: String,
        relevantAdConsent: Boolean,
        action: String,
        personalizedAdConsent: Boolean,
        prodevconsent: Boolean,
        label: String,
        screenName: String
    ) {
        analyticsHelper.trackEvent(
            action = "Event Attribute",
            category = "Onboarding",
            name = eventName,
            props = mapOf(
                "action" to action,
                "label" to label,
                "screen_name" to screenName,
                "relevant_ad_consent" to relevantAdConsent,
                "personalized_ad_consent" to personalizedAdConsent,
                "Product_development_consent" to prodevconsent,
                "channel" to "Experience",
                "user_group" to mOnboardingNavigationHelper.getFlowVariant()
            )
        )
    }

    /**
     * Opens the review step according to the CMS flow flag, then tracks the review screen with the
     * current flags. getLegalAdsFlowFlag lowercases the flag and it is compared ignoring case. Any
     * value other than FLOW1 or FLOW3, or a missing one, opens nothing but still sends the event.
     * The flag is looked up in the repository passed in, not the injected one.
     */
    fun trackConsentReview(repository: ICmsRepository) {
        val legalFlowFlag = getLegalAdsFlowFlag(repository)

        if (legalFlowFlag?.equals(
                "FLOW1",
                ignoreCase = true
            ) == true
        )
            // FLOW1 keeps the review on this screen by flipping reviewScreenFlag.
            reviewScreenFlag.value = true
        else if (legalFlowFlag?.equals(
                "FLOW3",
                ignoreCase = true
            ) == true
        )
            // FLOW3 goes to a separate review route, and reviewScreenFlag stays false.
            mOnboardingNavigationHelper.navigationManager.navigateTo("connect_advertising_review_screen")

        trackConsentEvent(
            "Consent Review Screen", state.value.relevantAdsNetworkConsentChecked,
            "Screen", state.value.personalizedEnhancedConsentChecked,
            state.value.productEduConsentChecked, "Consent Review", "Review"
        )
    }

    override fun handleEvent(event: ConnectAdvertisingOptionsEvent) {
        when (event) {
            is ConnectAdvertisingOptionsEvent.OnOptionSelected -> {
                // Rebuilds the row list, replacing only the row whose id matches the selected one
                // with a copy carrying the new checked value and its matching review title.
                val updatedOptions = state.value.advertisingData.legal_ads_options.map { option ->
                    if (option.id == event.selectedOption.id) {
                        // Each branch also mirrors the choice into the state flag that
                        // OnAcceptClicked reads, keeping row and flag in step.
                        when (option.id) {
                            "NETWORKDATACONSENT" -> {
                                // Unchecking relevant ads arms the enhanced-ads reset below;
                                // checking it disarms it.
                                isRelevantAdsChanged = !event.isChecked
                                updateState { it.copy(relevantAdsNetworkConsentChecked = event.isChecked) }
                            }

                            "ENHANCEDADS" -> {
                                isRelevantAdsChanged = false
                                updateState { it.copy(personalizedEnhancedConsentChecked = event.isChecked) }
                            }

                            "EDUCCONSENT" -> {
                                updateState { it.copy(productEduConsentChecked = event.isChecked) }
                            }
                        }
                        option.copy(
                            isChecked = event.isChecked,
                            reviewTitle = getOptionDescription(option.id, event.isChecked)
                        )
                    } else {
                        option
                    }
                }
                // The reset applies only when all three rows are shown, which means the user had
                // opted in to none. Example: with three rows, the user unchecks
                // NETWORKDATACONSENT, so isRelevantAdsChanged becomes true. ENHANCEDADS then gets
                // isChecked false with its unselected review title, and
                // personalizedEnhancedConsentChecked becomes false. With two rows the flag may be
                // true, but the else branch only stores the list.
                if (isRelevantAdsChanged && updatedOptions.size == 3) {
                    updatedOptions.forEach { option ->
                        if (option.id == "ENHANCEDADS") {
                            // apply changes the option objects held in updatedOptions in place
                            // rather than copying them, so the list stored in state below carries
                            // the change.
                            option.apply {
                                isChecked = false
                                reviewTitle = getOptionDescription(option.id, false)
                            }
                        }
                    }
                    updateState {
                        it.copy(
                            advertisingData = state.value.advertisingData.copy(
                                legal_ads_options = updatedOptions
                            ),
                            personalizedEnhancedConsentChecked = false
                        )
                    }
                } else {
                    updateState {
                        it.copy(
                            advertisingData = state.value.advertisingData.copy(
                                legal_ads_options = updatedOptions
                            )
                        )
                    }
                }
            }

            is ConnectAdvertisingOptionsEvent.OnInfoClicked -> {
                // Opens the sheet with the tapped row's InfoDetails; the two when blocks that
                // follow only choose analytics events.
                updateState {
                    it.copy(
                        isInfoBottomSheetShowing = true,
                        selectedInfo = event.selectedOption.infoDetails
                    )
                }

                // Rows are told apart by comparing their info text with freshly localized strings;
                // when none matches, no click event is sent.
                when (event.selectedOption.info) {
                    languageService.getFormattedString(R.string.data_choices_option_relevant_ad_consent_subtitle) -> {
                        trackConsentEvent(
                            "About Relevant Ad Click", false, "Link Click",
                            false, false, "About Relevant Ads", "Data Choices"
                        )
                    }

                    languageService.getFormattedString(R.string.data_choices_enhanced_ad_option_description) -> {
                        if (reviewScreenFlag.value)
                            trackConsentEvent(
                                "About Personalized Ad Click", false, "Link Click",
                                false, false, "About Personalized Ad", "Review"
                            )
                        else trackConsentEvent(
                            "About Personalized Ad Click", false, "Link Click",
                            false, false, "About Personalized Ad", "Data Choices"
                        )
                    }

                    languageService.getFormattedString(R.string.data_choices_educ_ad_option_description) -> {
                        if (reviewScreenFlag.value)
                            trackConsentEvent(
                                "About Customer Proprietary Network Click", false, "Link Click",
                                false, false, "About Customer Proprietary Network", "Review"
                            )
                        else trackConsentEvent(
                            "About Customer Proprietary Network Click", false, "Link Click",
                            false, false, "About Customer Proprietary Network Information", "Data Choices"
                        )
                    }
                }

                // A second event marks the sheet screen itself, matched on the sheet description.
                when (event.selectedOption.infoDetails.description) {
                    languageService.getFormattedString(R.string.data_choices_custom_announcement_subheader) -> {
                        trackConsentEvent(
                            "About Ads Screen", false, "Screen", false,
                            false, "About Relevant And Personalized Ads",
                            "Relevant And Personalized Ads"
                        )
                    }

                    languageService.getFormattedString(R.string.data_choices_enhanced_ad_sheet_description) -> {
                        trackConsentEvent(
                            "About Personalized Ad SCREEN", false, "Screen", false,
                            false, "About Personalized Ad", "About Personalized Ad"
                        )
                    }

                    languageService.getFormattedString(R.string.data_choices_educ_ad_sheet_description) -> {
                        trackConsentEvent(
                            "About Customer Network Screen", false, "Screen", false,
                            false, "About Customer Proprietary Network", "About Customer Proprietary Network"
                        )
                    }
                }
            }

            is ConnectAdvertisingOptionsEvent.OnDismissBottomSheetClicked -> {
                // Dismissal is matched on the sheet description and tracked with Close as the
                // label; the sheet is then hidden whether or not a branch matched.
                when (event.selectedOption.description) {
                    languageService.getFormattedString(R.string.data_choices_custom_announcement_subheader) -> {
                        trackConsentEvent(
                            "About Ads Screen", false, "Screen",
                            false, false, "Close", "Relevant And Personalized Ads"
                        )
                    }

                    languageService.getFormattedString(R.string.data_choices_enhanced_ad_sheet_description) -> {
                        trackConsentEvent(
                            "About Personalized Ad SCREEN", false, "Screen",
                            false, false, "Close", "About Personalized Ad"
                        )
                    }

                    languageService.getFormattedString(R.string.data_choices_educ_ad_sheet_description) -> {
                        trackConsentEvent(
                            "About Customer Network Screen", false, "Screen",
                            false, false, "Close", "About Customer Proprietary Network"
                        )
                    }
                }
                updateState { it.copy(isInfoBottomSheetShowing = false) }
            }

            is ConnectAdvertisingOptionsEvent.OnSelectAllClicked -> {
                // Sets all three state flags to true. Programs without a row were already true,
                // since rows exist only for programs not opted in.
                updateState {
                    it.copy(
                        relevantAdsNetworkConsentChecked = true,
                        personalizedEnhancedConsentChecked = true,
                        productEduConsentChecked = true
                    )
                }

                // Checks every visible row in a second update, which reads the state left by the
                // first. Review titles are not recomputed here.
                updateState {
                    val adOptions = it.advertisingData.legal_ads_options.map { option ->
                        option.copy(
                            isChecked = true
                        )
                    }

                    it.copy(
                        isLoading = false,
                        advertisingData = it.advertisingData.copy(
                            legal_ads_options = adOptions
                        )
                    )
                }

                trackConsentEvent(
                    "Data Choices Select All", false, "Button Click",
                    false, false, "Accept All", "Data Choices"
                )

                // Select all goes straight on to the review step, as Continue does.
                trackConsentReview(mCmsRepository)
            }

            is ConnectAdvertisingOptionsEvent.OnContinueClicked -> {
                trackConsentEvent(
                    "Data Choices Continue", false, "Button Click",
                    false, false, "Continue", "Data Choices"
                )

                trackConsentReview(mCmsRepository)
            }

            is ConnectAdvertisingOptionsEvent.OnAcceptClicked -> {
                // Each state flag maps to OptIn when true and OptOut otherwise, so programs hidden
                // because they were already opted in are sent as OptIn.
                val networkDataConsent =
                    if (state.value.relevantAdsNetworkConsentChecked) "OptIn" else "OptOut"
                val enhancedAdsConsent =
                    if (state.value.personalizedEnhancedConsentChecked) "OptIn" else "OptOut"
                val educationConsent =
                    if (state.value.productEduConsentChecked) "OptIn" else "OptOut"
                val userProfile = authServiceProvider.getStoredUserProfile()?.profile?.userProfile
                // A missing stored profile leaves msisdn null. The request id then becomes
                // msisdn:null, and an empty string is passed as the second post argument.
                val msisdn = userProfile?.msisdn
                // Post data to profile-consent API:
                val currentDate =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                        // The pattern writes a literal Z, so the formatter has to be set to UTC
                        // for the timestamp to actually be UTC.
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.format(
                        Calendar.getInstance().time
                    )
                // Programs are sent in this fixed order, each with a single preference value.
                val listOfProgram = listOf(
                    PostProfileConsentRequest.Program(listOf(networkDataConsent), "NETWORKDATACONSENT"),
                    PostProfileConsentRequest.Program(listOf(enhancedAdsConsent), "ENHANCEDADS"),
                    PostProfileConsentRequest.Program(listOf(educationConsent), "EDUCCONSENT")
                )

                val postProfileConsentRequest = PostProfileConsentRequest(
                    id = "msisdn:$msisdn",
                    preferenceSetTimestamp = currentDate,
                    programs = listOfProgram
                )
                // The post is launched without waiting for it. The session is cleared and
                // navigation moves on straight away, so a failing post is not observed here.
                viewModelScope.launch {
                    authServiceProvider.postProfileConsent(
                        postProfileConsentRequest,
                        msisdn.orEmpty()
                    )
                }

                iCorePreference.clearSession()
                mOnboardingNavigationHelper.navigateNext(event.context, null)

                // Tracked after navigation has been requested, using the same flags that were
                // posted.
                trackConsentEvent(
                    "Consent Review Confirm", state.value.relevantAdsNetworkConsentChecked,
                    "Button Click", state.value.personalizedEnhancedConsentChecked, state.value.productEduConsentChecked,
                    "Accept selections", "Review"
                )
            }

            is ConnectAdvertisingOptionsEvent.OnBackClicked -> {
                // Back from the review: FLOW1 returns to the choices list on this screen, FLOW3
                // pops the review route, and any other flag only tracks the event.
                trackConsentEvent(
                    "Consent Review Back", false, "Button Click",
                    false, false, "Back", "Review"
                )

                val legalFlowFlag = getLegalAdsFlowFlag(mCmsRepository)

                if (legalFlowFlag?.equals(
                        "FLOW1",
                        ignoreCase = true
                    ) == true
                )
                    reviewScreenFlag.value = false
                else if (legalFlowFlag?.equals(
                        "FLOW3",
                        ignoreCase = true
                    ) == true
                )
                    mOnboardingNavigationHelper.navigationManager.navigateBack()
            }
        }
    }

    /**
     * Returns the localized review title for a program id and checked state; an unknown id yields
     * an empty string. It is called when rows are built and whenever a row's checked value
     * changes.
     */
    fun getOptionDescription(optionId: String, isChecked: Boolean): String {
        return when (optionId) {
            "NETWORKDATACONSENT" -> {
                if (isChecked)
                    languageService.getFormattedString(R.string.data_choices_channel_option_review_title_selected)
                else
                    languageService.getFormattedString(R.string.data_choices_channel_option_review_title_unselected)
            }

            "ENHANCEDADS" -> {
                if (isChecked)
                    languageService.getFormattedString(R.string.data_choices_enhanced_ad_option_review_title_selected)
                else
                    languageService.getFormattedString(R.string.data_choices_enhanced_ad_option_review_title_unselected)
            }

            "EDUCCONSENT" -> {
                if (isChecked)
                    languageService.getFormattedString(R.string.data_choices_educ_ad_option_review_title_selected)
                else
                    languageService.getFormattedString(R.string.data_choices_educ_ad_option_review_title_unselected)
            }

            else -> {
                ""
            }
        }
    }

    companion object {
        /**
         * Reads the legal-ads flow flag from CMS config and lowercases it. A null repository or
         * any missing config level yields null, which every flow check treats as neither flow.
         */
        fun getLegalAdsFlowFlag(repository: ICmsRepository?): String? {
            return repository?.getConfig()?.modules?.connect?.onboarding?.legalAdsFlowFlag?.lowercase()
        }
    }

    /**
     * Starts not loading, with empty texts and no rows; init replaces this once consent has been
     * read.
     */
    override fun createInitialState() = ConnectAdvertisingOptionState(
        isLoading = false,
        advertisingData = AdvertisingData("", "", "", emptyList()),
        isInfoBottomSheetShowing = false,
        selectedInfo = InfoDetails("", "")
    )
}
