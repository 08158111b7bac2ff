package com.meldalio.tworld.feature.connectinterface.models.kidswatch.contacts

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

// Parcelize has no constructor properties to write, so only a marker value is parcelled.
@Parcelize
class PhoneContact : Parcelable{
    /**
     * These body properties are not parcelled, so every one of them comes back null after
     * unparcelling.
     */
    var name:String? = null

    var uri: Uri? = null

    var id: String? = null

    var imageBitmap: Bitmap? = null

    var phoneNumber: String? = null
    var countryCode: String? = null
    var imei: String? = null

    var contactType: String? = null
    var firstName: String? = null
}
