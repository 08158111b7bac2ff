/*
 * Defines the closed set of events that the connect map screen's UI can send to whatever handles
 * them. Each subtype is one of three kinds: a singleton object carrying nothing, a plain class
 * whose constructor fields carry the payload, or a data class. Because the base class is sealed, a
 * `when` over a ConnectMapEvents value can be checked for exhaustiveness, so adding a subtype
 * forces every exhaustive handler to cover it. None of the types contain logic; their behavior
 * comes only from Kotlin's object, class and data class rules and from the constructor defaults
 * given here.
 */
package com.meldalio.tworld.connect.map

import android.app.Activity
import android.content.Context

import androidx.compose.material3.SheetState

import com.google.maps.android.compose.MapType
import com.meldalio.tworld.feature.connectinterface.models.core.group.Group
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.GroupMember
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.notificationRegisterDevice.RegisterDeviceRequestBody
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter

/**
 * Subtypes differ in how they compare. Objects have one instance each and compare by identity.
 * Plain classes, even those with no fields, also compare by identity, so two separately created
 * instances are never equal. Data classes compare field by field and also get copy() and a
 * generated toString().
 */
sealed class ConnectMapEvents {
    /**
     * This has no fields but is still a class, so each dispatch creates a new instance. Handlers
     * must match it with `is`, because comparing against another instance with == is always false.
     * The same holds for the other field-less classes below.
     */
    class OnOptInGroupSelected : ConnectMapEvents()

    class OnGroupSelected constructor(val group: Group) : ConnectMapEvents()
    class OnPairWatch constructor(val watchId: String) : ConnectMapEvents()
    class OnNoWatchPairedClicked constructor(val watchId: String) : ConnectMapEvents()
    class OnUnpairConfirmButtonClicked constructor(val watchId: String) : ConnectMapEvents()
    class OnWatchSelected constructor(val groupMember: GroupMember) : ConnectMapEvents()
    class OnRefreshSelected constructor(val groupMember: GroupMember) : ConnectMapEvents()
    class OnStoreSelected constructor(
        val data: BusinessStore,
        val highlighted: Boolean
    ) : ConnectMapEvents()

    /**
     * Singleton events carry no data, so a handler can match them directly in a when branch or
     * compare them with ==.
     */
    object OnCreateNewGroupSelected : ConnectMapEvents()
    object OnInvitePeopleMultipleGroupsSelected : ConnectMapEvents()
    object OnNoGroupsBottomSheetDismissed : ConnectMapEvents()
    object OnAddMultipleProductLoad : ConnectMapEvents()
    object OnInvitePeopleSelected : ConnectMapEvents()
    object OnPairWatchSelected : ConnectMapEvents()
    object OnContactsSelected : ConnectMapEvents()
    object OnLocateYourPhoneLinesSelected : ConnectMapEvents()
    class OnNoGroupsBottomSheetExpanded : ConnectMapEvents()
    object OnUnpairAlertDialogCancelButtonClicked : ConnectMapEvents()
    object OnNotAcceptedClosed : ConnectMapEvents()
    object OnNotImplementedClosed : ConnectMapEvents()
    class OnNotImplemented : ConnectMapEvents()
    /**
     * watch is nullable, so the handler must also cover the case where no watch is supplied.
     */
    class OnVideoCallScreen constructor(val watch: KidsWatch?) : ConnectMapEvents()
    /**
     * Only eventType has a non-null default. eventCategory, eventAction, action, label and
     * screenName must always be passed, while the five trailing optional fields default to null.
     * As a data class, two events with equal values are equal, and copy(label = ...) can vary one
     * field.
     */
    data class OnAnalyticsEvent(
        val eventType: String = "Event Attribute",
        val eventCategory: String,
        val eventAction: String,
        val action: String,
        val label: String,
        val screenName: String,
        val channel: String? = null,
        val subsection: String? = null,
        val eventVersion: Int? = null,
        val clickToAction: String? = null,
        val modalName: String? = null
    ) : ConnectMapEvents()
    class OnMapTypeChanged constructor(val mapType: MapType) : ConnectMapEvents()
    object Notification : ConnectMapEvents()
    object OpenGroupSettingsFlow : ConnectMapEvents()
    object OnGroupBottomSheetDismissed : ConnectMapEvents()
    object OnSchoolModeBottomSheetDismissed : ConnectMapEvents()
    object OnBottomSheetDragHandleClicked : ConnectMapEvents()
    object OnGroupButtonTapped : ConnectMapEvents()
    object OnClickTurnOffAirplaneMode : ConnectMapEvents()
    object OnClickTurnOnWifi : ConnectMapEvents()
    object OnClickTurnOnNotifications : ConnectMapEvents()
    object OnClickTurnOffBatteryOptimization : ConnectMapEvents()
    object OnClickTurnOffBatterySaver : ConnectMapEvents()
    object OnClickTurnOnPhysicalActivity : ConnectMapEvents()
    class OnInvitePeopleGroupSelected(val group: Group) : ConnectMapEvents()
    object OnClickGetStartedNoGroupsBottomSheet : ConnectMapEvents()
    /**
     * Unlike OnDriveRefreshSelected, data defaults to null here, so OnDriveRefreshResponse() is a
     * valid call with no member.
     */
    data class OnDriveRefreshResponse(val data: GroupMember? = null) : ConnectMapEvents()
    /**
     * data is nullable but has no default, so every caller must pass it explicitly, even when
     * passing null.
     */
    data class OnDriveRefreshSelected(val data: GroupMember?) : ConnectMapEvents()
    class OnTrackerLocationRefreshSelected constructor(val groupMember: GroupMember) : ConnectMapEvents()
    class OnVehicleSelected constructor(val groupMember: GroupMember) : ConnectMapEvents()
    class OnTrackerSelected constructor(val groupMember: GroupMember) : ConnectMapEvents()
    class VideoCallingPrecheckDialog(
        val videoCallPrecheckDialogTitle: String,
        val cancellable: Boolean
    ) : ConnectMapEvents() {
        // sosOnly is not a constructor parameter and is initialized to false, so every instance
        // reports false.
        val sosOnly = false
    }

