package com.meldalio.tworld.connect.create_invite

import android.graphics.Bitmap
import android.net.Uri

/**
 * Data class representing a phone contact.
 *
 * @property firstName The first name of the contact.
 * @property name The name of the contact.
 * @property phoneNumber The unformatted phone number of the contact.
 * @property formattedPhoneNumber The formatted phone number of the contact.
 * @property countryCode The country code of the contact's phone number.
 * @property uri The URI of the contact, if available.
 * @property imei The IMEI number of the contact, if available.
 * @property imageBitmap The bitmap image of the contact, if available.
 * @property id The identifier of the contact.
 * @property contactType The type of the contact.
 */
data class PhoneContact(
    var firstName: String? = null,
    var name: String? = null,
    var phoneNumber: String? = null,
    var formattedPhoneNumber: String? = null,
    var countryCode: String? = null,
    val uri: Uri? = null,
    val imei: String? = null,
    var imageBitmap: Bitmap? = null,
    var id: String? = null,
    var contactType: String? = null
)
