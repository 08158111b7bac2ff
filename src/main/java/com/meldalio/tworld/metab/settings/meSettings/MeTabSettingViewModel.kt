/*
 * Backs the Me tab settings screen. It holds a MeTabSettingState and turns MeTabSettingEvent
 * values from the UI into navigation, analytics, language, permission, chat and logout work,
 * writing the results back through updateState. Construction seeds the permission, chat-bot and
 * tracking flags, loads the Prism id and the menu asynchronously, and derives authentication flags
 * from the stored auth level. The view model also listens on the default EventBus for login and
 * unread-message events, registering in init and unregistering in onCleared. Profile fetching,
 * logout and the permission-launch updates are handed to action and update objects that receive
 * this view model.
 */
package com.meldalio.tworld.metab.settings.meSettings

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.metab.R
import com.meldalio.tworld.metab.analytic.trackAuthAwareEvent
import com.meldalio.tworld.metab.analytic.trackButtonImpression
import com.meldalio.tworld.metab.common.MeTabRootInteractor
import com.meldalio.tworld.metab.settings.meSettings.MeTabSettingEvent.*
import com.meldalio.tworld.onboardinginterface.ILogoutProvider
import com.meldalio.tworld.twcore.airship.Airship
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.extensions.toTitleCase
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAdobeAnalyticsHelper
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.event.UserAttributeEvent
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import com.urbanairship.UAirship
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

/**
 * Two IEnvironment parameters are injected: mEnvironment supplies only the country when saving a
 * language, and iEnvironment supplies the device id and the instance copied into state.
 */