    class VideoCallingPrecheckSOSDialog : ConnectMapEvents() {
        /**
         * dismissed is a body property fixed at false, so no instance can report true.
         */
        val dismissed: Boolean = false
    }

    object VideoCallingSettingRedirectAction : ConnectMapEvents()
    object OpenInviteMembersScreen : ConnectMapEvents()
    object OnRefreshKidsOnBack : ConnectMapEvents()
    class SetAutomaticSchoolModeDialog constructor(val childId: String) : ConnectMapEvents()
    class SetAutomaticSchoolModeTurnOffDialog : ConnectMapEvents()
    class VideoCallingPermissionDialog(val showRationale: Boolean) : ConnectMapEvents()
    object DismissAutomaticSchoolModeTurnOffDialog : ConnectMapEvents()
    object ContinueOnAutomaticSchoolModeDialog : ConnectMapEvents()
    object DismissAutomaticSchoolModeDialog : ConnectMapEvents()
    class OnTurnOnSchoolMode(val childName: String, val childId: String) : ConnectMapEvents()
    class OnTurnOffSchoolMode(val childName: String, val childId: String) : ConnectMapEvents()
    class GetAllKids: ConnectMapEvents()
    data class KidsSetting constructor(val data: KidsWatch) : ConnectMapEvents()
    class NavigateToDeeplink constructor(val deeplink: String) : ConnectMapEvents()
    object OnClickedManageGateway: ConnectMapEvents()
    class OnSchoolModeEnabled(
        val kidsWatch: KidsWatch?,
        val label: String,
        val message: String,
        val automatic: Boolean
    ) : ConnectMapEvents()

    /**
     * source defaults to null but extraInfo does not. Because source comes before extraInfo, a
     * caller that omits source must pass extraInfo by name, possibly as null. With five positional
     * arguments, the fifth would bind to source and leave extraInfo missing.
     */
    class OpenKidsWatchActivity(
        val kidId: String,
        val selectedTab: String,
        val watchName: String,
        val deviceId: String,
        val source: String? = null,
        val extraInfo: String?
    ) : ConnectMapEvents()
    class OnLiveTrackingReEntered constructor(val kid: KidsWatch) : ConnectMapEvents()
    class OnRefreshNBLButtonPressed constructor(val groupMember: GroupMember) : ConnectMapEvents()
    object OnRequestLocation : ConnectMapEvents()

    class OnNBLSelected constructor(val groupMember: GroupMember) : ConnectMapEvents()

    class OnConnectMarkerSelected constructor(val groupMember: GroupMember) : ConnectMapEvents()

    class OnConnectNBLMarkerSelected constructor(val groupMember: GroupMember) : ConnectMapEvents()

    object OnRequestGPS : ConnectMapEvents()

    /**
     * index is a bare Int with no bounds applied here, so zero, negative or out-of-range values
     * reach the handler exactly as given.
     */
    data class OpenHSIDetailBS(val index: Int) : ConnectMapEvents()

