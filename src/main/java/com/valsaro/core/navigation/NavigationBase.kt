/*
 * Declares, in one object, the navigation commands the app uses. Each command pairs a destination
 * pattern with a second string. In the pattern, {name} placeholders mark path or query arguments,
 * and some commands add NavOptions or argument declarations built with navArgument. The
 * NavArgumentBuilder lambdas at the top set type, nullability and defaults, and navArgument
 * applies them to a fresh builder on every call, so sharing a lambda shares no state. Route.kt
 * builds concrete strings for several of these patterns, so renaming or reordering a placeholder
 * here means changing the matching builder there.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * Every val is created once, when the object is first accessed, so all callers share the same
 * command instances. Only popBackstackWithNav and popUpToCurrentWithNavigate return a new command
 * on each call.
 */
object NavigationBase {
    /**
     * This is an optional string: it is nullable and defaults to null, so a destination that
     * declares it still matches when the query value is left out.
     */
    public val ONBOARDING: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }

    /**
     * This is a required string: it is not nullable and has no default, so any argument declared
     * with it must be supplied. SCHEDULE_NEW_TASK and SELECT_TASK_TYPE below repeat the same three
     * settings.
     */
    public val READY_TO_PAIR_SCREEN: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        nullable = false
    }

    public val SCHEDULE_NEW_TASK: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        nullable = false
    }

    public val SELECT_TASK_TYPE: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        nullable = false
    }

    /**
     * This is a nullable string with no default. The two self-care lambdas that follow use the
     * same setup.
     */
    public val SELF_CARE_ACCOUNT_ACTIVITY: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        nullable = true
    }

    public val SELF_CARE_MY_ACCOUNT: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        nullable = true
    }

    public val SELF_CARE_PLAN_SUMMARY: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        nullable = true
    }

    // One setup per query argument of the video call connected screen route
    public val VIDEO_CALL_CONNECTED_SCREEN: List<NavArgumentBuilder.() -> Unit> = listOf(
        {
            // This is index 0, applied to SELECTED_THING_ID. videoCallConnected reads the list by
            // position, so adding or removing an entry shifts the setup of every later argument.
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        },
        {
            // Index 1 is VIDEO_CALL_TYPE and is the only entry whose default is not empty, so a
            // route without that query value reads it as "outgoing".
            type = NavType.StringType
            defaultValue = "outgoing"
            nullable = true
        },
        {
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        },
        {
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        },
        {
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        },
        {
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        },
        {
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        }
    )


    val closeScreen = BaseNavigationCommand(
        "close", "popbackstack"
    )

    val navigateUp = BaseNavigationCommand(
        "navigate_up", "navigate_up"
    )

    /**
     * These options pop the back stack up to and including an existing "connect" entry, so when
     * the options are applied, the new "connect" replaces the old one instead of stacking on top
     * of it.
     */
    val connectScreen = BaseNavigationCommand(
        "connect",
        "connect",
        navOptions = NavOptions.Builder().setPopUpTo("connect", true).build()
    )

    val splashScreen = BaseNavigationCommand(
        "splash", "splash"
    )

    /**
     * Of the five query placeholders, only active is declared, as BoolType, so its value is parsed
     * as a Boolean. The other four get no declared type here, and the second string is empty, as
     * it is for maintenanceMode and osIncompatible.
     */
    val forceAppUpdate = BaseNavigationCommand(
        "force_app_update?active={active}&description={description}&description_html={description_html}&cta_title={cta_title}&cta_deeplink={cta_deeplink}",
        "",
        arguments = listOf(
            navArgument("active") {
                type = NavType.BoolType
            },
        )
    )

    val maintenanceMode = BaseNavigationCommand(
        "maintenance_mode?active={active}&description={description}",
        "",
        arguments = listOf(
            navArgument("active") {
                type = NavType.BoolType
            },
        )
    )

    val osIncompatible = BaseNavigationCommand(
        "os_incompatible", ""
    )

    /**
     * This is built from the destination alone, like locationPermission,
     * pushNotificationPermission and popBackFromHsi.
     */
    val androidDeviceSettings = BaseNavigationCommand(
        "android_device_settings"
    )

    val welcomeQuickTour = BaseNavigationCommand(
        "welcome_quick_tour_screen", "welcome_quick_tour"
    )

    /**
     * pending_deeplink uses ONBOARDING, so this pattern matches with or without it.
     * Route.Onboarding.buildWelcomeRoute fills it with Uri-encoded JSON.
     */
    val welcomeScreen = BaseNavigationCommand(
        "welcome_screen?pending_deeplink={pending_deeplink}",
        "welcome",
        arguments = listOf(
            navArgument("pending_deeplink", ONBOARDING)
        )
    )

    val homeTab = HomeNavigationCommand()

    /**
     * In this anonymous BottomNavigationCommand, the destination carries a parameters query
     * placeholder while the route stays the bare "discover". Its navOptions, like those of the
     * other tabs, is a default NavOptions built once when the object is created.
     */
    val discoverTab = object : BottomNavigationCommand() {
        override val destination: String
            get() = "discover?parameters={parameters}"

        override val route: String
            get() = "discover"

        override val navOptions: NavOptions = NavOptions.Builder().build()
    }

    val shopTab = object : BottomNavigationCommand() {
        override val destination: String
            get() = "shop"

        override val route: String
            get() = "shop"

        override val navOptions: NavOptions = NavOptions.Builder().build()
    }

    /**
     * The route "connect" is the same string used by connectScreen and as clearConnect's second
     * string. Both arguments use empty builders, which leave type and nullability at the
     * navigation library's defaults.
     */
    val connectTab = object : BottomNavigationCommand() {
        override val destination: String
            get() = "connect"

        override val route: String
            get() = "connect"

        val arguments = listOf(
            navArgument("thing_type") {
            },
            navArgument("thing_id") {
            }
        )

        override val navOptions: NavOptions = NavOptions.Builder().build()
    }

    val meTab = object : BottomNavigationCommand() {
        override val destination: String
            get() = "me"

        override val route: String
            get() = "me"

        override val navOptions: NavOptions = NavOptions.Builder().build()
    }

    /**
     * Both arguments are path segments, so a matching route must carry a value for each, for
     * example "network_details/Home/true".
     */
    val hsiNetworkDetails = BaseNavigationCommand(
        "network_details/{network_ssid}/{from_add_new_network}",
        "hsi_network_details",
        arguments = listOf(
            navArgument("network_ssid") {},
            navArgument("from_add_new_network") {}
        )
    )

    /**
     * This shares the second string "notification" with the notification command below; only the
     * destinations differ.
     */
    val notificationScreen = BaseNavigationCommand(
        "notification", "notification"
    )

    val notification = BaseNavigationCommand(
        "empty_notification", "notification"
    )

    val meTabAuthentication = BaseNavigationCommand(
        "me_tab_authentication", "auth_welcome"
    )

    /**
     * Both strings keep the parameters placeholder, as in ineligibleUser, dealDetail, landingPage,
     * messages and walletPass. aboutScreen, policyDetail, affidavit, gameData, claim, prize,
     * webview and inapp use a bare second string instead.
     */
    val myStuff = BaseNavigationCommand(
        "mystuff?parameters={parameters}",
        "mystuff?parameters={parameters}"
    )

    val ineligibleUser = BaseNavigationCommand(
        "ineligibleUser?parameters={parameters}",
        "ineligibleUser?parameters={parameters}"
    )

    val profileScreen = BaseNavigationCommand(
        "profile", "profile"
    )

    val debugConfigurations = BaseNavigationCommand(
        "debug_configurations", "debug_configurations"
    )

    /**
     * meTabSetting and helpSettings below share the second string "settings".
     */
    val meTabSetting = BaseNavigationCommand(
        "me_tab_setting", "settings"
    )

    val helpSettings = BaseNavigationCommand(
        "help", "settings"
    )

    val meHelpQuarara = BaseNavigationCommand(
        "me_help_quarara", "me_help_quarara"
    )

    val meSyncupMsisdn = BaseNavigationCommand(
        "meSyncupMsisdn", "profile"
    )

    val notificationSettings = BaseNavigationCommand(
        "notificationSettings",
        "notification_setting"
    )

    val notificationDetails = BaseNavigationCommand(
        "notification_details",
        "notification_details"
    )

    /**
     * quickTour below is built from the same two strings but is a separate instance.
     */
    val quickTours = BaseNavigationCommand(
        "quicktours", "help"
    )
    val kidsWatchTour = BaseNavigationCommand(
        "kids_watch", "quick_tour"
    )

    val quickTour = BaseNavigationCommand(
        "quicktours", "help"
    )

    val customerSupport = BaseNavigationCommand(
        "customer_support",
        "customer_support"
    )

    val dataPrivacy = BaseNavigationCommand(
        "data_privacy",
        "data_privacy"
    )

    val accountProfile = BaseNavigationCommand(
        "accountProfile",
        "accountProfile"
    )

    /**
     * The second strings of the four account menu commands starting here all begin with
     * "me_tab_setting_account_menu_items_".
     */
    val billingAndPayments = BaseNavigationCommand(
        "billingAndPayments",
        "me_tab_setting_account_menu_items_billing_and_payment"
    )

    val securitySettings = BaseNavigationCommand(
        "security",
        "me_tab_setting_account_menu_items_security"
    )

    val permissionsAndControls = BaseNavigationCommand(
        "permissionsAndControls",
        "me_tab_setting_account_menu_items_permission_and_control"
    )

    val deviceSettings = BaseNavigationCommand(
        "deviceSettings",
        "me_tab_setting_account_menu_items_device_settings"
    )

    val deleteKidsWatchProfile = BaseNavigationCommand(
        "delete_kids_watch_profile",
        "delete_kids_watch_profile"
    )

    val meHelpFaq = BaseNavigationCommand(
        "me_help_faq", "me_help_faq"
    )

    val aboutScreen = BaseNavigationCommand(
        "about?parameters={parameters}",
        "about"
    )

    val virtualBoundaryScreen = BaseNavigationCommand(
        "virtual_boundary_screen",
        "virtual_boundary_screen"
    )

    val addVirtualBoundaryRadius = BaseNavigationCommand(
        "add_virtual_boundary_radius",
        "add_virtual_boundary_radius"
    )

    val addVirtualBoundaryName = BaseNavigationCommand(
        "add_virtual_boundary_name",
        "add_virtual_boundary_name"
    )

    val inviteMembersScreen = BaseNavigationCommand(
        "invite_members_screen",
        "invite_members_screen"
    )
    val inviteNewMemberScreen = BaseNavigationCommand(
        "invite_new_member_screen",
        "invite_new_member_screen"
    )
    /**
     * This shares the second string "invite_new_member_screen" with inviteNewMemberScreen while
     * having its own destination.
     */
    val inviteNewMemberLegal = BaseNavigationCommand(
        "invite_new_member_legal_screen",
        "invite_new_member_screen"
    )

    val groupSettings = BaseNavigationCommand(
        "group_settings_screen",
        "group_settings_screen"
    )

    val manageTrackLine = BaseNavigationCommand(
        "manage_track_line_screen",
        "manage_track_line_screen"
    )

    val profileSettings = BaseNavigationCommand(
        "profile_settings_screen",
        "profile_setting_screen"
    )

    val historyMainScreen = BaseNavigationCommand(
        "history_main_screen",
        "history_main_screen"
    )

    val manageMember = BaseNavigationCommand(
        "manage_member_screen",
        "manage_member_screen"
    )

    val editGroupName = BaseNavigationCommand(
        "edit_group_name_screen",
        "edit_group_name_screen"
    )

    val policyDetail = BaseNavigationCommand(
        "policies?parameters={parameters}",
        "policies"
    )

    val dealDetail = BaseNavigationCommand(
        "offer?parameters={parameters}",
        "offer?parameters={parameters}"
    )

    val affidavit = BaseNavigationCommand(
        "affidavit?parameters={parameters}",
        "affidavit"
    )

    val gameData = BaseNavigationCommand(
        "game?parameters={parameters}",
        "game_data"
    )

    val claim = BaseNavigationCommand(
        "claim?parameters={parameters}",
        "claim"
    )

    val landingPage = BaseNavigationCommand(
        "landingpage?parameters={parameters}",
        "landingpage?parameters={parameters}"
    )

    val prize = BaseNavigationCommand(
        "prize?parameters={parameters}",
        "prize"
    )

    /**
     * webview and webviewContract share the "webview" path and the second string, but their query
     * placeholders differ: parameters here and contract below.
     */
    val webview = BaseNavigationCommand(
        "webview?parameters={parameters}",
        "webview"
    )

    val webviewContract = BaseNavigationCommand(
        "webview?contract={contract}",
        "webview"
    )

    val nblLegal = BaseNavigationCommand(
        "nbl_legal_screen",
        "nbl_legal_screen"
    )

    /**
     * The destination path is "browser" while the second string is "inapp".
     */
    val inapp = BaseNavigationCommand(
        "browser?parameters={parameters}", "inapp"
    )

    /**
     * Route.KidsWatch.buildActivityRoute produces strings for this pattern. It starts with the
     * thing_id path segment and appends the query part only when a tab is selected.
     */
    val kidsWatchActivity = BaseNavigationCommand(
        "activity/{thing_id}?selected_tab={selected_tab}&first_name={first_name}&device_id={device_id}&createdate_time={createdate_time}&steps_goal_count={steps_goal_count}&selected_watch={selected_watch}",
        "",
        arguments = listOf(
            navArgument("thing_id") {},
            navArgument("selected_tab") {},
            navArgument("device_id") {}
        )
    )

    val locationDetailView = BaseNavigationCommand(
        "location_detail_view",
        "",
        arguments = emptyList()
    )

    val watchSettings = BaseNavigationCommand(
        "watch_settings",
        "watch_settings"
    )

    val watchSoundSettings = BaseNavigationCommand(
        "watch_sound_settings",
        "watch_sound_settings"
    )

    val watchPresetMessages = BaseNavigationCommand(
        "watch_preset_messages",
        "watch_preset_messages"
    )

    val parentalControls = BaseNavigationCommand(
        "parental_controls_screen",
        "parental_controls_screen"
    )

    val watchLocationSettings = BaseNavigationCommand(
        "watch_location_settings",
        "watch_location_settings"
    )

    val watchInfo = BaseNavigationCommand(
        "watch_info",
        "watch_info"
    )

    val findMyWatch = BaseNavigationCommand(
        "find_my_watch",
        "kids_find_my_watch_screen"
    )

    /**
     * isNew is BoolType, so the first segment must read true or false.
     * Route.KidsWatch.buildAlarmRoute writes the three segments in this order, for example
     * "alarm/true/x/42".
     */
    val alarmScreen = BaseNavigationCommand(
        destination = "alarm/{isNew}/{alarmData}/{thing_id}",
        "",
        arguments = listOf(
            navArgument("isNew") { type = NavType.BoolType },
            navArgument("alarmData") {},
            navArgument("thing_id") {}
        )
    )

    /**
     * ENTER_FROM and device_id are both path segments here and in kidsWatchVirtualBoundaryName, so
     * a matching route needs both values.
     */
    val kidsWatchVirtualBoundaryRadius = BaseNavigationCommand(
        "kids_watch_add_virtual_boundary_radius/{ENTER_FROM}/{device_id}",
        "kids_watch_add_virtual_boundary_radius",
        arguments = listOf(navArgument("ENTER_FROM") {}, navArgument("device_id") {})
    )

    val kidsWatchVirtualBoundaryName = BaseNavigationCommand(
        "kids_watch_add_virtual_boundary_name/{ENTER_FROM}/{device_id}",
        "kids_watch_kids_watch_add_virtual_boundary_name",
        arguments = listOf(navArgument("ENTER_FROM") {}, navArgument("device_id") {})
    )

    val selectNewTaskType = BaseNavigationCommand(
        "select_new_task_type",
        "",
        arguments = listOf(
            navArgument("thing_id") {},
        )
    )

    val addNewTask = BaseNavigationCommand(
        "add_new_task",
        "",
        arguments = listOf(
            navArgument("thing_id") {},
        )
    )

    val scheduleNewTask = BaseNavigationCommand(
        "schedule_new_task",
        "",
        arguments = listOf(
            navArgument("thing_id") {},
        )
    )

    /**
     * thing_id and taskData are both path segments of the destination.
     */
    val editTask = BaseNavigationCommand(
        "edit_task/{thing_id}/{taskData}",
        "edit_task",
        arguments = listOf(
            navArgument("thing_id") {},
        )
    )

    val selectNewSchoolModeType = BaseNavigationCommand(
        "select_new_school_mode_type",
        "",
        arguments = listOf(
            navArgument("thing_id") {},
            navArgument("isFromKidDashboard") {}
        )
    )

    /**
     * The destination has three path segments: thing_id, schoolData and selected_kids_timezone.
     */
    val editSchool = BaseNavigationCommand(
        "edit_school/{thing_id}/{schoolData}/{selected_kids_timezone}",
        "",
        arguments = listOf(
            navArgument("thing_id") {},
        )
    )

    /**
     * device_id and isFromAddVB are path segments; isFromAddVB is declared with an empty builder,
     * so it gets no Boolean type.
     */
    val kidsVbList = BaseNavigationCommand(
        "kids_watch_virtual_boundary_list/{device_id}/{isFromAddVB}",
        "",
        arguments = listOf(
            navArgument("device_id") {},
            navArgument("isFromAddVB") {}
        )
    )

    val messages = BaseNavigationCommand(
        "messages?parameters={parameters}",
        "messages?parameters={parameters}"
    )

    val locationPermission = BaseNavigationCommand(
        "locationpermission"
    )

    val pushNotificationPermission = BaseNavigationCommand(
        "pushnotificationpermission"
    )

    val walletPass = BaseNavigationCommand(
        "walletpass?parameters={parameters}",
        "walletpass?parameters={parameters}",
    )

    val watchContacts = BaseNavigationCommand(
        "watch_contacts_screen",
        "watch_contacts_screen"
    )

    val watchEditPresetMessages = BaseNavigationCommand(
        "watch_edit_preset_messages",
        "watch_edit_preset_messages"
    )

    val watchCreatePresetMessages = BaseNavigationCommand(
        "watch_create_preset_messages",
        "watch_create_preset_messages"
    )

    /**
     * Each placeholder takes the VIDEO_CALL_CONNECTED_SCREEN builder at the same index, so all
     * seven are nullable strings with defaults and any of them may be left out of a route.
     * Route.KidsWatch.buildVideoCallConnectedRoute writes them in the same order as the
     * placeholders.
     */
    val videoCallConnected = BaseNavigationCommand(
        "video_call_connected_screen?SELECTED_THING_ID={SELECTED_THING_ID}&VIDEO_CALL_TYPE={VIDEO_CALL_TYPE}&SELECTED_THING_NAME={SELECTED_THING_NAME}&SELECTED_THING_IMAGE={SELECTED_THING_IMAGE}&ACS_TOKEN={ACS_TOKEN}&DEVICE_ACS_ID={DEVICE_ACS_ID}&CONTACT_ID={CONTACT_ID}",
        "video_call_connected_screen",
        arguments = listOf(
            navArgument("SELECTED_THING_ID", VIDEO_CALL_CONNECTED_SCREEN[0]),
            navArgument("VIDEO_CALL_TYPE", VIDEO_CALL_CONNECTED_SCREEN[1]),
            navArgument("SELECTED_THING_NAME", VIDEO_CALL_CONNECTED_SCREEN[2]),
            navArgument("SELECTED_THING_IMAGE", VIDEO_CALL_CONNECTED_SCREEN[3]),
            navArgument("ACS_TOKEN", VIDEO_CALL_CONNECTED_SCREEN[4]),
            navArgument("DEVICE_ACS_ID", VIDEO_CALL_CONNECTED_SCREEN[5]),
            navArgument("CONTACT_ID", VIDEO_CALL_CONNECTED_SCREEN[6])
        )
    )

    /**
     * Route.KidsWatch.buildIncomingCallRoute fills these five query placeholders. Every argument
     * here uses an empty builder, so the two IS_FROM flags are not declared as BoolType.
     */
    val incomingCall = BaseNavigationCommand(
        "incoming_call_screen?IS_FROM_TOP_BAR_NOTIFICATION={IS_FROM_TOP_BAR_NOTIFICATION}&IS_FROM_LOCK_SCREEN_NOTIFICATION={IS_FROM_LOCK_SCREEN_NOTIFICATION}&SELECTED_THING_NAME={SELECTED_THING_NAME}&SELECTED_THING_IMAGE={SELECTED_THING_IMAGE}&USER_AVATAR_URL={USER_AVATAR_URL}",
        "incoming_call_screen",
        arguments = listOf(
            navArgument("IS_FROM_TOP_BAR_NOTIFICATION") {},
            navArgument("IS_FROM_LOCK_SCREEN_NOTIFICATION") {},
            navArgument("SELECTED_THING_IMAGE") {},
            navArgument("USER_AVATAR_URL") {},
            navArgument("SELECTED_THING_NAME") {}
        )
    )

    val videoCallError = BaseNavigationCommand(
        "video_call_error_screen",
        "video_call_error_screen",
    )

    val createChildProfile = BaseNavigationCommand(
        "create_child_profile_screen",
        "create_child_profile_screen"
    )

    val requestPushNotificationPermission = BaseNavigationCommand(
        "request_push_notification_permission_screen",
        "request_push_notification_permission_screen"
    )

    val requestLocationPermission = BaseNavigationCommand(
        "request_location_permission_screen",
        "request_location_permission_screen"
    )

    val parentalNoticeConsent = BaseNavigationCommand(
        "parental_notice_consent_screen",
        "parental_notice_consent_screen"
    )

    val createUserProfile = BaseNavigationCommand(
        "create_user_profile_screen",
        "create_user_profile_screen"
    )

    val watchTerms = BaseNavigationCommand(
        "watch_terms_screen",
        "watch_terms_screen"
    )

    val phoneLocationOnboardingPermissions = BaseNavigationCommand(
        "phone_location_onboarding_permissions_screen",
        "phone_location_onboarding_permissions_screen"
    )

    /**
     * The pop-up target and whether it is removed too come from route and isInclusive. For
     * example, ("home", false, true) pops up to and including "home".
     */
    fun popBackstackWithNav(route: String, isAbsoluteRoute: Boolean, isInclusive: Boolean) =
        BaseNavigationCommand(
            "pop_backstack_with_nav",
            "popbackstackwithnav",
            navOptions = NavOptions.Builder().setPopUpTo(route, isInclusive).build()
        )

    /**
     * The destination is fixed and the given route becomes the second string, so "shop" yields the
     * pair "pop_up_to_current_with_navigate" and "shop".
     */
    fun popUpToCurrentWithNavigate(route: String) =
        BaseNavigationCommand(
            "pop_up_to_current_with_navigate",
            route
        )

    val featureFlagDebugUtil = BaseNavigationCommand(
        "feature_flag_debug_util_screen",
        "feature_flag_debug_util_screen"
    )

    val openHomePostLogout = BaseNavigationCommand(
        "open_home_post_logout", "logout"
    )

    val openGovBlock = BaseNavigationCommand(
        "open_gov_block_screen", "gov_block_screen"
    )

    /**
     * This reuses "connect" as its second string, the same value connectScreen and connectTab use.
     */
    val clearConnect = BaseNavigationCommand(
        "clear_connect", "connect"
    )

    val popBackFromHsi = BaseNavigationCommand(
        "pop_back_from_hsi"
    )

    val turnOnYourWatch = BaseNavigationCommand(
        "turn_on_your_watch_screen",
        "turn_on_your_watch_screen"
    )

    val readyToPair = BaseNavigationCommand(
        "ready_to_pair_screen",
        "ready_to_pair_screen",
        arguments = listOf(navArgument("thing_id") {}),
    )

    val manualPairing = BaseNavigationCommand(
        "manual_pairing_screen",
        "manual_pairing_screen"
    )

    val enterImeiCode = BaseNavigationCommand(
        "enter_imei_code_screen",
        "enter_imei_code_screen"
    )

    val enterIccidCode = BaseNavigationCommand(
        "enter_iccid_code_screen",
        "enter_iccid_code_screen"
    )

    val primaryDeviceCheck = BaseNavigationCommand(
        "PRIMARY_DEVICE_CHECK_SCREEN",
        "PRIMARY_DEVICE_CHECK_SCREEN"
    )

    val pairingInProgress = BaseNavigationCommand(
        "pairing_in_progress_screen",
        "pairing_in_progress_screen"
    )

    val pairingUnsuccessful = BaseNavigationCommand(
        "pairing_un_successfull_screen",
        "pairing_un_successfull_screen"
    )

    val confirmPairing = BaseNavigationCommand(
        "confirm_pairing_screen",
        "confirm_pairing_screen",
        arguments = listOf(
            navArgument("first_name") {},
            navArgument("thing_id") {},
            navArgument("phone_number") {},
            navArgument("pairing_type") {},
            navArgument("firmware_version") {},
            navArgument("hardware_version") {},
            navArgument("kids_device_id") {}
        )
    )

    val successfullyPaired = BaseNavigationCommand(
        "successfuly_paired_screen",
        "successfuly_paired_screen"
    )

    val scanQrCode = BaseNavigationCommand(
        "scan_qr_code_screen",
        "scan_qr_code_screen"
    )

    /**
     * Route.SelfCare.buildMyAccountRoute writes this pattern with the given tab value.
     */
    val selfCareMyAccount = BaseNavigationCommand(
        "selfcare_my_account?selected_tab={selected_tab}",
        "selfcare_my_account",
        arguments = listOf(
            navArgument("selected_tab") {}
        )
    )

    /**
     * The destination path "devicedetails" is what Route.SelfCare.buildDeviceDetailsRoute builds,
     * while the second string names the line details screen.
     */
    val selfCareLineDetails = BaseNavigationCommand(
        "devicedetails?msisdn={msisdn}",
        "selfcare_line_details",
        arguments = listOf(
            navArgument("msisdn") {}
        )
    )

    /**
     * The destination path "plandetails" is what Route.SelfCare.buildPlanDetailsRoute builds.
     */
    val selfCarePlanSummary = BaseNavigationCommand(
        "plandetails?plan_soc={plan_soc}",
        "selfcare_plan_summary",
        arguments = listOf(
            navArgument("plan_soc") {}
        )
    )

    /**
     * The destination path "accountActivity" is the last name in Route.SelfCare.selfCareTabs.
     */
    val selfCareAccountActivity = BaseNavigationCommand(
        "accountActivity?msisdn={msisdn}",
        "selfcare_account_activity",
        arguments = listOf(
            navArgument("msisdn") {}
        )
    )
}
