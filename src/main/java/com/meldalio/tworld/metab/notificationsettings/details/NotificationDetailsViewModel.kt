/*
 * Runs a notification settings detail screen whose content depends on a SETTING_TYPE navigation
 * argument: Tuesday offers, the chat bot, or, for any other value, a list of SyncUp watch alerts.
 * On creation it sets the screen title and dispatches GetNotificationSettings. That event either
 * builds the list locally from CMS config, Airship and preferences, or fetches the user profile
 * and maps its notification preferences into NotificationItems filtered by CMS flags. Flipping a
 * switch sends SaveNotificationSettings. Tuesday and chat write through Airship, preferences or
 * the chat handler; other types post a one-key profile update and revert the switch with a
 * snackbar if it fails.
 */
package com.meldalio.tworld.metab.notificationsettings.details

import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.data.SyncUpKidsNotificationSettings
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.feature.connectinterface.SyncUpSettingsType
import com.meldalio.tworld.metab.R
import com.meldalio.tworld.metab.models.NotificationItems
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.airship.Airship
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.userprofileinterface.model.ApplicationProfileRequest
import com.pelvimex.userprofileinterface.model.NotificationSettingRequest
import com.pelvimex.userprofileinterface.model.NotificationSettingResponse
import com.pelvimex.userprofileinterface.repository.IUserRepository
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.model.util.CoreUtility
import com.urbanairship.UAirship
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps the screen state through the BaseViewModel updateState/copy pattern and handles every
 * NotificationDetailsEvent in handleEvent, which the init block also calls to trigger the first
 * load.
 */
