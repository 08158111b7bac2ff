/*
 * Declares a store for ScamShield state as save methods with matching read properties: control
 * number, first-time registration flag, contact permission, device and merged contact lists, call
 * logs, network call logs and reported contacts. clearAllData is the one call that takes no value.
 */
package com.meldalio.tworld.scamshieldinterface.models.preferences

import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.scamshieldinterface.models.DeviceContacts
import com.meldalio.tworld.scamshieldinterface.models.model.CallLog

interface IScamShieldPreference {

    fun saveControlNumber(controlNumber: Int)
    val controlNumber: Int

  fun saveDeviceContactList(list: List<DeviceContacts>)

  fun saveMergedContactList(list: List<CallLogModelWithProfilePic>)
  fun saveCallLogList(list: List<CallLogModelWithProfilePic>)

  fun saveNetworkCallLogList(list: List<CallLog>)

    fun saveFirstTimeUserRegister(isFirstTimeUserRegister: Boolean)
    val firstTimeUserRegister: Boolean
    fun clearAllData()
  fun saveReportedContacts(list: List<String>)
  /**
   * Takes the granted flag and returns nothing, so despite its name it is the write side;
   * contactPermissionStatus is the read side.
   */
  fun isContactPermissionGranted(isGranted : Boolean)


  val contactPermissionStatus : Boolean
  val deviceContactList : List<DeviceContacts>
  /**
   * These three are exposed as MutableList, unlike the List parameters of their save methods, so
   * callers can edit the returned lists in place.
   */
  val mergedContactList : MutableList<CallLogModelWithProfilePic>
  val callLogList : MutableList<CallLogModelWithProfilePic>
    val networkCallLogList : MutableList<CallLog>
    val reportedContacts: List<String>
}
