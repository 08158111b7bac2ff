/*
 * Reads every phone-number row from the device contacts provider and turns each into a
 * DeviceContacts entry with name, digits-only normalized number and thumbnail URI. The query runs
 * on the injected IO dispatcher, and rows with an empty display name trigger a second query
 * through getContactOrganization. The class keeps no state between calls besides its two
 * constructor dependencies.
 */
package com.meldalio.tworld.scamshield.data

import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.scamshield.utils.normalizePhoneNumber
import com.meldalio.tworld.scamshieldinterface.models.DeviceContacts

import javax.inject.Singleton

import kotlinx.coroutines.withContext

@Singleton
class ScamShieldContactsRepository(
    val contentResolver: ContentResolver,
    val standardDispatchers: StandardDispatchers
) : IScamShieldContactsRepository {

    /**
     * Needs read access to contacts; one entry is produced per phone row, so a contact with two
     * numbers appears twice, in the provider's default order.
     */
    suspend fun getContacts(): MutableList<DeviceContacts> =
        withContext(standardDispatchers.ioDispatcher) {
            val contactList = mutableListOf<DeviceContacts>()

            val projection = arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
                ContactsContract.CommonDataKinds.Phone._ID
            )

            val cursor: Cursor? = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                null,
                null,
                null
            )

            // use closes the cursor after the loop or on an exception; a null cursor yields an
            // empty list.
            cursor.use {
                // These indexes are null only when the cursor is null; getColumnIndex reports a
                // missing column as -1.
                val nameColumn: Int? =
                    cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val numberColumn: Int? =
                    cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val imageColumn: Int? =
                    cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI)
                val idColumn: Int? =
                    cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)

                var imageUri: String?
                var contactId: String?

                while (cursor != null && cursor.moveToNext()) {
                    var name: String? = null

                    val number: String? = numberColumn?.let { cursor.getString(it) }

                    // Keeps only digits before normalizing, e.g. "+1 (555) 010-9999" becomes
                    // "15550109999"; a null number stays null.
                    var formattedNumber: String? =
                        number?.replace("\\s+".toRegex(), "")?.replace("[^\\d]".toRegex(), "")

                    formattedNumber = formattedNumber?.let { normalizePhoneNumber(it) }

                    if (imageColumn != null) {
                        imageUri = cursor.getString(imageColumn).toString()
                    } else {
                        imageUri = null
                    }

                    if (idColumn != null) {
                        contactId = cursor.getString(idColumn)
                    } else {
                        contactId = null
                    }

                    if (nameColumn != null) {
                        name = cursor.getString(nameColumn)
                    }

                    // Contacts without a display name fall back to their organization name
                    if (name?.isEmpty() == true) {
                        // Passes the _ID value read from this row; the lookup returns "" when it
                        // finds no organization.
                        name = getContactOrganization(contentResolver, contactId)
                    }

                    // toString on a null name, number or URI stores the literal text "null" in
                    // DeviceContacts rather than an empty field.
                    val contactsData =
                        DeviceContacts(
                            name.toString(),
                            formattedNumber.toString(),
                            imageUri.toString()
                        )
                    contactList.add(contactsData)
                }
            }

            return@withContext contactList
        }

}
