package com.meldalio.tworld.connect.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract

import androidx.activity.result.IntentSenderRequest

object PhoneUtil {
    /**
     * Create a [IntentSenderRequest] to insert a contact.
     *
     * @param current The current [Context] to create the [PendingIntent].
     * @param name The name of the contact to be inserted.
     * @param phone The phone number of the contact to be inserted.
     * @return An [IntentSenderRequest] to insert the contact.
     */
    fun createInsertContactRequest(
        current: Context,
        name: String?,
        phone: String?,
    ): IntentSenderRequest =
        Intent(Intent.ACTION_INSERT).apply {
            type = ContactsContract.Contacts.CONTENT_TYPE
            putExtra(ContactsContract.Intents.Insert.NAME, name)
            putExtra(ContactsContract.Intents.Insert.PHONE, phone)
            // Asks the contacts editor to finish after saving so control returns to this app.
            putExtra("finishActivityOnSaveCompleted", true)
        }.let { intent ->
            PendingIntent.getActivity(
                current,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }.let { pendingIntent ->
            IntentSenderRequest.Builder(pendingIntent!!).build()
        }

    /*
  * Function to normalize phone number
  * */
    fun normalizePhoneNumber(phoneNumber: String): String {
        // Keeps only digits, e.g. "+1 (123) 456-7890" becomes "11234567890".
        val digits = StringBuilder()
        for (i in phoneNumber.indices) {
            if (Character.isDigit(phoneNumber[i])) {
                digits.append(phoneNumber[i])
            }
        }
        var normalized = digits.toString()

        // Strip leading '1's while the number is longer than 10 digits
        while (normalized.length > 10 && normalized.firstOrNull() == '1') {
            // Leading 1s are removed one at a time until 10 digits remain or the first digit is
            // not 1, so "11234567890" gives "1234567890"; shorter numbers keep their 1s.
            normalized = normalized.removePrefix("1")
        }

        return normalized
    }

    /**
     * [formatPhoneNumber] method used for formatting given phone number to (123) 456-7890
     * @param phoneNumber [String] format phone number to (123) 456-7890.
     */
    fun formatPhoneNumber(phoneNumber: String?): String? {
        // A null number has a null length, which is outside the range, so null is returned
        // unchanged; length is counted before punctuation is stripped.
        if (phoneNumber?.length !in 10..11) {
            return phoneNumber
        }
        try {
            // Strings containing spaces, dashes or parentheses fail to parse and are returned
            // unformatted.
            phoneNumber!!.toDouble()
        } catch (e: Exception) {
            // Not a plain number, leave it as it is
            return phoneNumber
        }
        val m = normalizePhoneNumber(phoneNumber!!)
        val last10Digits = normalizePhoneNumber(m)
        val number123456 = last10Digits.takeLast(10)
        val sb = StringBuilder()
        sb.append(number123456).apply {
            // The inserts build "(1234567890", then "(123) 4567890", then "(123) 456-7890"; each
            // offset counts characters already inserted.
            insert(0, "(")
            insert(4, ") ")
            insert(9, "-")
        }
        return sb.toString()
    }
}