    /**
     * Latitude and longitude travel as strings. Nothing here parses or validates them, so any
     * numeric conversion or range check happens in the receiver.
     */
    data class UpdateHSIMapData(
        val routerUniqueId: String,
        val latitude: String,
        val longitude: String,
        val routerStatus: RouterStatus
    ) : ConnectMapEvents()
    object logAnalyticsGroupSelectBottomSheet : ConnectMapEvents()
    object StartLiveTracking : ConnectMapEvents()
    class StartVideoCallWithSosContact : ConnectMapEvents()
    object StopLiveTracking : ConnectMapEvents()
    object DismissAppUpdateDialog : ConnectMapEvents()
    class OnTabSelected constructor(val selectedTab: String) : ConnectMapEvents()

    /**
     * userRouter is required and status may be null. Equality for this data class depends on the
     * equals of UserRouter and RouterStatus.
     */
    data class InvokeHSIClickHandler(
        val userRouter: UserRouter,
        val status: RouterStatus?
    ) : ConnectMapEvents()

    class UpdateNowClicked constructor(val context: Context) : ConnectMapEvents()
    /**
     * As a data class, equals and hashCode include the Activity, so two events are equal only when
     * their Activity references compare equal.
     */
    data class StartLPChat constructor(val activity: Activity) : ConnectMapEvents()
    data class EnableDisableFindMyWatch constructor(val isEnabled: Boolean) : ConnectMapEvents()
    object onManagetrackedLineClicked : ConnectMapEvents()
    class OpenVirtualBoundaryFlow: ConnectMapEvents()

    class OpenKidsVirtualBoundaryFlow: ConnectMapEvents()

    class OpenParentControlFlow: ConnectMapEvents()

    object OpenTextMembersScreen : ConnectMapEvents()

    object ShowLiveTrackingDialog : ConnectMapEvents()

    class DoNotSHowSchoolModeDialog(val doNotShow: Boolean) : ConnectMapEvents()

    class UserWantToSeeLiveTrackingDialog(val wantSeeDialog: Boolean) : ConnectMapEvents()

    object DismissLiveTrackingDialog : ConnectMapEvents()

    object OnLocationEnabled : ConnectMapEvents()

    class OpenTrackerSettingScreen(
        val trackerId: String,
        val trackerName: String,
        val trackerDeviceDetail: TrackerDeviceDetail?
    ) : ConnectMapEvents()

    class OpenTrackerHistoryScreen(
        val trackerId: String,
        val trackerName: String,
        val selectedTab: String,
        val deviceId: String,
        val trackerDeviceDetail: TrackerDeviceDetail?
    ) : ConnectMapEvents()

    /**
     * additionalAttributes is star-projected, so readers see keys and values only as Any?. The
     * read-only Map type offers no way to add entries through this event.
     */
    data class OnAnalyticsEventForKidsFindMyWatch(
        val eventAction: String,
        val action: String,
        val label: String,
        val additionalAttributes: Map<*, *>
    ) : ConnectMapEvents()

    /**
     * Both strings have defaults, so only attributeMap must be supplied, and its values may be
     * null.
     */
    data class OnAnalyticEventForWatchContact(
        val eventCategory: String = "Contact Management",
        val eventAction: String = "Global Map Drawer Watch Contact",
        val attributeMap: Map<String, Any?>
    ) : ConnectMapEvents()

    /**
     * showLiveLocation and showHistory are nullable Booleans, so each has three states: true,
     * false or null. Neither has a default, so callers must pass both.
     */
    class OpenTrackerListVBScreen(
        val trackerId: String,
        val trackerName: String,
        val showLiveLocation: Boolean?,
        val showHistory: Boolean?,
        val title: String,
    ) : ConnectMapEvents()

