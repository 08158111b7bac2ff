package com.meldalio.tworld.hsi.first_time_setup.bottomsheets

import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseEvent
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreenState
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class FTSSupportBottomSheetViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    cmsRepository: ICmsRepository,
    private val languageService: LanguageService
) : HSIBaseViewModel<FTSBaseEvent, FTSBaseScreenState>(
    hsiAnalyticsHelper,
    "Support",
    "First Time Setup Classic"
) {

    private val support = cmsRepository.getConfig()?.modules?.hsi?.more?.support

    fun getBusinessCareContact(): Pair<String, String> = Pair(
        first = languageService.getFormattedString(R.string.fts_landing_business_care_card_title),
        second = support?.contactCustomerCareBuisnesNumber.orEmpty()
    )

    fun getHomeCareContact(): Pair<String, String> = Pair(
        first = languageService.getFormattedString(R.string.fts_landing_home_care_card_title),
        second = support?.contactCustomerCareHomeNumber.orEmpty()
    )

    fun getMetroCareContact(): Pair<String, String> = Pair(
        first = languageService.getFormattedString(R.string.fts_landing_metro_card_title),
        second = support?.contactCustomerCareMetroNumber.orEmpty()
    )

    fun trackNeedMoreSupportClick(contactType: String) {
        trackEvent(
            contactType,
            "Button Click",
            "Need More Support"
        )
    }

    override fun createInitialState() = FTSBaseScreenState()
}
