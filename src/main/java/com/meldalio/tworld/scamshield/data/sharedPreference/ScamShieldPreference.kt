/*
 * Stores scam-protection state in one SharedPreferences file. Flags and the control number are
 * written with edit().apply(), while each list (device contacts, call logs, merged list, network
 * call logs, reported numbers) is turned into one JSON string with Gson and written through
 * putPrefString under its own key. Every list getter reads its string back, returns an empty
 * ArrayList when the key is missing or blank, and otherwise rebuilds the list with a TypeToken. A
 * list is always saved and read whole, so each save replaces the previous JSON for that key.
 */
package com.meldalio.tworld.scamshield.data.sharedPreference

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.scamshieldinterface.models.DeviceContacts
import com.meldalio.tworld.scamshieldinterface.models.model.CallLog
import com.meldalio.tworld.scamshieldinterface.models.preferences.IScamShieldPreference
import app.callbacks.putPrefString

class ScamShieldPreference(
    preference: SharedPreferences,
) : IScamShieldPreference {

    /**
     * The injected SharedPreferences is exposed publicly, and every read and write in this class
     * goes through it.
     */
    val preferences: SharedPreferences = preference

    override val contactPermissionStatus: Boolean
        get() {
        // Returns false until isContactPermissionGranted has stored a value.
        return preferences.getBoolean(PREF_CONTACT_ACCESS, false)
    }

    override fun isContactPermissionGranted(isGranted: Boolean) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read straight after this call already sees the new flag.
        preferences.edit().putBoolean(PREF_CONTACT_ACCESS, isGranted).apply()
    }

    override val controlNumber: Int
        get() {
        // Returns 0 when no control number has been saved.
        return preferences.getInt(PREF_CONTROL_NUMBER, 0)
    }

    override fun saveControlNumber(number: Int) {
        preferences.edit().putInt(PREF_CONTROL_NUMBER, number).apply()
    }

    override fun saveDeviceContactList(list: List<DeviceContacts>) {
        // An empty list becomes "[]", which the getter parses back to an empty list, just as it
        // does for a missing key.
        val jsonString = Gson().toJson(list)
        preferences.putPrefString(PREF_DEVICE_CONTACTS_LIST, jsonString)
    }

    override val deviceContactList: List<DeviceContacts>
        get() {
        // The default "" covers a key that was never written, and isNullOrBlank below sends both
        // cases to an empty list.
        val jsonString = preferences.getString(PREF_DEVICE_CONTACTS_LIST, "")
        return if (!jsonString.isNullOrBlank()) {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds DeviceContacts objects rather than plain maps.
            val type = object : TypeToken<ArrayList<DeviceContacts>>() {}.type
            Gson().fromJson(jsonString, type)
        } else {
            ArrayList()
        }
    }


    /**
     * Each read parses the JSON again into a new list, so changes to the returned list are not
     * stored until saveCallLogList is called.
     */
    override val callLogList: MutableList<CallLogModelWithProfilePic>
        get() {
        val jsonString = preferences.getString(PREF_CALL_LOG_LIST, "")
        return if (!jsonString.isNullOrBlank()) {
            val type = object : TypeToken<ArrayList<CallLogModelWithProfilePic>>() {}.type
            Gson().fromJson(jsonString, type)
        } else {
            ArrayList()
        }
    }


    override fun saveCallLogList(list: List<CallLogModelWithProfilePic>) {
        val jsonString = Gson().toJson(list)
        preferences.putPrefString(PREF_CALL_LOG_LIST, jsonString)
    }


    /**
     * Uses the same element type as the call log list but its own key, so the two lists are stored
     * and replaced separately.
     */
    override fun saveMergedContactList(list: List<CallLogModelWithProfilePic>) {
        val jsonString = Gson().toJson(list)
        preferences.putPrefString(PREF_MERGED_MODEL, jsonString)
    }


    override val mergedContactList: MutableList<CallLogModelWithProfilePic>
        get() {
        val jsonString = preferences.getString(PREF_MERGED_MODEL, "")
        return if (!jsonString.isNullOrBlank()) {
            val type = object : TypeToken<ArrayList<CallLogModelWithProfilePic>>() {}.type
            Gson().fromJson(jsonString, type)
        } else {
            ArrayList()
        }
    }


    override fun saveFirstTimeUserRegister(isFirstTimeUserRegistered: Boolean) {
        preferences.edit()
            .putBoolean(PREF_USER_FIRST_TIME_REGISTER, isFirstTimeUserRegistered)
            .apply()
    }


    override val firstTimeUserRegister: Boolean
        get() {
        return preferences.getBoolean(PREF_USER_FIRST_TIME_REGISTER, false)
    }


    override val networkCallLogList: MutableList<CallLog>
        get() {
        val jsonString = preferences.getString(PREF_NETWORK_CALL_LOG_LIST, "")
        return if (!jsonString.isNullOrBlank()) {
            val type = object : TypeToken<ArrayList<CallLog>>() {}.type
            Gson().fromJson(jsonString, type)
        } else {
            ArrayList()
        }
    }


    override fun saveNetworkCallLogList(list: List<CallLog>) {
        val jsonString = Gson().toJson(list)
        preferences.putPrefString(PREF_NETWORK_CALL_LOG_LIST, jsonString)
    }


    /**
     * Removes every key in this preferences file, including the permission flag, the control
     * number and the first-time-register flag, so all getters fall back to their defaults.
     */
    override fun clearAllData() {
        preferences.edit().clear().apply()
    }


    override fun saveReportedContacts(list: List<String>) {
        val jsonString = Gson().toJson(list)
        preferences.putPrefString(PREF_REPORTED_CONTACT, jsonString)
    }


    /**
     * Reported numbers are stored as a JSON array of strings, and reading a blank or missing value
     * gives an empty list.
     */
    override val reportedContacts: List<String>
        get() {
        val jsonString = preferences.getString(PREF_REPORTED_CONTACT, "")
        return if (!jsonString.isNullOrBlank()) {
            val type = object : TypeToken<ArrayList<String>>() {}.type
            Gson().fromJson(jsonString, type)
        } else {
            ArrayList()
        }
    }

    /**
     * These strings are the stored keys, so renaming one leaves its old data unreachable under the
     * previous name.
     */
    companion object {
        private const val PREF_CALL_LOG_LIST = "call_log_list"
        private const val PREF_NETWORK_CALL_LOG_LIST = "network_call_log_list"
        private const val PREF_MERGED_MODEL = "merged_list"
        private const val PREF_DEVICE_CONTACTS_LIST = "device_contact_list"
        private const val PREF_CONTACT_ACCESS = "contact_permission"
        private const val PREF_CONTROL_NUMBER = "control_number"
        private const val PREF_USER_FIRST_TIME_REGISTER = "first_time_user_register"
        private const val PREF_REPORTED_CONTACT = "number_reported"
    }
}
