package com.meldalio.tworld.twcore.utils

/**
 * Every nested class here is an empty marker with no members; each name is its identity, so
 * renaming one breaks any reference to it. Devices is the one part that yields a value.
 */
object LayoutIdUtils {

    //-- LAUNCHER SCREEN --
    class LauncherScreen

    class HomeTab
    class TrackerScreen
    class Shop
    class MeWelcome
    class ConnectMainScreen
    class ConnectBottomSheet

    class ContactsScreen
    class GatewayInfoScreen
    class WatchTermsScreen
    class LegalTermsScreen

    class BillingCardWidget
    class MeSettings
    class MeSettingFAQ
    class MeSettingHelp
    class MeSettingCustomerSupport
    class MeSettingManageData
    class MeSettingPrivacy
    class MeSettingProfileMobileNumber
    class MeSettingNotifications
    class MeUserProfile
    class NotificationDetailsSetting

    //!--------------- ALL HSI related IDs are added below this line-------------------------
    class HSIOverview
    class HSIWidget
    class HsiRestartGateway
    class HsiNetworks
    class HsiAddRemoveGateways

    class HsiSupport
    class HsiACM
    /**
     * Sits in the HSI block, but declaration order has no effect, so its position changes nothing.
     */
    class HomeScreenBottomTab

    //!-----------------------------HSIFTS ALL SCREENS -----------------------------------------------------------------------
    class HSIFtsLandingScreen
    class HSIFtsUnsupportedGatewayScreen
    class HSIFtsInboxContentsScreen
    class HSIFtsChooseGatewayScreen
    class HSIFtsScanQRCodeScreen
    class HSIFtsManualAddressScreen
    class HSIFtsIdealLocationScreen
    class HSIFtsConfirmLocationScreen
    class HSIFtsSignalDirectionScreen
    class HSIFtsErrorUnsupportedLocationScreen
    class HSIFtsErrorNoSignalScreen
    class HSIFtsErrorNoLocationScreen
    class HSIFtsFoundSpotScreen
    class HSIFtsExitGatewayScreen
    class HSIFtsChangeAdminPasswordScreen
    //!------------------------------------------------------------------------------------
    object Devices {
        /**
         * Index is appended verbatim with no check: "3" gives "hsi_overview_devices_wifi_item_3",
         * and an empty string leaves the name ending in an underscore.
         */
        fun itemLayoutId(index: String): String {
            return "hsi_overview_devices_wifi_item_$index"
        }
    }

    class WalletPass

    class KidsWatch

    //-- KIDS WATCH SCREEN  --
    class KidsWatchScreen

    // -- KIDS WATCH SETTINGS SCREEN  --
    class KidsWatchSettingScreen

    // -- KIDS WATCH INFO SCREEN  --
    class KidsWatchInfoScreen

    // -- KIDS WATCH ADD ALARM SCREEN  --
    class KidsWatchAddAlarmScreen
    /**
     * Declared under the add-alarm heading, though its name refers to tasks; the heading does not
     * bind it.
     */
    class KidsWatchEditTasksScreen

    // -- KIDS WATCH TASK SCREEN  --
    class KidsWatchTaskListScreen


    // -- KIDS WATCH TASK SETTING SOUNDS  SCREEN  --
    class KidsWatchSoundsSettingScreen

    // -- KIDS WATCH ADD/NEW TASK  SCREEN  --
    class KidsWatchAddNewTasksScreen

    // -- KIDS WATCH ADD NEW TASK  SCREEN  --
    class KidsWatchSelectNewTasksScreen

    //-- KIDS WATCH ALARM
    class KidsWatchAlarmScreen

    // -- KIDS WATCH PARENTAL CONTROL Screen --
    class KidsWatchParentalControlScreen

    //  -- KIDS WATCH SCHOOL MODE Screen --
    class KidsWatchSchoolModeScreen

    //  -- KIDS WATCH VB Screen --
    class KidsWatchVBScreen

    //  -- KIDS WATCH GROUP SETTINGS Screen --
    class KidsWatchGroupSettingsScreen

    class CreateUserProfileScreen

    class CreateChildProfileScreen

    //  -- GROUP NEW USER INVITE Screen --
    class GroupNewUserInviteScreen

    //-- KIDS WATCH HISTORY Screen --
    class KidsWatchHistoryMain


    class KidsLocationSettingScreen

    class LiveTracking

    class ParentalNoticeConsentScreen

    class LocationPermissionScreen

    class NotificationsPermissionScreen
}
