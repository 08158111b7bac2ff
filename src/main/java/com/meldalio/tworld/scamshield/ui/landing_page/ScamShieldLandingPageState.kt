/*
 * Holds the landing screen's UI state as one data class, and its companion keeps fixed lists that
 * describe onboarding pages, tutorial pages and settings menu rows. Each field has a default
 * except the three that identify a page, so a state only needs its image, title and subtitle to be
 * built. All properties but isScamBlockOn are val, so they change only by making a new instance
 * with copy(). Because equality covers every constructor property, a new state compares unequal to
 * the old one whenever any field differs.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import com.meldalio.tworld.scamshieldinterface.models.model.CallLog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.text.input.TextFieldValue
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshieldinterface.models.DeviceContacts
import com.meldalio.tworld.scamshieldinterface.models.ListData

data class ScamShieldLandingPageState(
    val firstTimeLoading: Boolean = false,
    var isScamBlockOn: Boolean = false,
    val isLoading: Boolean = true,
    val showLoginPrompt: Boolean = false,
    val scamLikelyCallsCount: Int = 0,
    val showDialog: Boolean = false,
    val deviceContactList: List<Any> = listOf(),
    val networkCallLogList:  List<CallLog> = listOf(),

    val isRecentCallActivityEmpty: Boolean = false,
    @StringRes val title: Int,
    val callSearchText: TextFieldValue = TextFieldValue(""),
    @DrawableRes val imageInt: Int,
    @StringRes val subtitle: Int,
    val isScamBlockTickerOnBtn: Boolean = false,
    val isReportCallerBottomSheetVisible : Boolean = false,
    val reportCallerBottomSheetSwipeIndex: Int = 0,
    val isBottomSheetReportCallClicked : Boolean = false,
    val isPremiumUser: Boolean = false,
    val blockedCallCount: Int = 0,
    val isContactPermissionGranted: Boolean = false,
    val isApiFailed: Boolean = false,
    val shouldShowNotificationBell: Boolean = false,
    val isApiError: Boolean = false,
    val isApiSuccess: Boolean = false,
    val isScamShieldUserAuthenticated: Boolean = false,
    val getAuthorizationLevel: String? = null,
    val showTFBDialog: Boolean = false,
    val isApiFailureDialogVisible: Boolean = false,
    val showTurnOffDialog: Boolean = false,
    val isTickerVisible: Boolean = false,
    val checkUserAuthLevel: Boolean = false,
    val showBlockedForBusinessUserPopup: Boolean = false,
    val showLoginPopup: Boolean = false,
    val isTFBPopupSeen: Boolean = false,
    val shouldOpenTFBLink: Boolean = false,
    val isError: Boolean = false,
    val isCombinedFeatureDataLoading: Boolean = false,
    val showLoader: Boolean = false,
    val showErrorScreen: Boolean = false,
    val showEmptyScreen: Boolean = false,
    val callRecordAPIFailure: Boolean = false,
    val isScamShieldAllowedForAuthLevel: Boolean = false,
    val enableScamShield: Boolean = false,
    val authCheckStatus: Boolean = false,
    val isPremium: Boolean = false,
    val swipeIndex: Int = 0,
    val reportCallerCurrentSwipeIndex: Int = 0,
    val showRationale: Boolean = false,
    val showGoToSettings: Boolean = false,
    val showExplanationRationale: Boolean = false,
    val isMessageReportedToScamShield: Boolean = false,
    val showMarkAsSpamSafeBottomSheet: Boolean = false,
    val isDeleteAllPopUpEnabled: Boolean = false,
    val contactListFromDevice: List<DeviceContacts> = listOf(),
    val numberFilterEnabled: Boolean? = null,
    val riskAlertEnabled: Boolean? = null,
) {
    // These lists are built once, when the companion is first accessed, and every caller shares
    // them. arrayListOf returns a mutable ArrayList, so any change made through one of these
    // references is seen by all other readers.
    companion object {
        /**
         * Three onboarding entries, kept in list order, that reuse the full state type but set
         * only the image and the two string ids. Every other field keeps its default, so each
         * entry has isLoading = true and empty lists.
         */
        val onboardingPages = arrayListOf(
            ScamShieldLandingPageState(
                imageInt = R.drawable.ic_call_block,
                title = R.string.detect_scam_calls_title,
                subtitle = R.string.detect_scam_calls_subtitle,
            ),
            ScamShieldLandingPageState(
                imageInt = R.drawable.ic_add_contact,
                title = R.string.secure_your_network_title,
                subtitle = R.string.secure_your_network_subtitle,
            ),
            ScamShieldLandingPageState(
                imageInt = R.drawable.ic_notification,
                title = R.string.stay_informed_title,
                subtitle = R.string.stay_informed_subtitle,
            ),
        )

        /**
         * Three tutorial entries built the same way as the onboarding pages: only the image, title
         * and subtitle differ, and all other state fields stay at their defaults.
         */
        val tutorialPages = arrayListOf(
            ScamShieldLandingPageState(
                imageInt = R.drawable.ic_dial_count,
                title = R.string.detect_scam_likely_calls_title,
                subtitle = R.string.detect_scam_likely_calls_subtitle,
            ),
            ScamShieldLandingPageState(
                imageInt = R.drawable.ic_call_report,
                title = R.string.know_who_the_caller_is_title,
                subtitle = R.string.know_who_the_caller_is_subtitle,
            ),
            ScamShieldLandingPageState(
                imageInt = R.drawable.ic_call_list,
                title = R.string.stay_safe_today_title,
                subtitle = R.string.stay_safe_today_subtitle,
            ),
        )

        /**
         * Three settings rows of type ListData. Unlike the page entries above, their title and
         * subtitle are plain string literals rather than resource ids, so they are not looked up
         * per locale. Only the icons come from resources.
         */
        val settingsMenuItems = arrayListOf(
            ListData(
                title = "Allowed numbers",
                subtitle = "Manage your allowed numbers",
                imageInt = R.drawable.ic_shield_check
            ),
            ListData(
                title = "Blocked numbers",
                subtitle = "Manage your blocked numbers",
                imageInt = R.drawable.ic_shield_cross
            ),
            ListData(
                title = "Send directly to voicemail",
                subtitle = "Manage numbers sent to voicemail",
                imageInt = R.drawable.ic_voicemail_list
            ),
        )
    }
}
