package com.meldalio.tworld.twcore.contactsmanager

import android.content.ContentUris
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import com.meldalio.tworld.twcoreinterface.contactsmanager.ContactsProvider
import com.meldalio.tworld.twcoreinterface.model.Contacts
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

/**
 * Looks each phone number up in the device's contacts; numbers with no contact are left out.
 */
class ContactsProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : ContactsProvider {

    override fun filterContacts(phoneNumbers: ArrayList<String>): ArrayList<Contacts> {
        val contacts = ArrayList<Contacts>()
        phoneNumbers.forEach { number ->
            try {
                findContact(number)?.let { contacts.add(it) }
            } catch (e: SecurityException) {
                Timber.e(e)
            }
        }
        return contacts
    }

    private fun findContact(phoneNumber: String): Contacts? {
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber))
        val projection = arrayOf(ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME)
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID))
                val name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME))
                val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)
                val bitmap = ContactsContract.Contacts.openContactPhotoInputStream(context.contentResolver, contactUri)
                    ?.use { BitmapFactory.decodeStream(it) }
                return Contacts(id.toString(), name, phoneNumber, bitmap)
            }
        }
        return null
    }
}
