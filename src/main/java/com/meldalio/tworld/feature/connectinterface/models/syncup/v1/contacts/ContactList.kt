/*
 * Wraps a nullable, mutable Contact list so it can be parcelled as one object.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ContactList(
    val contactList: MutableList<Contact>?) : Parcelable
