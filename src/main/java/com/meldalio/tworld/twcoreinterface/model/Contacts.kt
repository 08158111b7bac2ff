/*
 * Bundles a contact's id, name, phone number and bitmap, all nullable.
 */
package com.meldalio.tworld.twcoreinterface.model

import android.graphics.Bitmap

data class Contacts(
    val id: String?,
    val name: String?,
    val phoneNumber: String?,
    val bitmap: Bitmap?,
)