@HiltViewModel
class NotificationDetailsViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val repo: IUserRepository,
    private val languageService: LanguageService,
    private val coreUtility: CoreUtility,
    private val airship: Airship,
    private val cmsRepository: ICmsRepository,
    private val snackBarDelegate: SnackBarDelegate,
    savedStateHandle: SavedStateHandle,
    private val corePreference: ICorePreference,
    private val chatHandler: IChatHandler,
) : BaseViewModel<NotificationDetailsEvent, NotificationDetailsScreenState>(mAnalyticsHelper) {

    /**
     * Read once from the navigation arguments and never changed, so every branch below is fixed
     * for the life of the ViewModel; when the argument is absent the screen behaves as the Tuesday
     * page.
     */
    private val settingType: String =
        savedStateHandle["SETTING_TYPE"] ?: "TUESDAYS"
    /**
     * Resolved once at construction; if any link in the config chain is null this is null, every
     * "== true" check in buildNotificationItems fails, and the SyncUp list comes out empty.
     */
    private val syncUpKidsSettings: SyncUpKidsNotificationSettings? =
        cmsRepository.getConfig()?.modules?.me?.notifications?.syncUpKids

    /**
     * The title must be set before trackEvent runs, because trackEvent reads state.value.title as
     * the screen_name attribute.
     */
    init {
        updateState {
            // Any settingType other than the two known literals gets the SyncUp title, so
            // "SYNCUP_KIDSWATCH" and any unexpected value share it; pageType carries the raw
            // string on to the UI.
            copy(
                title = when (settingType) {
                    "TUESDAYS" -> languageService.getFormattedString(R.string.setting_tuesday_magenta)
                    "LP_CHAT_BOT" -> languageService.getFormattedString(R.string.setting_chat_bot)
                    else -> languageService.getFormattedString(R.string.setting_sync_up_kids)
                },
                pageType = settingType,
            )
        }
        // Starts the first load: for TUESDAYS and LP_CHAT_BOT the list is built synchronously
        // here, while other types launch a network fetch.
        handleEvent(NotificationDetailsEvent.GetNotificationSettings)
        // Analytics events tracked
        trackEvent(
            eventName = "Notifications Category Screen",
            shortVersion = "Notifications Category",
            action = "Screen",
            description = null,
        )
    }

    /**
     * Shared rollback path for a failed or abandoned toggle. It is reached from the IO coroutine
     * after a failed update and from the chat handler's close callbacks.
     */
    private fun showSettingUpdateError(item: NotificationItems) {
        snackBarDelegate.showSnackBar(
            message = languageService.getFormattedString(R.string.snackbar_errormessage_general),
            iconResId = R.drawable.ic_warning,
            duration = SnackbarDuration.Long,
        )
        // Inverts the item's own isChecked back to its value before the user's tap; the item
        // object is mutated directly rather than replaced.
        item.isChecked = !item.isChecked
        // Flipping isUploading, rather than setting it, makes the new state differ from the old
        // one while keeping the same settingsResponse list, so observers receive an update after
        // the in-place item change.
        updateState { copy(isUploading = !isUploading, settingsResponse = settingsResponse) }
    }

    /**
     * Built positionally; the field order of NotificationDetailsScreenState decides which property
     * each value fills, and init then overwrites title and pageType.
     */
    override fun createInitialState(): NotificationDetailsScreenState {
        return NotificationDetailsScreenState(null, true, null, null, null, false, false, false)
    }

    /**
     * Turns server preferences into UI rows. Each SyncUp row is added only when its CMS flag is
     * exactly true, and its checked state comes from the matching server field. With null input,
     * or a settingType other than SYNCUP_KIDSWATCH, the else branch can add at most one local row.
     */
    private fun buildNotificationItems(
        notificationResponse:
        NotificationSettingResponse.ApplicationProfile.Preferences.NotificationPreferences?,
    ): SnapshotStateList<NotificationItems> {
        // Starts empty, so every skipped branch still yields a valid, possibly empty, list instead
        // of null.
        val notificationItems = mutableStateListOf<NotificationItems>()
        // Both conditions are needed: the fetch path also runs for setting types other than
        // SYNCUP_KIDSWATCH, and those fall through to the else branch, which matches neither
        // literal and returns an empty list.
        if (notificationResponse != null && settingType == "SYNCUP_KIDSWATCH") {
            // Iterating the enum's values fixes the display order to the declaration order of
            // SyncUpSettingsType, not the order of the CMS flags.
            SyncUpSettingsType.values().forEach { type ->
                when (type) {
                    // Every branch below follows one pattern: the CMS flag gates visibility, the
                    // server value sets isChecked, type.name becomes elementType (later mapped
                    // back to a server key in SaveNotificationSettings), and three string IDs tag
                    // the title, switch and description.
                    SyncUpSettingsType.TASKS -> {
                        if (syncUpKidsSettings?.taskCompletionPushNotificationsEnabled == true) {
                            notificationItems.add(
                                NotificationItems(
                                    title = languageService.getFormattedString(R.string.tasks),
                                    message = languageService.getFormattedString(R.string.task_details),
                                    isChecked = notificationResponse.taskCompletionPushNotificationsEnabled,
                                    elementType = type.name,
                                    titleLayoutId = "me_setting_sync_up_kids_notification_tasks_label",
                                    switchLayoutId = "me_setting_sync_up_kids_notification_tasks_switch",
                                    descriptionLayoutId = "me_setting_sync_up_kids_notification_tasks_description",
                                ),
                            )
                        }
                    }

                    // The CMS flag is named for steps completed, but the checked state reads
                    // activityGoalCompletedPushNotificationsEnabled, the same key the save path
                    // sends for STEPS.
                    SyncUpSettingsType.STEPS -> {
                        if (syncUpKidsSettings?.stepsCompletedPushNotificationsEnabled == true) {
                            notificationItems.add(
                                NotificationItems(
                                    title = languageService.getFormattedString(R.string.steps),
                                    message = languageService.getFormattedString(R.string.steps_completed),
                                    isChecked = notificationResponse.activityGoalCompletedPushNotificationsEnabled,
                                    elementType = type.name,
                                    titleLayoutId = "me_setting_sync_up_kids_notification_steps_label",
                                    switchLayoutId = "me_setting_sync_up_kids_notification_steps_switch",
                                    descriptionLayoutId = "me_setting_sync_up_kids_notification_steps_description",
                                ),
                            )
                        }
                    }

                    SyncUpSettingsType.BATTERY -> {
                        if (syncUpKidsSettings?.batteryLevelPushNotificationsEnabled == true) {
                            notificationItems.add(
                                NotificationItems(
                                    title = languageService.getFormattedString(R.string.default_battery),
                                    message = languageService.getFormattedString(R.string.battery_details),
                                    isChecked = notificationResponse.batteryLevelPushNotificationsEnabled,
                                    elementType = type.name,
                                    titleLayoutId = "me_setting_sync_up_kids_notification_battery_label",
                                    switchLayoutId = "me_setting_sync_up_kids_notification_battery_switch",
                                    descriptionLayoutId = "me_setting_sync_up_kids_notification_battery_description",
                                ),
                            )
                        }
                    }

                    SyncUpSettingsType.EMERGENCY -> {
                        if (syncUpKidsSettings?.emergencyPushNotificationsEnabled == true) {
                            notificationItems.add(
                                NotificationItems(
                                    title = languageService.getFormattedString(R.string.default_emergency),
                                    message = languageService.getFormattedString(R.string.emergency_details),
                                    isChecked = notificationResponse.emergencyPushNotificationsEnabled,
                                    elementType = type.name,
                                    titleLayoutId = "me_setting_sync_up_kids_notification_emergency_label",
                                    switchLayoutId = "me_setting_sync_up_kids_notification_emergency_switch",
                                    descriptionLayoutId = "me_setting_sync_up_kids_notification_emergency_description",
                                ),
                            )
                        }
                    }

                    // WATCH_STATUS is backed by the deviceOffline flag on both the CMS side and
                    // the server side.
                    SyncUpSettingsType.WATCH_STATUS -> {
                        if (syncUpKidsSettings?.deviceOfflinePushNotificationsEnabled == true) {
                            notificationItems.add(
                                NotificationItems(
                                    title = languageService.getFormattedString(R.string.default_watch_status),
                                    message = languageService.getFormattedString(R.string.watch_status_details),
                                    isChecked = notificationResponse.deviceOfflinePushNotificationsEnabled,
                                    elementType = type.name,
                                    titleLayoutId = "me_setting_sync_up_kids_notification_watch_status_label",
                                    switchLayoutId = "me_setting_sync_up_kids_notification_watch_status_switch",
                                    descriptionLayoutId = "me_setting_sync_up_kids_notification_watch_status_description",
                                ),
                            )
                        }
                    }

                    SyncUpSettingsType.AIRPLANE_MODE -> {
                        if (syncUpKidsSettings?.deviceAirplaneModePushNotificationsEnabled == true) {
                            notificationItems.add(
                                NotificationItems(
                                    title = languageService.getFormattedString(R.string.airplane_mode),
                                    message = languageService.getFormattedString(R.string.airplane_mode_details),
                                    isChecked = notificationResponse.deviceAirplaneModePushNotificationsEnabled,
                                    elementType = type.name,
                                    titleLayoutId = "me_setting_sync_up_kids_notification_airplane_mode_label",
                                    switchLayoutId = "me_setting_sync_up_kids_notification_airplane_mode_switch",
                                    descriptionLayoutId = "me_setting_sync_up_kids_notification_airplane_mode_description",
                                ),
                            )
                        }
                    }

                    SyncUpSettingsType.FIRMWARE_UPDATES -> {
                        if (syncUpKidsSettings?.firmwareMultimediaUpdatePushNotificationsEnabled == true) {
                            notificationItems.add(
                                NotificationItems(
                                    title = languageService.getFormattedString(R.string.firmware_update),
                                    message = languageService.getFormattedString(R.string.firmware_updates_details),
                                    isChecked = notificationResponse.firmwareMultimediaUpdatePushNotificationsEnabled,
                                    elementType = type.name,
                                    titleLayoutId = "me_setting_sync_up_kids_notification_firmware_label",
                                    switchLayoutId = "me_setting_sync_up_kids_notification_firmware_switch",
                                    descriptionLayoutId = "me_setting_sync_up_kids_notification_firmware_description",
                                ),
                            )
                        }
                    }

                    // SCHOOL_MODE is gated by the CMS schoolMode flag, but its checked state and
                    // its save key both use the server's silentMode field.
                    SyncUpSettingsType.SCHOOL_MODE -> {
                        if (syncUpKidsSettings?.schoolModePushNotificationEnabled == true) {
                            notificationItems.add(
                                NotificationItems(
                                    title = languageService.getFormattedString(R.string.silent_mode_header),
                                    message =
                                    languageService.getFormattedString(R.string.silent_mode_subheader),
                                    isChecked = notificationResponse.silentModePushNotificationEnabled,
                                    elementType = type.name,
                                    titleLayoutId =
                                    "me_setting_sync_up_kids_notification_school_mode_label",
                                    switchLayoutId =
                                    "me_setting_sync_up_kids_notification_school_mode_description",
                                    descriptionLayoutId =
                                    "me_setting_sync_up_kids_notification_school_mode_description",
                                ),
                            )
                        }
                    }

                    // VIRTUAL_BOUNDARY maps to the server's safeZone field for both display and
                    // saving.
                    SyncUpSettingsType.VIRTUAL_BOUNDARY -> {
                        if (syncUpKidsSettings?.virtualBoundaryPushNotificationsEnabled == true) {
                            notificationItems.add(
                                NotificationItems(
                                    title = languageService.getFormattedString(R.string.default_virtual_boundary),
                                    message = languageService.getFormattedString(R.string.virtual_boundary_details),
                                    isChecked = notificationResponse.safeZonePushNotificationsEnabled,
                                    elementType = type.name,
                                    titleLayoutId = "me_setting_sync_up_kids_notification_virtual_boundary_label",
                                    switchLayoutId =
                                    "me_setting_sync_up_kids_notification_virtual_boundary_description",
                                    descriptionLayoutId =
                                    "me_setting_sync_up_kids_notification_virtual_boundary_description",
                                ),
                            )
                        }
                    }
                }
            }
        } else {
            // Reached with null input for TUESDAYS and LP_CHAT_BOT, whose state lives on the
            // device rather than in the fetched profile.
            when (settingType) {
                "TUESDAYS" -> {
                    // Config is fetched again here instead of reusing a cached value, so a
                    // refreshed CMS config is seen on each rebuild.
                    val config =
                        cmsRepository.getConfig()?.modules?.me?.notifications?.tuesdayMagenta
                    // The row exists only when the CMS explicitly enables it; a missing config or
                    // a false flag leaves the list empty.
                    if (config?.allowNotificationEnabled == true) {
                        notificationItems.add(
                            NotificationItems(
                                title = languageService.getFormattedString(R.string.allow_notification),
                                message =
                                languageService.getFormattedString(R.string.get_exclusive_offers_more),
                                isChecked = UAirship.shared().pushManager.userNotificationsEnabled,
                                elementType = settingType,
                                titleLayoutId = "me_setting_tuesday_notification_label_allow",
                                switchLayoutId = "me_setting_tuesday_notification_switch_allow",
                                descriptionLayoutId =
                                "me_setting_tuesday_notification_switch_description",
                            ),
                        )
                    }
                }

                "LP_CHAT_BOT" -> {
                    // Same gating as Tuesday: the chat row is shown only when the lpChatbot config
                    // is present and enabled is true.
                    val config = cmsRepository.getConfig()?.modules?.me?.notifications?.lpChatbot
                    // The switch's initial position comes from corePreference.isTutorialShown(),
                    // not from any server value.
                    if (config?.enabled == true) {
                        notificationItems.add(
                            NotificationItems(
                                title = languageService.getFormattedString(R.string.chat_allow_header),
                                message = languageService.getFormattedString(R.string.chat_allow_description),
                                isChecked = corePreference.isTutorialShown(),
                                elementType = settingType,
                                titleLayoutId = "me_setting_chat_notification_label_allow",
                                switchLayoutId = "me_setting_chatbot_notification_switch_allow",
                                descriptionLayoutId =
                                "me_setting_chatbot_notification_switch_description",
                            ),
                        )
                    }
                }
            }
        }

        // toMutableStateList copies the items into a fresh snapshot list, so each build hands the
        // state a new list instance.
        return notificationItems.toMutableStateList()
    }

    /**
     * This method helps to track analytics event based on params passed
     * */
    private fun trackEvent(eventName: String, shortVersion: String, action: String, description: String?) {
        // The description entry may be null; the map is typed to allow it and is passed on
        // unchanged.
        val channelAttributes = mapOf(
            "action" to action,
            "label" to shortVersion,
            "sub_category" to "Notifications",
            "channel" to "Me",
            "screen_name" to state.value.title,
            "description" to description,
        )
        // Calls the BaseViewModel overload with named arguments; every event from this screen
        // shares the "Me" category and the "Notifications" label, and only name and props vary.
        trackEvent(
            category = "Me",
            action = "Event Attribute",
            label = "Notifications",
            name = eventName,
            props = channelAttributes,
        )
    }

    /**
     * Single dispatcher for all screen events, used by the UI and by init.
     */
    override fun handleEvent(event: NotificationDetailsEvent) {
        when (event) {
            is NotificationDetailsEvent.GetNotificationSettings -> {
                // Only setting types other than the two local ones need the server profile; those
                // two take the synchronous path at the else branch below.
                if (settingType != "TUESDAYS" && settingType != "LP_CHAT_BOT") {
                    // Runs on the IO dispatcher inside viewModelScope, so the fetch is cancelled
                    // when the ViewModel is cleared.
                    viewModelScope.launch(Dispatchers.IO) {
                        // The profile ID is the lowercased setting type, for example
                        // "SYNCUP_KIDSWATCH" becomes "syncup_kidswatch".
                        when (val response = repo.fetchUserProfileById(settingType.lowercase())) {
                            is NetworkResult.Success<*> -> {
                                // Chained safe casts: if the payload is not a BaseResponse whose
                                // data is a NotificationSettingResponse, profile is null and the
                                // empty-state branch is taken instead of throwing.
                                val profile = ((response.response as? BaseResponse<*>)?.data as? NotificationSettingResponse)?.profile
                                // Evaluates to false for both a null and an empty
                                // applicationProfile, so the call to get(0) below only runs when
                                // at least one entry exists.
                                if (profile?.applicationProfile?.isNotEmpty() == true) {
                                    // Only the first application profile is read; any further
                                    // entries in the response are ignored.
                                    updateState {
                                        copy(
                                            loading = false,
                                            settingsResponse = buildNotificationItems(
                                                profile?.applicationProfile?.get(
                                                    0,
                                                )?.preferences?.notificationPrefrences,
                                            ),
                                        )
                                    }
                                } else {
                                    // A successful call with no profile data ends loading with a
                                    // null list, the same outcome as a failed call.
                                    updateState {
                                        copy(
                                            loading = false,
                                            settingsResponse = null,
                                        )
                                    }
                                }
                            }

                            else -> {
                                // Any non-Success result, error or otherwise, ends loading with no
                                // list; no snackbar is shown for a failed fetch.
                                updateState { copy(loading = false, settingsResponse = null) }
                            }
                        }
                    }
                } else {
                    // Local types need no network, so loading ends at once with the list built
                    // from config and device state.
                    updateState { copy(loading = false, settingsResponse = buildNotificationItems(null)) }
                }
            }

            is NotificationDetailsEvent.SaveNotificationSettings -> {
                // The Tuesday switch controls device-level push: Airship is toggled first, then
                // the stored preference mirrors the same value, with no server call.
                if (settingType == "TUESDAYS") {
                    Airship.setPushEnabled(event.data.isChecked)
                    corePreference.updateNotificationsEnabled(event.data.isChecked)
                    // Flips isUploading only to emit a new state; settingsResponse is kept as is.
                    updateState { copy(isUploading = !isUploading, settingsResponse = settingsResponse) }
                } else if (settingType == "LP_CHAT_BOT") {
                    // Turning chat on refreshes the session first. The closed callback of
                    // launchChat reverts the switch through showSettingUpdateError.
                    if (event.data.isChecked) {
                        // Runs on viewModelScope because refreshSession must finish before
                        // launchChat starts, and both need the activity carried by the event.
                        viewModelScope.launch {
                            this@NotificationDetailsViewModel.chatHandler.refreshSession()
                            this@NotificationDetailsViewModel.chatHandler
                                .launchChat(event.activity, "Notification Settings Screen") {
                                    // Passed to launchChat as its closed callback; when chat
                                    // closes, the chat switch is flipped back and the error
                                    // snackbar is shown.
                                    showSettingUpdateError(event.data)
                                }
                        }
                    } else {
                        // Turning chat off only registers a close callback; the handler itself is
                        // not told to stop anything here.
                        this@NotificationDetailsViewModel.chatHandler.setOnChatClosed {
                            showSettingUpdateError(event.data)
                        }
                    }
                    // Runs immediately for both chat branches, before the launched coroutine
                    // finishes.
                    updateState { copy(isUploading = !isUploading, settingsResponse = settingsResponse) }
                } else {
                    event.data.isUploading = true
                    updateState { copy(isUploading = !isUploading, settingsResponse = settingsResponse) }
                    // Runs in a standalone scope on the IO dispatcher, so the request is not tied
                    // to viewModelScope and continues after the ViewModel is cleared.
                    CoroutineScope(Dispatchers.IO).launch {
                        // Preparing body request payload for the Notifications Settings
                        val applicationProfile = mutableListOf<ApplicationProfileRequest>()
                        // Literal sent as preferencesScope in the single ApplicationProfileRequest
                        // below.
                        val settingId = "SERVICE_ID"
                        val notifications = HashMap<String, Boolean>()
                        val notificationPrefrences =
                            NotificationSettingResponse.ApplicationProfile.Preferences.NotificationPreferences()
                        // Maps the toggled row back to the server field it was read from in
                        // buildNotificationItems; for example, a STEPS row sends
                        // activityGoalCompletedPushNotificationsEnabled.
                        val preferenceKey = when (event.data.elementType) {
                            SyncUpSettingsType.TASKS.name -> "taskCompletionPushNotificationsEnabled"

                            SyncUpSettingsType.BATTERY.name -> "batteryLevelPushNotificationsEnabled"

                            SyncUpSettingsType.EMERGENCY.name -> "emergencyPushNotificationsEnabled"

                            SyncUpSettingsType.FIRMWARE_UPDATES.name -> "firmwareMultimediaUpdatePushNotificationsEnabled"

                            SyncUpSettingsType.AIRPLANE_MODE.name -> "deviceAirplaneModePushNotificationsEnabled"

                            SyncUpSettingsType.STEPS.name -> "activityGoalCompletedPushNotificationsEnabled"

                            SyncUpSettingsType.SCHOOL_MODE.name -> "silentModePushNotificationEnabled"

                            SyncUpSettingsType.WATCH_STATUS.name -> "deviceOfflinePushNotificationsEnabled"

                            SyncUpSettingsType.VIRTUAL_BOUNDARY.name -> "safeZonePushNotificationsEnabled"

                            else -> ""
                        }
                        // The map holds exactly one entry, so each save sends only the toggled
                        // preference. Example: switching BATTERY off sends
                        // {batteryLevelPushNotificationsEnabled=false}.
                        notifications[preferenceKey] = event.data.isChecked

                        val preference = ApplicationProfileRequest.Preferences(
                            notificationPreferences = notifications,
                        )

                        // One application profile scoped by settingId, typed by the current
                        // setting type, and carrying the one-key preferences map.
                        applicationProfile.add(
                            ApplicationProfileRequest(
                                preferencesScope = settingId,
                                preferenceType = settingType,
                                preferences = preference,
                            ),
                        )
                        val requestBody = NotificationSettingRequest()
                        requestBody.profile = NotificationSettingRequest.Profile(
                            applicationProfile = ArrayList(applicationProfile),
                        )

                        // The execution scope names the setting type as product and
                        // ApplicationProfile as sub-product.
                        val executionScope =
                            mutableListOf<NotificationSettingRequest.ExecutionRequests.ExecutionScope>()
                        executionScope.add(
                            NotificationSettingRequest.ExecutionRequests.ExecutionScope(
                                product = settingType,
                                subProduct = "ApplicationProfile",
                            ),
                        )

                        // syncUP is true only for SYNCUP_KIDSWATCH; for any other type it is sent
                        // as null.
                        val profileData =
                            NotificationSettingRequest.ExecutionRequests.ProfileStatus(
                                syncUP = if (settingType == "SYNCUP_KIDSWATCH") true else null,
                            )
                        requestBody.executionRequests =
                            NotificationSettingRequest.ExecutionRequests(
                                executionScope = executionScope,
                                profileStatus = profileData,
                            )
                        val response =
                            this@NotificationDetailsViewModel.repo.updateNotificationSetting(
                                requestBody,
                            )
                        // Cleared on the item before the result is checked, so the row leaves its
                        // busy state on success and on failure alike.
                        event.data.isUploading = false
                        // Only a non-Success result triggers the rollback; a success leaves the
                        // user's new switch position as it is.
                        if (response !is NetworkResult.Success<*>) {
                            showSettingUpdateError(event.data)
                        }
                    }
                }
            }

            is NotificationDetailsEvent.UpdateNotificationPermission -> {
                // Copies both flags from the event as given; no permission check is made here.
                updateState {
                    copy(
                        notificationPermissionGranted = event.granted,
                        notificationPermissionRequested = event.requested,
                    )
                }
            }

            is NotificationDetailsEvent.CheckNotificationPermission -> {
                // Queries the live system permission, so the flag tracks changes made outside the
                // app, such as in device settings.
                if (coreUtility.isPushNotificationPermissionGranted()) {
                    updateState { copy(notificationPermissionGranted = true) }
                } else {
                    // The device-settings card analytics is sent only on the denied path, when
                    // that card is relevant.
                    updateState { copy(notificationPermissionGranted = false) }
                    // Analytics event for Device Settings Screen
                    trackEvent(
                        "Device Settings Card",
                        "Go To Device Settings",
                        "Screen",
                        null,
                    )
                }
            }

            is NotificationDetailsEvent.OnDeviceSettingClick -> {
                // Analytics event for Device Settings Click
                trackEvent(
                    "Device Settings Card Click",
                    "Go To Device Settings",
                    "Button Click",
                    null,
                )
            }

            is NotificationDetailsEvent.OnAnalyticsBackEvent -> {
                // Analytics event for Notification Category Back Button Click
                trackEvent(
                    "Notifications Category Back",
                    "Back",
                    "Button Click",
                    null,
                )
            }

            is NotificationDetailsEvent.OnAnalyticsEvent -> {
                // Nothing is tracked when the item or its title is null; otherwise the title
                // becomes the event label and the checked state becomes "enable" or "disable", for
                // example a checked Tasks row gives label "Tasks" with description "enable".
                event.data?.title?.let { title ->
                    // Analytics event for Notification Category Screen Toggle Button Click
                    trackEvent(
                        "Notifications Toggle",
                        title,
                        "Toggle Click",
                        if (event.data?.isChecked == true) {
                            "enable"
                        } else {
                            "disable"
                        },
                    )
                }
            }
        }
    }
}
