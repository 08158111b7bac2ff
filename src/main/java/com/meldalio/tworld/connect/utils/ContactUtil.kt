/*
 * Reads one picked contact's phone entries from the Android contacts provider and turns each into
 * a PhoneContact. getContactPhoneContacts resolves the contact URI to an id, a has-phone flag and
 * a display name. When the contact has a phone, it opens a cursor over that contact's phone rows
 * and hands it to getPhoneContacts. For each row, getPhoneContacts loads the contact photo through
 * openContactPhoto and builds the number, a dashed form, a type label and a country code. Every
 * cursor opened is closed before returning.
 */
package com.meldalio.tworld.connect.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import com.meldalio.tworld.connect.create_invite.CountryCode
import com.meldalio.tworld.connect.create_invite.PhoneContact
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException

object ContactUtil {

    /**
     * Non-digits are dropped first. For example, "+1 (555) 123-4567" becomes "15551234567", which
     * has 11 digits and a leading 1, so the 1 is removed to give "5551234567". The loop stops at
     * 10 digits even if the number still starts with 1.
     */
    fun normalizePhoneNumber(phoneNumber: String): String {
        var digits = phoneNumber.filter { it.isDigit() }
        // Strip leading country code '1' digits while the number is longer than 10 digits
        while (digits.length > 10 && digits.first() == '1') {
            digits = digits.removePrefix("1")
        }
        return digits
    }

    /**
     * The caller passes the same cursor as both contactCursor and phoneCursor. Advancing the first
     * one therefore moves the row read from the second, giving one PhoneContact per phone row.
     */
    fun getPhoneContacts(
        context: Context,
        contactCursor: Cursor,
        phoneCursor: Cursor,
        contactId: String,
        contactName: String?
    ): ArrayList<PhoneContact> {

        val phoneContactList = arrayListOf<PhoneContact>()
        var imageBitmap: Bitmap? = null
        while (contactCursor.moveToNext()) {

            // getColumnIndex returns -1 for a missing column, and reading that index throws
            // IllegalArgumentException, which the caller catches.
            val phoneNo = phoneCursor.getString(
                phoneCursor.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
            )
            val type = phoneCursor.getInt(
                phoneCursor.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.TYPE
                )
            )
            val phoneType: CharSequence = ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                context.resources,
                type,
                ""
            )
            val phoneTypeLabel = phoneType as String
            // The photo is decoded again for every phone row. Only FileNotFoundException is caught
            // here.
            try {
                val inputStream = openContactPhoto(context, contactId.toLong())
                imageBitmap = BitmapFactory.decodeStream(inputStream)
            } catch (ex: FileNotFoundException) {
                Timber.e("Unable to parse contact photo", ex)
            }
            // A null display name skips the row, so the result is then empty.
            contactName?.let {
                val contact = PhoneContact()
                contact.name = it
                contact.contactType = phoneTypeLabel
                // Keeping only the last 10 digits drops any country prefix: "+52 55 1234 5678"
                // becomes "5512345678".
                contact.phoneNumber = phoneNo?.filter { char -> char.isDigit() }?.takeLast(10)
                contact.formattedPhoneNumber =
                    contact.phoneNumber?.trim()?.let { trimmed ->
                        if (trimmed.length > 8) {
                            // The second insert position counts the first dash, so "5551234567"
                            // becomes "555-123-4567". Numbers of 8 digits or fewer are left
                            // without dashes.
                            StringBuilder(trimmed).insert(3, "-").insert(7, "-").toString()
                        } else {
                            trimmed
                        }
                    }.toString()
                contact.countryCode = CountryCode.USA.text
                val strippedPhoneNo = phoneNo?.replace(" ", "")
                // Defaults to USA. Mexico is chosen when the space-stripped number is longer than
                // 10 characters and begins with "52": "5255512345678" matches, but "+52…" does not
                // because of the plus sign.
                if (strippedPhoneNo != null && strippedPhoneNo.length > 10 &&
                    strippedPhoneNo.take(10).startsWith("52")
                ) {
                    contact.countryCode = CountryCode.MEXICO.text
                }
                contact.imageBitmap = imageBitmap
                phoneContactList.add(contact)
            }
        }
        return phoneContactList
    }

    /**
     * Returns an empty list when the query fails, there is no first row, or the contact has no
     * phone. Only the first row of the contact query is read.
     */
    fun getContactPhoneContacts(context: Context, contactUri: Uri): ArrayList<PhoneContact> {
        val contentResolver: ContentResolver? = context.getContentResolver()
        var cursor: Cursor? = contentResolver?.query(contactUri, null, null, null, null)
        if (cursor != null && cursor.moveToFirst()) {
            val contactId: String? = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            val hasPhone: String? = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
            val contactName: String? = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))

            if (hasPhone!!.toInt() == 1) {
                contactId!!
                // The contact cursor is closed before it is replaced by the phone query, so the
                // finally block only has to close the second cursor.
                cursor.close()
                cursor = contentResolver?.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    arrayOf(contactId),
                    null
                )
                return try {
                    cursor?.let { getPhoneContacts(context, it, it, contactId, contactName) }
                        ?: kotlin.run {
                            arrayListOf()
                        }
                } catch (ex: IllegalArgumentException) {
                    Timber.e("Unable to parse contact phone number", ex)
                    arrayListOf()
                } finally {
                    // Runs after the return value is computed, so the cursor is closed on success
                    // and on the caught exception alike.
                    cursor?.close()
                }
            }
        }
        cursor?.close()
        return arrayListOf()
    }

    /**
     * Reads the thumbnail blob from the first row of the contact's photo directory. It returns
     * null when there is no cursor, no row or no data. The finally block closes the cursor even
     * when returning from inside the let.
     */
    private fun openContactPhoto(context: Context, contactId: Long): ByteArrayInputStream? {
        val contactUri: Uri = ContentUris.withAppendedId(
            ContactsContract.Contacts.CONTENT_URI,
            contactId
        )
        val photoUri: Uri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)
        val cursor: Cursor? = context.contentResolver?.query(
            photoUri,
            arrayOf<String>(ContactsContract.Contacts.Photo.PHOTO),
            null,
            null,
            null
        )
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    val data: ByteArray? = cursor.getBlob(0)
                    data?.let { return ByteArrayInputStream(it) }
                }
            } finally {
                cursor.close()
            }
        }
        return null
    }
}