@HiltViewModel
class MeTabSettingViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val airship: Airship,
    private val mEnvironment: IEnvironment,
    private val languageService: LanguageService,
    internal val meTabInteractor: MeTabRootInteractor,
    internal val authServiceProvider: AuthServiceProvider,
    private val iEnvironment: IEnvironment,
    private val navigationManager: NavigationManager,
    globalInfo: GlobalInfo,
    internal val coreUtility: CoreUtility,
    val meTabAnalyticManager: TWAnalyticManager,
    internal val cmsRepository: ICmsRepository,
    val adobeAnalyticsHelper: IAdobeAnalyticsHelper,
    val chatHandler: IChatHandler,
    deeplinkUtils: DeeplinkUtils,
    val iLogoutProvider: ILogoutProvider,
) : BaseViewModel<MeTabSettingEvent, MeTabSettingState>(mAnalyticsHelper) {

    /**
     * Synchronous flags are seeded first. Then the Prism id load starts, the instance registers
     * for bus events, the auth flags are computed, and the extra menu is requested through the
     * same onEvent path the UI uses.
     */
    init {
        updateState {
            // enableChatBot is true only when every link of the config chain is non-null and
            // contactAccessSetting is exactly true; any null link yields false.
            it.copy(
                enableChatBot = cmsRepository.getConfig()?.modules?.me?.contactAccessSetting == true,
                contactPermissionGranted =coreUtility.isContactPermissionGranted(),
                locationPermissionGranted =coreUtility.isPreciseLocationPermissionGranted(),
                isPrismEnabled = adobeAnalyticsHelper.isTrackingEnabled(),
                iEnvironment = iEnvironment,
                isChatIconVisible = true
            )
        }
        viewModelScope.launch {
            // Runs in viewModelScope, so it is cancelled if the view model is cleared first;
            // prismId reaches state only after this suspend call returns.
            val prismId = adobeAnalyticsHelper.getPrismIdValue()
            updateState { it.copy(prismId = prismId) }
        }
        EventBus.getDefault().register(this)
        updateState {
            // A null language code is stored as an empty string, so currentAppLocale is never
            // null.
            it.copy(
                currentAppLocale = languageService.getLanguageCode().orEmpty()
            )
        }
       checkForAuthenticationStatus()
        onEvent(MeTabSettingEvent.GetAdditionalMenu)
    }

    fun checkForAuthenticationStatus(){
        val authLevel =authServiceProvider.getAuthLevel()
        // All three flags come from one auth-level read. isBelowLOA2 is true for every level
        // except LOA0, isUserAuthenticated for LOA0, MSISDN_ONLY or LOA1, and
        // isUserLOA2PlusAuthenticated for LOA0 or MSISDN_ONLY. For example, LOA1 gives true, true,
        // false, and LOA0 gives false, true, true.
        val isBelowLOA2 = authLevel!=AuthorizationLevels.LOA0.code
        val isUserAuthenticated = (authLevel==AuthorizationLevels.LOA0.code || authLevel==AuthorizationLevels.MSISDN_ONLY.code || authLevel==AuthorizationLevels.LOA1.code)
        val isUserLOA2PlusAuthenticated =(authLevel==AuthorizationLevels.LOA0.code || authLevel==AuthorizationLevels.MSISDN_ONLY.code)
        Timber.tag("Profile Integration").d("Me Tab Settings Model: checkForAuthenticationStatus-$isBelowLOA2")
        updateState {
            it.copy(isBelowLOA2 = isBelowLOA2, isUserAuthenticated = isUserAuthenticated, isUserLOA2PlusAuthenticated = isUserLOA2PlusAuthenticated)
        }
        // Only this branch clears loading and fetches the profile; for LOA0 the loading value from
        // createInitialState is left as it is here.
        if(isBelowLOA2){
            Timber.tag("Profile Integration").d("Me Tab Settings Model: LOA0")
            updateState { it.copy(loading = false) }
            viewModelScope.launch {
              getUserProfileFromFirebase()
            }
        }
    }

    private suspend fun getUserProfileFromFirebase() {
        // The start update is applied before the action runs, so state shows the request as in
        // progress while it is awaited.
        updateState(HitGetProfileApiStart)
        HitGetProfileApiAction(this).invoke()
    }

    private suspend fun unReadMessageCount() {
        // If getChatState does not return a Deferred, or its awaited result is not an Int, the
        // function returns without touching the badge.
        val count = (chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: return
        updateState { it.copy(unreadMessageBadgeCount = count) }
    }

    fun getUserId(): String {
        // A null at any link of the profile chain falls back to the device id, so a String is
        // always returned.
        val userId = authServiceProvider.getStoredUserProfile()?.profile?.userProfile?.userID
        return userId ?: iEnvironment.deviceId
    }

    /**
     * Called from both the location and the contact branches; only name, action and label vary,
     * while event_version 2 and page_view "1" are fixed.
     */
    fun trackLocationSettingEvent(name : String,action: String, label : String) {
        trackEvent(
            category = "Account Overview",
            name = name,
            action = "Event Attribute",
            props = mapOf(
                "action" to action,
                "label" to label,
                "screen_name" to "Settings",
                "channel" to "Me",
                "sub_category" to "Account Settings",
                "sub_section" to "Settings",
                "event_version" to 2,
                "page_view" to "1"
            )
        )
    }

    /**
     * Loading is set before the logout action launches so the UI can show progress; the action
     * runs in viewModelScope and stops if the view model is cleared.
     */
    fun logout(event: OnLogOut) {
        updateState { it.copy(loading = true) }
        meTabAnalyticManager.trackButtonImpression(
            "settings",
            languageService.getFormattedString(2132023349),
            isUserLoggedIn = true
        )
        viewModelScope.launch {
            LogoutAction(this@MeTabSettingViewModel, event).invoke()
        }
    }

    override fun onEvent(event: MeTabSettingEvent) {
        when (event) {
        
            OnNotificationIconClicked -> {
                // The route template is passed with its placeholder unfilled.
                navigationManager.navigateToRoute(
                    "messages?parameters={parameters}"
                )
            }
            is OnLocaleChanged -> {
                // Posted before the language changes. This view model also receives the event
                // through its Any subscriber, where it matches no branch.
                EventBus.getDefault().post(UserAttributeEvent.LogUserAttribute(null, getUserId()))
                // The boolean picks the language: englishSelected false gives Locale("es"), whose
                // toString "es" is what gets saved and passed to forLanguageTag.
                val newLocale = Locale(if(event.englishSelected) "en" else "es")
                languageService.saveLanguage(
                    newLocale.toString(),
                    newLocale.toString(),
                    mEnvironment.getCountry().orEmpty()
                )
                // The order is: save the preference, apply the app locale, override the push
                // library's locale, reload translations, then refresh state from languageService
                // so currentAppLocale matches what was stored.
                languageService.setAppLocale(newLocale)
                UAirship.shared().setLocaleOverride(
                    Locale.forLanguageTag(newLocale.toString()))
                Timber.d("UALib setLocale ${UAirship.shared().locale}")
                languageService.loadTranslations(true)
                updateState { it.copy(currentAppLocale = languageService.getLanguageCode().orEmpty()) }
                // A plain string event goes to every subscriber on the default bus, including
                // onEventBusEvent here, where it is ignored.
                EventBus.getDefault().post("Language_Change")
                languageService.triggerLanguageChange()
            }

            is OnLogOut -> {
                // The four strings are read synchronously from the activity before the coroutine
                // starts, then passed on to onEventConfirmLogOut.
                val title = event.activity.getString(2132023309)
                val mesg = event.activity.getString(2132023383)
                val positiveBtnLabel = event.activity.getString(2132023351)
                val cancelBtn = event.activity.getString(2132023308)
                viewModelScope.launch {
                    onEventConfirmLogOut(event, title, mesg, positiveBtnLabel, cancelBtn)
                }
            }

            is OnAnalyticsEvent -> {
                // The label is the deeplink's "tag" query parameter, title-cased, falling back to
                // the menu label. Uri.getQueryParameter throws for opaque URIs such as "mailto:",
                // so those deeplinks are treated as having no tag.
                meTabAnalyticManager.trackButtonImpression(
                    "settings",
                    event.menuItem?.deeplink?.let { Uri.parse(it) }?.takeIf { it.isHierarchical }?.getQueryParameter("tag")?.toTitleCase() ?: event.menuItem?.label?.toTitleCase(),
                    btnUrl = event.menuItem?.deeplink, isUserLoggedIn = (state.value.isUserAuthenticated)
                )

                // Unlike the impression above, the MQTT name has no label fallback: a deeplink
                // without a tag gives the name "Me Settings-" with nothing after it.
                val tag = event.menuItem?.deeplink?.let { Uri.parse(it) }?.takeIf { it.isHierarchical }?.getQueryParameter("tag")
                meTabAnalyticManager.logMqttEvent(
                    MQTTAnalyticInfo(
                        "Me Settings-" + (tag?.toTitleCase() ?: ""),
                        MQTTAttribute("Button Click", targetUrl = event.menuItem?.deeplink)
                    )
                )
                // Uses the same tag-or-label fallback as the impression. The result becomes both
                // the label property and the event name, followed by " Clicked".
                val labelText = (event.menuItem?.deeplink?.let { Uri.parse(it) }?.takeIf { it.isHierarchical }?.getQueryParameter("tag")?:event.menuItem?.label).toTitleCase()
                trackEvent(
                    category = "Account Overview",
                    name = "$labelText Clicked",
                    action = "Event Attribute",
                    props = mapOf("action" to "Button Click",
                        "label" to labelText,
                        "screen_name" to "Settings",
                        "channel" to "Me",
                        "sub_category" to "Account Settings",
                        "sub_section" to "Settings",
                        "event_version" to 2,
                        "click_to_action" to "1",
                    )
                )
            }

            is OnDeeplinkClicked -> {
                navigationManager.handleUrl(event.url)
            }
            GetAdditionalMenu -> {
                // The menu loads in a coroutine, so this branch returns at once; init triggers it
                // on construction.
                viewModelScope.launch {
                    onEventLoadMenu()
                }
            }
            is OnUnauthenticatedUserManageClick->{
                // Unlike the logout impression, this label comes from a named string resource; the
                // welcome route is opened after tracking.
                meTabAnalyticManager.trackButtonImpression("settings", languageService.getFormattedString(R.string.settings_login), "login", isUserLoggedIn = (state.value.isUserAuthenticated))

                navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute())
            }
            is OnLoadScreen -> {
                // Reads isUserAuthenticated from current state, which init has already set through
                // checkForAuthenticationStatus.
                meTabAnalyticManager.trackAuthAwareEvent("settings", state.value.isUserAuthenticated)
            }
            is EnablePrismTracking -> {
                // The setting goes to the helper first and is then mirrored into state so the
                // toggle matches.
                adobeAnalyticsHelper.setTrackingEnabled(event.enable)
                updateState { it.copy(isPrismEnabled = event.enable) }
            }
            is StartLPChat -> {
                // The badge is cleared before the chat opens.
                updateState {
                    it.copy(
                        unreadMessageBadgeCount = 0
                    )
                }
                chatHandler.openChat(event.activity, "Setting Screen")
            }

            is UpdateChatIcon ->{
                // launch returns immediately, so openChatForAgent runs without waiting for the
                // count; the badge updates later, and only if an Int count arrives.
                viewModelScope.launch {
                    unReadMessageCount()
                }
                chatHandler.openChatForAgent(event.activity, "Setting Screen", null, onClosed = {})
            }
            is OnDebugClicked ->{
                navigationManager.navigateToRoute("debug_landing")
            }
            is OnLocationSettingLaunch -> {
                EventBus.getDefault().post(UserAttributeEvent.LogUserAttribute(null, getUserId()))
                // settingClick wins over isDialogClick; when neither is set, no analytics are sent
                // but both state updates still run.
                if(event.settingClick)
                    trackLocationSettingEvent("Me Settings-Location Access Click", "Button Click", "Settings")
                else if(event.isDialogClick)
                    trackLocationSettingEvent("Me Settings-Location Update Click", "Button Click", "Update")
                // The launch update is applied first, then the asked flag is recorded both in
                // coreUtility and in state.
                updateState(LocationSettingLaunchUpdate(event, this@MeTabSettingViewModel))
                updateState{
                        coreUtility.setIsPreciseLocationPermissionAsked(true)
                        it.copy(
                            preciseLocationPermissionAskedRecently = true
                        )
                }
            }
            is OnLocationEnabled -> {
                // Once granted, the asked-recently flag is reset, the grant is recorded and
                // loading ends, after the collection in coreUtility is cleared.
                updateState {
                    coreUtility.clearExpandingMapUseCaseCollection()
                    it.copy(preciseLocationPermissionAskedRecently = false, locationPermissionGranted = true, loading = false)
                }
            }
            is OnContactSettingLaunch -> {
                EventBus.getDefault().post(UserAttributeEvent.LogUserAttribute(null, getUserId()))
                if(event.settingClick)
                    trackLocationSettingEvent("Me Settings-Contact Access Click", "Button Click", "Settings")
                else if(event.isDialogClick)
                    trackLocationSettingEvent("Me Settings-Contact Update Click", "Button Click", "Update")
                // Mirrors the location branch for contacts, with the same click-flag order and two
                // state updates.
                updateState(ContactSettingLaunchUpdate(event, this@MeTabSettingViewModel))
                updateState{
                        coreUtility.setIsPreciseContactPermissionAsked(true)
                        it.copy(
                            contactPermissionAskedRecently = true
                        )
                }
            }
            is OnContactEnabled -> {
                // Mirrors OnLocationEnabled for the contact permission.
                updateState {
                    coreUtility.clearExpandingMapUseCaseCollection()
                    it.copy(contactPermissionAskedRecently = false, contactPermissionGranted = true, loading = false)
                }
            }
        }
    }


    /**
     * Declared with an Any parameter, so under EventBus's default event inheritance it receives
     * every event posted to the default bus; types the when does not match are ignored.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                // Re-derives the auth flags after login, which also starts a profile fetch when
                // isBelowLOA2 is true.
                checkForAuthenticationStatus()
            }
            is LoginEvent.OnLoginFailure -> {}

            is NotificationUnreadMessageCount.onUnreadMessageuccess ->  {
                // An unread-message event from the bus clears the chat badge.
                updateState {
                    it.copy(
                        unreadMessageBadgeCount = 0
                    )
                }
            }
        }
    }

    /**
     * The state starts as loading and unauthenticated until init's auth check replaces these
     * flags.
     */
    override fun createInitialState(): MeTabSettingState {
        return MeTabSettingState(
            menuItems = emptyList(),
            loading = true,
            isUserAuthenticated = false,
            isBelowLOA2 = true,
            isBelowLOA1 = true,
            isUserLOA2PlusAuthenticated = false
        )
    }

    override fun onCleared() {
        // Unregistering before super ends delivery; otherwise the default bus would keep a
        // reference to this view model and keep calling it after it is cleared.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }
    
}
