/*
 * Helpers for showing and searching call log entries. They map disposition and bucket codes to
 * icons and colours, turn raw caller numbers into display text, and filter a list by search text.
 * Number formatting uses libphonenumber to find the region, then formats US numbers one way and
 * other regions with a country-code prefix.
 */
package com.meldalio.tworld.scamshield.utils

import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.extensions.digitsOnly
import com.meldalio.tworld.twcore.extensions.extractFormattedPhone
import com.meldalio.tworld.twcore.extensions.formatUsPhone
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import java.util.Locale

object ScamShieldCallerUtils {

    fun isUnknownCaller(callerNumber: String): Boolean {
        // Ten zeros marks an unknown caller.
        return callerNumber == "0000000000"
    }

    fun isShortNumber(callerNumber: String): Boolean {
        return callerNumber.length <= 3
    }

    /**
     * The code is matched by its string form. "1" gives the blocked icon. "0" gives the allowed
     * icon only when the reason is "UserRule", and the missed icon otherwise. "3" gives the
     * suspend icon, and any other value gives the missed icon.
     */
    fun getCallDispositionIconRes(recentActivity: CallLogModelWithProfilePic): Int {
        return when (CallDispositionId.fromValue(recentActivity.callDisposition.toString())) {
            CallDispositionId.DISPOSITION_1 -> R.drawable.round_call_blocked_24dp
            CallDispositionId.DISPOSITION_0 -> {
                if (recentActivity.callDispositionReason == "UserRule") R.drawable.round_call_allowed_24dp
                else R.drawable.round_call_missed_24dp
            }

            CallDispositionId.DISPOSITION_3 -> R.drawable.round_suspend_24dp
            else -> R.drawable.round_call_missed_24dp
        }
    }

    fun getBucketColor(recentActivity: CallLogModelWithProfilePic, colours: TWColours): Color {
        // All three known buckets use the accent colour. Any other value, including a null
        // bucketId whose string form is "null", uses the surface colour.
        return when (BucketId.fromValue(recentActivity.bucketId.toString())) {
            BucketId.BUCKET_15, BucketId.BUCKET_0, BucketId.BUCKET_3 -> colours.text.accent
            else -> colours.text.surface
        }
    }

    fun formatCallerNumber(service: LanguageService?, callerNumber: String): String {
        return when {
            // This length check runs first, so any number of four or fewer characters gets this
            // string before the unknown-caller check.
            callerNumber.length <= 4 -> service.getFormattedString(2132024452)
            isUnknownCaller(callerNumber) -> service.getFormattedString(2132024443)
            else -> {
                // Adding + makes libphonenumber read the leading digits as a country code. For
                // example, "14155550123" becomes "+14155550123", which resolves to the US. parse
                // throws NumberParseException for input it cannot read, and this method does not
                // catch it.
                val phoneNumber = "+${callerNumber.digitsOnly()}"
                val number = PhoneNumberUtil.getInstance().parse(phoneNumber, "US")
                // This returns null when no region matches, which leads to the final fallback to
                // extractFormattedPhone.
                val countryCode = PhoneNumberUtil.getInstance().getRegionCodeForNumber(number)

                when (countryCode) {
                    "US" -> phoneNumber.extractFormattedPhone()
                    else -> {
                        countryCode?.let {
                            val countryPhoneNumber =
                                PhoneNumberUtils.formatNumberToE164(
                                    phoneNumber,
                                    it
                                )?.substring(1) ?: phoneNumber
                            val country =
                                PhoneNumberUtil.getInstance().getCountryCodeForRegion(it).toString()
                            // Example: "+442071234567" resolves to GB. E.164 without the + is
                            // "442071234567", country is "44", and the remainder is "2071234567".
                            // The result is "+44 " followed by formatUsPhone of the remainder.
                            val numberWithoutCountryCode =
                                countryPhoneNumber.substring(country.length)

                            "+$country ${numberWithoutCountryCode.formatUsPhone()}"
                        } ?: phoneNumber.extractFormattedPhone()
                    }
                }
            }
        }

    }

    /**
     * Keeps each entry that passes any of three tests, in list order, and returns a new list
     * without changing the input.
     */
    fun filterRecentActivity(
        callSearchText: String,
        recentActivityList: SnapshotStateList<CallLogModelWithProfilePic>
    ): ArrayList<CallLogModelWithProfilePic> {
        val searchList = arrayListOf<CallLogModelWithProfilePic>()
        recentActivityList.forEach { item ->
            val callerNumber = item.callerNumber.replace(Regex("[^a-zA-Z0-9]"), "")
            // Removing punctuation lets "415-555" match a caller number such as "4155550123".
            val callerText = callSearchText.replace(Regex("[^a-zA-Z0-9]"), "")
            val isSearchNumberInCincAddressBook =
                callerNumber.contains(callerText) && callerText.isNotEmpty()
            val isSearchNameInCincAddressBook =
                item.callerName.lowercase(Locale.ROOT)
                    .contains(callSearchText.lowercase(Locale.ROOT))
            val specialCharUserList = arrayListOf<String>()
            // Collects symbol characters and surrogate halves. An emoji outside the basic plane
            // adds both halves separately, and each half must appear in the name.
            callSearchText.forEach { everyChar ->
                if (Character.getType(everyChar) == Character.OTHER_SYMBOL.toInt() || Character.getType(
                        everyChar
                    ) == Character.SURROGATE.toInt()
                ) {
                    specialCharUserList.add(everyChar.toString())
                }
            }
            val isSpecialCharUserListInCIncNumber =
                specialCharUserList.all { item.callerName.contains(it) } && specialCharUserList.isNotEmpty()
            if (isSearchNumberInCincAddressBook || isSearchNameInCincAddressBook || isSpecialCharUserListInCIncNumber)
                searchList.add(item)
        }
        return searchList
    }

    fun isValidSearchText(callSearchText: String): Boolean {
        // Accepts non-empty text that is not all digits, or all-digit text of at least three
        // characters. For example, "41" is rejected, while "415" and "ab" are accepted.
        return (callSearchText.isNotEmpty() && (!TextUtils.isDigitsOnly(callSearchText)
                || (TextUtils.isDigitsOnly(callSearchText) && (callSearchText.length >= 3))))
    }
}
