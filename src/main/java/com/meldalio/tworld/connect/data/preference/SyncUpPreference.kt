/*
 * Keeps kids-watch and feature-flag state in one injected SharedPreferences file. Objects are
 * turned into JSON with Gson and stored as strings under fixed keys. Getters read the string back
 * and parse it, treating a missing or blank value as absent: depending on the method, that gives
 * null, an empty list or a default object. Feature flags are stored as the text of a DUFeatureFlag
 * and are read back as raw strings. resetState drops only the virtual-boundary entry, while
 * clearAllData empties the whole file.
 */
package com.meldalio.tworld.connect.data.preference

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.debugutil.DUFeatureFlag
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.DynamicLink
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.FindMyWatchTimerData
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidLite
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.VirtualBoundaryPref
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import app.callbacks.putPrefString
import java.util.ArrayList

/**
 * Nothing is cached in this class. Each getter re-reads and re-parses the stored string on every
 * call, and a new Gson is built for every conversion, so no state is shared between calls.
 */
class SyncUpPreference(private val preference: SharedPreferences) :
    ISyncUpPreference {

    /**
     * Returns exactly the string that setNblFlag stored, or null if that flag was never written.
     * The other flag getters work the same way with their own keys.
     */
    override fun getNblFlag(): String? {
        return preference.getString(KEY_FEATURE_FLAG_NBL, null)
    }

    override fun setGroupMember(groupMember: ConnectDashboard.GroupMember?) {
        // Gson writes a null argument as the text "null". For example, setGroupMember(null) stores
        // "null". That value is not blank, so getSelectedWatch parses it and returns null.
        val groupMemberString = Gson().toJson(groupMember)
        preference.putPrefString(KEY_KIDS_WATCH, groupMemberString)
    }

    override fun getSelectedWatch(): ConnectDashboard.GroupMember? {
        // The "" default makes a missing key look blank. isNullOrBlank also treats a
        // whitespace-only value as absent.
        val groupMemberInformation = preference.getString(KEY_KIDS_WATCH, "")
        if (!groupMemberInformation.isNullOrBlank()) {
            // The anonymous TypeToken subclass keeps the generic target type available at runtime
            // for Gson.
            val type = object : TypeToken<ConnectDashboard.GroupMember?>() {}.type
            return Gson().fromJson(groupMemberInformation, type)
        }
        return null
    }

    override fun setFindMyWatchTimerData(findMyWatchTimerData: FindMyWatchTimerData?) {
        val findMyWatchTimerDataString = Gson().toJson(findMyWatchTimerData)
        preference.putPrefString(
            KEY_FIND_MY_WATCH_TIMER_DATA,
            findMyWatchTimerDataString
        )
    }

    override fun getFindMyWatchTimerData(): FindMyWatchTimerData? {
        val findMyWatchTimerDataString =
            preference.getString(KEY_FIND_MY_WATCH_TIMER_DATA, "")
        if (!findMyWatchTimerDataString.isNullOrBlank()) {
            val type = object : TypeToken<FindMyWatchTimerData?>() {}.type
            return Gson().fromJson(findMyWatchTimerDataString, type)
        }
        return null
    }

    override fun setVirtualBoundaryPref(virtualBoundaryData: VirtualBoundaryPref?) {
        val virtualBoundaryDataString = Gson().toJson(virtualBoundaryData)
       preference.putPrefString(
            KEY_VIRTUAL_BOUNDARIES,
            virtualBoundaryDataString
        )
    }

    /**
     * Never returns null. A missing, blank or "null" value gives VirtualBoundaryPref(false,
     * ArrayList()).
     */
    override fun getVirtualBoundaryPref(): VirtualBoundaryPref {
        val virtualBoundaryData =
            preference.getString(KEY_VIRTUAL_BOUNDARIES, "")
        if (!virtualBoundaryData.isNullOrBlank()) {
            val type = object : TypeToken<VirtualBoundaryPref>() {}.type
            // The elvis fallback covers a stored "null". For example, after
            // setVirtualBoundaryPref(null), this returns VirtualBoundaryPref(false, empty list)
            // rather than null.
            return Gson().fromJson<VirtualBoundaryPref?>(virtualBoundaryData, type)
                ?: VirtualBoundaryPref(false, ArrayList())
        }
        return VirtualBoundaryPref(false, ArrayList())
    }

    /**
     * Without stored data this returns a DynamicLink with an empty invite id, no thing ids and the
     * flag false, never null.
     */
    override fun getDynamicLinkData(): DynamicLink {
        val dynamicLinkData = preference.getString(KEY_DYNAMIC_LINK, "")
        if (!dynamicLinkData.isNullOrBlank()) {
            val type = object : TypeToken<DynamicLink?>() {}.type
            return Gson().fromJson(dynamicLinkData, type)
        }
        return DynamicLink(
            inviteId = "",
            thingIds = listOf(),
            false
        )
    }

    /**
     * The getter re-reads preferences on every access, so two reads return two separately parsed
     * objects. The setter stores the JSON under the same key that getDynamicLinkData reads.
     */
    override var dynamicLink: DynamicLink
        get() = getDynamicLinkData()
        set(dynamicLink) {
        val dynamicLinkString = Gson().toJson(dynamicLink)
        preference.putPrefString(
            KEY_DYNAMIC_LINK,
            dynamicLinkString
        )
    }

    override fun setNblFlag(featureFlag: DUFeatureFlag) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // The stored text is whatever DUFeatureFlag.toString() returns.
        preference.edit().putString(KEY_FEATURE_FLAG_NBL, featureFlag.toString()).apply()
    }

    override fun setGroupsFlag(featureFlag: DUFeatureFlag) {
        preference.edit().putString(KEY_FEATURE_FLAG_GROUPS, featureFlag.toString()).apply()
    }

    override fun setTrackingFlag(featureFlag: DUFeatureFlag) {
        preference.edit().putString(KEY_FEATURE_FLAG_TRACKER, featureFlag.toString()).apply()
    }

    override fun setDriveFlag(featureFlag: DUFeatureFlag) {
        preference.edit().putString(KEY_FEATURE_FLAG_DRIVE, featureFlag.toString()).apply()
    }

    override fun setTrackerPostMvpFlag(featureFlag: DUFeatureFlag) {
        preference.edit().putString(KEY_FEATURE_FLAG_TRACKER_POST_MVP, featureFlag.toString()).apply()
    }

    override fun setSavedList(savedList: ArrayList<KidLite>?)
    {
        val savedListData = Gson().toJson(savedList)
        preference.putPrefString(
            KEY_KIDS_SAVED_LIST,
            savedListData
        )
    }

    override fun getGroupsFlag(): String? {
        return preference.getString(KEY_FEATURE_FLAG_GROUPS, null)
    }

    override fun getTrackingFlag(): String? {
        return preference.getString(KEY_FEATURE_FLAG_TRACKER, null)
    }

    override fun getDriveFlag(): String? {
        return preference.getString(KEY_FEATURE_FLAG_DRIVE, null)
    }

    override fun getTrackerPostMvpFlag(): String? {
        return preference.getString(KEY_FEATURE_FLAG_TRACKER_POST_MVP, null)
    }

    override fun getKidList(): List<KidLite> {
        val savedList = preference.getString(KEY_KIDS_SAVED_LIST, "")
        if (!savedList.isNullOrBlank()) {
            val type = object : TypeToken<ArrayList<KidLite?>?>() {}.type
            // A stored "null" (from setSavedList(null)) parses to null, and the elvis turns it
            // into an empty list. Callers therefore always get a list.
            return Gson().fromJson<List<KidLite>?>(savedList, type) ?: ArrayList()
        }
        return ArrayList()
    }

    override fun resetState() {
        // Removes only the virtual-boundary key. Afterwards getVirtualBoundaryPref returns the
        // default object, and all other entries stay as they were.
        preference.edit().remove(KEY_VIRTUAL_BOUNDARIES).apply()
    }

    override fun clearAllData()
    {
        // Removes every key in this preferences file, including any key not listed in the
        // companion object.
        preference.edit().clear().apply()
    }

    /**
     * These strings are the on-disk keys. Changing one leaves the data already stored under the
     * old key unreachable by these methods.
     */
    companion object {
        private const val KEY_DYNAMIC_LINK = "dynamic_link_extracted_data"
        private const val KEY_KIDS_WATCH = "kids_selected_watch"
        private const val KEY_FIND_MY_WATCH_TIMER_DATA = "kids_find_my_watch_timer"
        private const val KEY_VIRTUAL_BOUNDARIES = "list_of_kids_watch_virtual_boundaries"
        private const val KEY_KIDS_SAVED_LIST = "list_of_kids_watch_lite"
        private const val KEY_FEATURE_FLAG_NBL = "FF_NBL_ENABLED"
        private const val KEY_FEATURE_FLAG_TRACKER = "FF_TRACKER_ENABLED"
        private const val KEY_FEATURE_FLAG_TRACKER_POST_MVP = "FF_TRACKER_POST_MVP_ENABLED"
        private const val KEY_FEATURE_FLAG_GROUPS = "FF_GROUPS_ENABLED"
        private const val KEY_FEATURE_FLAG_DRIVE = "FF_DRIVE_ENABLED"
    }
}
