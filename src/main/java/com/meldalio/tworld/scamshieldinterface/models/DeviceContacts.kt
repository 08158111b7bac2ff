/*
 * A device contact entry; only the name can change after construction.
 */
package com.meldalio.tworld.scamshieldinterface.models

data class DeviceContacts(
    var name: String,
    val number: String,
    val profilePicture: String
)
