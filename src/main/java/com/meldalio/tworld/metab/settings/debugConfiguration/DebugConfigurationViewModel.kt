/*
 * Drives a debug screen where the user picks a build type, an SDK environment and two host URLs,
 * then saves them and restarts. On construction it builds four configuration groups, each seeded
 * with the environment's current value and its own overflow menu choices, and registers with the
 * global EventBus. handleEvent routes UI events for opening and closing a group's menu, picking a
 * value, saving, resetting and chat, and writes each result back through updateState. A save that
 * keeps both build type and SDK environment only writes the two host values to corePreference and
 * restarts. Any other save, and every reset, first runs logout and clears stored data before
 * restarting, and onCleared unregisters from EventBus to balance the registration in init.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.pelvimex.authenticator.AuthModel
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.model.enums.MyTmoHost
import com.valsaro.core.model.enums.TmoHost
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.environmentsdk.Environment
import com.valsaro.ras.model.LogoutResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class DebugConfigurationViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val globalInfo: GlobalInfo,
    private val environment: IEnvironment,
    private val authModel: AuthModel,
    private val corePreference: ICorePreference,
    private val authServiceProvider: AuthServiceProvider,
    private val loginPreference: ILoginPreference,
    private val syncUpPreference: ISyncUpPreference,
    private val cacheManager: CacheManager,
    private val chatHandler: IChatHandler,
    private val cmsRepository: ICmsRepository,
    val navigationManager: NavigationManager,
    val deeplinkUtils: DeeplinkUtils
) : BaseViewModel<DebugConfigurationEvent, DebugConfigurationState>(analyticsHelper){

    /**
     * Build type choices come from the SDK environment names reported by the injected
     * IEnvironment, not from an enum, so they follow whatever names that object returns.
     */
    private val buildTypeItems = environment.getAsdkEnvironmentNames().map {
        ConfigurationOverflowItem(it)
    }

    private val asdkEnvironmentItems = Environment.entries.map {
        ConfigurationOverflowItem(it.name)
    }

    private val myTmoHostItems = MyTmoHost.entries.map {
        ConfigurationOverflowItem(it.label)
    }

    /**
     * The host groups list enum labels, and OnConfigurationSelected turns a chosen label back into
     * a constant with valueOf on its uppercased form. Each label must therefore equal its
     * constant's name apart from case; a label "dev" resolves only if a constant DEV exists.
     */
    private val tmoHostItems = TmoHost.entries.map {
        ConfigurationOverflowItem(it.label)
    }

    /**
     * Captured once at construction. OnSaveConfiguration compares the chosen build type and SDK
     * environment against these to decide whether a logout is needed, so later changes inside
     * environment are not seen here.
     */
    private val defaultBuildType = environment.buildType
    private val defaultAsdkEnvironment = environment.getEnvironment()
    private val defaultTmoHost= environment.getDefaultTmoHost()
    private val defaultMyTmoHost = environment.getDefaultMyTmoHost()

    /**
     * Pairs with the unregister in onCleared; without it the default EventBus would keep
     * delivering to, and holding, this view model after it is cleared.
     */
    init {
        EventBus.getDefault().register(this)

        // Groups are created in the order BUILD_TYPE, ASDK_ENVIRONMENT, TMO_HOST, MY_TMO_HOST with
        // every menu closed, and enableChatBot starts from whether cmsRepository reports ready.
        updateState {
            this.copy(
                debugConfigurationGroups = listOf(
                    DebugConfigurationGroup(
                        configuration = BuildConfiguration.BUILD_TYPE,
                        value = defaultBuildType,
                        isOverflowMenuOpen = false,
                        configurationOverflowItems = buildTypeItems
                    ),
                    DebugConfigurationGroup(
                        configuration = BuildConfiguration.ASDK_ENVIRONMENT,
                        value = defaultAsdkEnvironment,
                        isOverflowMenuOpen = false,
                        configurationOverflowItems = asdkEnvironmentItems
                    ),
                    DebugConfigurationGroup(
                        configuration = BuildConfiguration.TMO_HOST,
                        value = defaultTmoHost,
                        isOverflowMenuOpen = false,
                        configurationOverflowItems = tmoHostItems
                    ),
                    DebugConfigurationGroup(
                        configuration = BuildConfiguration.MY_TMO_HOST,
                        value = defaultMyTmoHost,
                        isOverflowMenuOpen = false,
                        configurationOverflowItems = myTmoHostItems
                    )
                ),
                enableChatBot = cmsRepository.isReady()
            )
        }
    }

    /**
     * Returns a default state; the groups and the chat flag appear only once the init block's
     * updateState has run.
     */
    override fun createInitialState(): DebugConfigurationState {
        return DebugConfigurationState()
    }


    override fun handleEvent(event: DebugConfigurationEvent){
        when(event){
            is DebugConfigurationEvent.OnConfigurationGroupSelected -> {
                updateState {
                    // Groups are changed in place; flipping the toggle makes the new state differ
                    this.debugConfigurationGroups.forEach {
                        // Matching is by configuration, so only the clicked group opens and the
                        // others keep their flags; opening a second group without dismissing the
                        // first leaves both open.
                        if (it.configuration == event.group.configuration) {
                            it.isOverflowMenuOpen = true
                        }
                    }
                    this.copy(
                        toggleOnFlavorChanged = !this.toggleOnFlavorChanged,
                        debugConfigurationGroups = this.debugConfigurationGroups
                    )
                }
            }
            is DebugConfigurationEvent.OnConfigurationSelected -> {
                // toMutableList copies the list but not the group objects, so updateGroupValue
                // mutates the same instances the current state holds; the final copy swaps in the
                // new list reference.
                val updatedList = state.value.debugConfigurationGroups.toMutableList()
                val selectedLabel = event.label

                when (event.configuration) {
                    BuildConfiguration.BUILD_TYPE -> {
                        updateGroupValue(updatedList, BuildConfiguration.BUILD_TYPE, selectedLabel)
                        // Picking a build type also syncs the SDK environment group: that build
                        // type's config map is read under "ASDK_ENVIRONMENT", and if the key is
                        // present its value replaces the SDK group's value; if absent, the SDK
                        // group keeps its previous value.
                        environment.getAsdkEnvironmentConfig(selectedLabel)["ASDK_ENVIRONMENT"]?.let {asdkEnv ->
                            updateGroupValue(updatedList, BuildConfiguration.ASDK_ENVIRONMENT, asdkEnv)
                        }
                    }

                    BuildConfiguration.ASDK_ENVIRONMENT -> {
                        updateGroupValue(updatedList, BuildConfiguration.ASDK_ENVIRONMENT, selectedLabel)
                    }

                    BuildConfiguration.TMO_HOST -> {
                        // The group stores the enum's url rather than the picked label. valueOf
                        // throws IllegalArgumentException when the uppercased label names no
                        // constant.
                        val tmoHostEnum = TmoHost.valueOf(selectedLabel.uppercase(Locale.ROOT))
                        val tmoHostUrl = tmoHostEnum.url
                        updateGroupValue(updatedList, BuildConfiguration.TMO_HOST, tmoHostUrl)
                    }

                    BuildConfiguration.MY_TMO_HOST -> {
                        // Same label-to-url step as TMO_HOST, using MyTmoHost.
                        val myTmoHostEnum = MyTmoHost.valueOf(selectedLabel.uppercase(Locale.ROOT))
                        val myTmoHostEnumUrl = myTmoHostEnum.url
                        updateGroupValue(updatedList, BuildConfiguration.MY_TMO_HOST, myTmoHostEnumUrl)
                    }

                    else -> {}
                }

                updateState {
                    this.copy(debugConfigurationGroups = updatedList)
                }
            }
            is DebugConfigurationEvent.OnDismissOverflowMenu -> {
                updateState {
                    this.debugConfigurationGroups.forEach {
                        if (it.configuration == event.group) {
                            it.isOverflowMenuOpen = false
                        }
                    }
                    this.copy(
                        toggleOnFlavorChanged = !this.toggleOnFlavorChanged,
                        debugConfigurationGroups = this.debugConfigurationGroups
                    )
                }
            }
            is DebugConfigurationEvent.OnSaveConfiguration -> {
                // Collects the four values from the group list; a configuration missing from the
                // list leaves its variable at its initial value.
                val groups = state.value.debugConfigurationGroups
                var buildTypeValue = ""
                var asdkEnvValue = ""
                var tmoHostValue = ""
                var myTmoHostValue = ""

                for (group in groups) {
                    when (group.configuration) {
                        BuildConfiguration.BUILD_TYPE -> {
                            buildTypeValue = group.value
                        }
                        BuildConfiguration.ASDK_ENVIRONMENT -> {
                            asdkEnvValue = group.value
                        }
                        BuildConfiguration.TMO_HOST -> {
                            tmoHostValue = group.value
                        }
                        BuildConfiguration.MY_TMO_HOST -> {
                            myTmoHostValue = group.value
                        }
                        else -> {}
                    }
                }

                // True when either build type or SDK environment differs from its
                // construction-time default. For example, an unchanged build type with a different
                // SDK environment gives true; host changes alone never make it true.
                val shouldLogout  = !(buildTypeValue == defaultBuildType && asdkEnvValue == defaultAsdkEnvironment)

                if(!shouldLogout) {
                    corePreference.setSubscriptionType(tmoHostValue)
                    corePreference.setSessionToken(myTmoHostValue)
                    event.restartAndExit()
                }else{
                    // Deferred until onComplete, which places these writes and the restart after
                    // onNext's resetAll and clear calls.
                    val logoutTask: () -> Unit = {
                        corePreference.setCustomerId(buildTypeValue)
                        corePreference.removeKey(asdkEnvValue)
                        corePreference.setSubscriptionType(tmoHostValue)
                        corePreference.setSessionToken(myTmoHostValue)
                        event.restartAndExit()
                    }

                    // Subscription happens on Schedulers.io() and no observeOn is applied, so
                    // onNext and onComplete run on whatever thread the Observable emits on. The
                    // coroutine only starts the subscription.
                    viewModelScope.launch {
                        (authServiceProvider.logout() as Observable<LogoutResponse>)
                            .subscribeOn(Schedulers.io())
                            .subscribe(object : DisposableObserver<LogoutResponse>() {
                                override fun onComplete() {
                                    logoutTask()
                                }
                                // Runs once for each emitted response. If the Observable completes
                                // without emitting, this cleanup is skipped but logoutTask still
                                // runs from onComplete.
                                override fun onNext(t: LogoutResponse) {
                                    GlobalInfo.doLogOut(globalInfo)
                                    authModel.corePreference.setLastDeepLink(null)
                                    authModel.corePreference.setLastNotificationId(null)
                                    corePreference.resetAll()
                                    loginPreference.clearAllData()
                                    syncUpPreference.clearAllData()
                                    cacheManager.clearCache()
                                }
                                // An error ends the stream without onComplete, so neither the
                                // cleanup nor restartAndExit runs.
                                override fun onError(throwable: Throwable) {
                                }
                            })
                    }
                }
            }
            is DebugConfigurationEvent.StartLPChat->{
                // Disables the chat button and shows loading while chat opens; the callback passed
                // to openChat restores both and zeroes the unread badge.
                updateState {
                    this.copy(
                        enableChatBot = false,
                        isChatLoading = true
                    )
                }

                chatHandler.openChat(event.activity, "User Profile Screen"){
                    updateState {
                        this.copy(
                            unreadMessageBadgeCount = 0,
                            enableChatBot = true,
                            isChatLoading = false
                        )
                    }
                }
            }
            is DebugConfigurationEvent.UpdateChatIcon ->{
                viewModelScope.launch {
                    // The result is awaited only if getChatState returns a Deferred and used only
                    // if the awaited value is an Int; anything else, including null, gives a badge
                    // count of 0.
                    val unreadMessageCount = (chatHandler.getChatState() as? Deferred<*>)?.await() as? Int ?: 0
                    Timber.tag("UnreadMessageCount ").d(unreadMessageCount.toString())
                    updateState {
                        this.copy(
                            unreadMessageBadgeCount = unreadMessageCount
                        )
                    }
                }
                // Runs right after the coroutine is launched, not after the count has been read,
                // so opening the agent chat and updating the badge proceed independently.
                chatHandler.openChatForAgent(event.activity, "User Profile Screen", null){
                    updateState {
                        this.copy(
                            enableChatBot = true
                        )
                    }
                }
            }

            is DebugConfigurationEvent.OnResetConfiguration->{

                // Unlike save, this clears caches and tokens and sets both host preferences to
                // null instead of storing chosen values; it likewise runs only after logout
                // completes.
                val logoutTask: () -> Unit = {
                    corePreference.clearCache()
                    corePreference.clearTokens()
                    corePreference.setSubscriptionType(null)
                    corePreference.setSessionToken(null)
                    event.restartAndExit()
                }

                // Same logout flow as OnSaveConfiguration: cleanup in onNext, preference writes
                // and restart in onComplete, nothing on error.
                viewModelScope.launch {
                    (authServiceProvider.logout() as Observable<LogoutResponse>)
                        .subscribeOn(Schedulers.io())
                        .subscribe(object : DisposableObserver<LogoutResponse>() {
                            override fun onComplete() {
                                logoutTask()
                            }
                            override fun onNext(t: LogoutResponse) {
                                GlobalInfo.doLogOut(globalInfo)
                                authModel.corePreference.setLastDeepLink(null)
                                authModel.corePreference.setLastNotificationId(null)
                                corePreference.resetAll()
                                loginPreference.clearAllData()
                                syncUpPreference.clearAllData()
                                cacheManager.clearCache()
                            }
                            override fun onError(throwable: Throwable) {
                            }
                        })
                }
            }

            else -> {}
        }
    }

    /**
     * Mutates the first group whose configuration matches and leaves the list unchanged when none
     * matches. Because the groups are shared with the current state, the change is already visible
     * there before updateState runs.
     */
    private fun updateGroupValue(list: MutableList<DebugConfigurationGroup>, configuration: BuildConfiguration, value: String) {
        list.find { it.configuration == configuration }?.let {
            it.value = value
        }
    }

    /**
     * Unregisters before super.onCleared so the bus stops delivering events as the view model is
     * torn down.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * Declaring the parameter as Any subscribes to every event type posted on the default bus, but
     * only onUnreadMessageuccess is handled. It sets the badge to 1 rather than a real count; a
     * later UpdateChatIcon read or StartLPChat callback replaces that value.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is NotificationUnreadMessageCount.onUnreadMessageuccess -> {
                updateState {
                    this.copy(unreadMessageBadgeCount = 1)
                }
            }
        }
    }
}
