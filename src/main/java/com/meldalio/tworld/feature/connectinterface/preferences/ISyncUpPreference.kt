package com.meldalio.tworld.feature.connectinterface.preferences

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.debugutil.DUFeatureFlag
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.DynamicLink
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.FindMyWatchTimerData
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.VirtualBoundaryPref

/**
 * Typed fields can be read and written as properties, but the five flag setters are write-only:
 * nothing on this interface reads a DUFeatureFlag back.
 */
interface ISyncUpPreference {
    var virtualBoundaryPref: VirtualBoundaryPref
    var dynamicLink: DynamicLink
    var findMyWatchTimerData: FindMyWatchTimerData
    /**
     * Accepts a list of any element type, and virtualBoundaries is equally untyped, so readers
     * must cast elements themselves.
     */
    fun setSavedList(list: ArrayList<*>)
    val virtualBoundaries: List<*>
    fun clearAllData()
    fun setTrackingFlag(flag: DUFeatureFlag)
    fun setLocationFlag(flag: DUFeatureFlag)
    fun setBuzzerFlag(flag: DUFeatureFlag)
    fun setHardwareFlag(flag: DUFeatureFlag)
    fun setSoundFlag(flag: DUFeatureFlag)
    /**
     * This and the String? members below may be null, so callers must handle a missing value.
     */
    val parentId: String?
    fun resetState()
    val token: String?
    val pairingCode: String?
    var groupMember: ConnectDashboard.GroupMember?
    val watchName: String?
    val watchId: String?
}
