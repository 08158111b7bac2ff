package com.meldalio.tworld.feature.connectinterface.preferences

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.debugutil.DUFeatureFlag
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.DynamicLink
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.FindMyWatchTimerData
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidLite
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.VirtualBoundaryPref

/**
 * The sync-up state kept on the device: the selected watch, the find-my-watch timer, virtual
 * boundaries, the dynamic link, the saved kid list and the debug feature-flag overrides (stored as
 * text; the get*Flag getters return that text or null).
 */
interface ISyncUpPreference {
    fun getNblFlag(): String?
    fun setGroupMember(groupMember: ConnectDashboard.GroupMember?)
    fun getSelectedWatch(): ConnectDashboard.GroupMember?
    fun setFindMyWatchTimerData(findMyWatchTimerData: FindMyWatchTimerData?)
    fun getFindMyWatchTimerData(): FindMyWatchTimerData?
    fun setVirtualBoundaryPref(virtualBoundaryData: VirtualBoundaryPref?)
    fun getVirtualBoundaryPref(): VirtualBoundaryPref
    var dynamicLink: DynamicLink
    fun getDynamicLinkData(): DynamicLink
    fun setNblFlag(featureFlag: DUFeatureFlag)
    fun setGroupsFlag(featureFlag: DUFeatureFlag)
    fun setTrackingFlag(featureFlag: DUFeatureFlag)
    fun setDriveFlag(featureFlag: DUFeatureFlag)
    fun setTrackerPostMvpFlag(featureFlag: DUFeatureFlag)
    fun setSavedList(savedList: ArrayList<KidLite>?)
    fun getGroupsFlag(): String?
    fun getTrackingFlag(): String?
    fun getDriveFlag(): String?
    fun getTrackerPostMvpFlag(): String?
    fun getKidList(): List<KidLite>
    fun resetState()
    fun clearAllData()
}
