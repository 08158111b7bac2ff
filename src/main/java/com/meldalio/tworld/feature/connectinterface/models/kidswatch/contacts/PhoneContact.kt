package com.meldalio.tworld.feature.connectinterface.models.kidswatch.contacts

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

// Every property is in the primary constructor, so Parcelize writes them all to the parcel.
@Parcelize
class PhoneContact(
    var name:String? = null,

    var uri: Uri? = null,

    var id: String? = null,

    var imageBitmap: Bitmap? = null,

    var phoneNumber: String? = null,
    var countryCode: String? = null,
    var imei: String? = null,

    var contactType: String? = null,
    var firstName: String? = null
) : Parcelable