    /**
     * These three click events and the three visible events below each wrap only a UserRouter. The
     * subtype alone tells the handler which card is involved and whether it was clicked or shown.
     */
    data class OnConnectAdminPasswordCardClick(val userRouter: UserRouter): ConnectMapEvents()
    data class OnConnectGatewayDisconnectedCardClick(val userRouter: UserRouter): ConnectMapEvents()
    data class OnConnectServerErrorCardClick(val userRouter: UserRouter): ConnectMapEvents()
    class RegisterDeviceEvent(val requestBody: RegisterDeviceRequestBody) : ConnectMapEvents()
    data class OnConnectAdminPasswordVisible(val userRouter: UserRouter): ConnectMapEvents()
    data class OnConnectGatewayDisconnectedVisible(val userRouter: UserRouter): ConnectMapEvents()
    data class OnConnectServerErrorVisible(val userRouter: UserRouter): ConnectMapEvents()
    /**
     * The flag defaults to false, so OnTroubleShootRouterPoorConnectivity() means not flagged.
     * Being a plain class, two instances with the same flag are still unequal.
     */
    class OnTroubleShootRouterPoorConnectivity constructor(
        val poorConnectivity: Boolean = false
    ) : ConnectMapEvents()
    /**
     * The same default applies here: OnTroubleShootRouterOffline() carries offline = false unless
     * true is passed.
     */
    class OnTroubleShootRouterOffline constructor(
        val offline: Boolean = false
    ) : ConnectMapEvents()
    class OnGroupMemberSelected constructor(val groupMember: GroupMember) : ConnectMapEvents()
    class openHistoryScreen : ConnectMapEvents()
    class OnOpenTrackerAppButtonClicked : ConnectMapEvents()
    class OnCancelButtonClick : ConnectMapEvents()
    class OnActivateButtonClick : ConnectMapEvents()
    /**
     * OnBackPressed is a singleton while OnBackClickPress is a class, so only the former can be
     * matched with ==.
     */
    object OnBackPressed: ConnectMapEvents()
    class OnBackClickPress : ConnectMapEvents()
    /**
     * network may be null while routerUniqueId is always required, so the handler must cope with a
     * router that has no network attached.
     */
    data class OpenWifiShareBottomSheet(
        val network: Network?,
        val routerUniqueId: String
    ) : ConnectMapEvents()
    /**
     * The camera and microphone outcomes are carried together in one event, so all four
     * combinations of the two flags can reach the handler.
     */
    data class LogPermDeniedAnalyticsEvent(
        val isCamDenied: Boolean,
        val isMicDenied: Boolean
    ) : ConnectMapEvents()
    data class LogPermAllowedAnalyticsEvent(
        val isCamAllowd: Boolean,
        val isMicAllowd: Boolean
    ) : ConnectMapEvents()
    /**
     * Defaults let callers pass just eventAction and label. For example,
     * OnStoreDetailAnalyticsEvent(eventAction = a, label = b) yields action "Button Click" and
     * screenName "Store Drawer".
     */
    data class OnStoreDetailAnalyticsEvent(
        val eventAction: String,
        val action: String = "Button Click",
        val label: String,
        val screenName: String = "Store Drawer"
    ) : ConnectMapEvents()

    /**
     * deeplink and isGatewayReported are nullable while enabled is a plain Boolean, so the handler
     * must decide what a null deeplink or a null report flag means.
     */
    class OpenHsiFlow constructor(
        val deeplink: String?,
        val routerUniqueId: String,
        val isGatewayReported: Boolean?,
        val enabled: Boolean
    ) : ConnectMapEvents()

    object OnUnableToSetupProfile : ConnectMapEvents()

    /**
     * Carries the SheetState object itself, so the handler reads whatever state the sheet holds at
     * the time it reads. The two source flags are independent, and nothing here prevents both from
     * being true.
     */
    class UpdateBottomSheetState(
        val sheetState: SheetState,
        val isFromOnStore: Boolean,
        val isFromOnKids: Boolean
    ) : ConnectMapEvents()

    object ErrorBannerCloseButtonClicked : ConnectMapEvents()
    object InitiateAuthentication : ConnectMapEvents()
    object AddMoreEvent : ConnectMapEvents()
    object AnalyticsCaptureForNotLoggedInUserWithLocationDisabledEvent : ConnectMapEvents()
    object AnalyticsCaptureForNotLoggedInUserWithLocationEnabledEvent : ConnectMapEvents()
    object DebugUtilFeatureFlags : ConnectMapEvents()
    object OnBackFromGroup : ConnectMapEvents()
    object OnClickFixPermissions : ConnectMapEvents()
    object OnGPAInitiated : ConnectMapEvents()
    /**
     * Like the other member-carrying classes, this is compared by identity, so two events for the
     * same member are distinct.
     */
    class OnNBLInProgressSelected constructor(val groupMember: GroupMember) : ConnectMapEvents()
    class OnNBLLineSelect : ConnectMapEvents()
    object OnNBLPromoDismissed : ConnectMapEvents()
    object OnNBLStartFreeTrialSelected : ConnectMapEvents()
    class OnShowNBLOptingInScreen : ConnectMapEvents()
    class OnUnPairWatchButtonClick constructor(val groupMember: GroupMember) : ConnectMapEvents()
    object ResetPermissionAskState : ConnectMapEvents()
    /**
     * A singleton with no payload, so any number of dispatches refer to the same instance.
     */
    object CloseBottomSheet : ConnectMapEvents()
}
