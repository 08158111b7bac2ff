package com.meldalio.tworld.connect.utils

import android.net.Uri
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.contacts.GuardianInviteLinkCallback
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.Contact
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import timber.log.Timber

/**
 * Utility class for generating universal links and invitation messages for guardian invitations in Syncup.
 */
internal object GuardianInvitationUtils {

    /**
     * Generates a universal link using Firebase Dynamic Links for guardian invitation.
     *
     * @param iid The invitation ID to be encoded in the link.
     * @param thingIDs The list of Thing IDs (kids) to be encoded in the link.
     * @param deeplinkUtils Utility for handling deep link generation.
     * @param mEnvironment Provides environment-specific configurations.
     * @param callback Interface for delivering the generated link or cancellation events.
     */
    fun generateUniversalLink(
        iid: String?,
        thingIDs: List<String>,
        deeplinkUtils: DeeplinkUtils,
        mEnvironment: IEnvironment,
        callback: GuardianInviteLinkCallback
    ) {
        // Thing IDs are joined with commas, so ["a","b"] becomes "a,b". An empty list gives an
        // empty string, and a null iid is passed on as the text "null".
        val params = listOf(
            Pair("iid", iid.toString()),
            Pair("thing_ids", thingIDs.joinToString(","))
        )
        mEnvironment.getNatcoCode()
        mEnvironment.getBundleId()
        val dynamicLink = deeplinkUtils.getShortLinkFromDeeplinkUri(112935, "APP_STORE_ID", params)
        // One of the two callbacks fires per request: the short link on success, or cancellation
        // on any failure.
        dynamicLink.addOnSuccessListener {
            callback.onInviteLinkReceived(it.shortLink)
        }.addOnFailureListener {
            callback.onInviteLinkCancelled()
        }
    }

    /**
     * Builds an invitation message for guardian invite based on role and kids' information.
     *
     * @param primaryGuardian The primary guardian contact, if already exists.
     * @param kidList The list of Kids associated with this invitation.
     * @param languageService Provides translations based on the current locale.
     * @param uri The deep link URI containing invitation details.
     * @param isPrimary Indicates whether the invitation is intended for a primary guardian.
     * @return A formatted invitation message, or null if required data is missing.
     */
    fun buildInviteMessage(
        primaryGuardian: Contact?,
        kidList: List<Kid>,
        languageService: LanguageService,
        uri: Uri?,
        isPrimary: Boolean
    ): String? {
        Timber.d("guardianInviteLink: $uri")
        // A null uri puts an empty link into the message instead of aborting.
        val link = uri?.toString() ?: ""
        // A primary invite needs resolved kid names, a guardian and an msisdn. If any is missing,
        // control falls through to null.
        if (isPrimary) {
            val kidNames = buildKidNamesText(primaryGuardian, languageService, kidList)
            if (kidNames != null && primaryGuardian != null) {
                primaryGuardian.msisdn?.let {
                    // Uses firstName when present, otherwise the last name with a leading space.
                    val senderName = primaryGuardian.firstName ?: (" " + primaryGuardian.lastName)

                    return languageService.getTranslationWithArgs(
                        R.string.invite_message_primary,
                        senderName,
                        kidNames,
                        it,
                        link
                    ).toString()
                }
            }
        } else {
            // Both secondary branches need the guardian's first name and resolved kid names. They
            // differ only in the string resource, and a count of zero or one takes the single
            // branch.
            if (kidList.size > 1) {
                val contactName = primaryGuardian?.firstName
                if (contactName != null) {
                    val kidNames = buildKidNamesText(primaryGuardian, languageService, kidList)
                    if (kidNames != null) {
                        return languageService.getTranslationWithArgs(
                            R.string.invite_message_secondary_multiple,
                            contactName,
                            kidNames
                        ).toString()
                    }
                }
            } else {
                val contactName = primaryGuardian?.firstName
                if (contactName != null) {
                    val kidNames = buildKidNamesText(primaryGuardian, languageService, kidList)
                    if (kidNames != null) {
                        return languageService.getTranslationWithArgs(
                            R.string.invite_message_secondary_single,
                            contactName,
                            kidNames
                        ).toString()
                    }
                }
            }
        }
        // Null means some required field was missing, so callers must handle it.
        return null
    }

    /**
     * Constructs a human-readable string of kid names based on associated entities in a contact.
     *
     * @param contact The contact containing entity display names.
     * @param languageService Provides the translated connector word "and" for list formatting.
     * @param kids The list of Kid objects used to resolve names by ID.
     * @return A formatted string of kid names, or null if no valid names are found.
     */
    fun buildKidNamesText(
        contact: Contact?,
        languageService: LanguageService,
        kids: List<Kid>?
    ): String? {
        // Names come from the contact's entity keys matched against kid IDs. Keys with no matching
        // kid are dropped, and output order follows the contact's entries.
        val entityDisplayNames = contact?.entityDisplayNames ?: return null
        val kidNameList = entityDisplayNames
            .map { entry -> kids?.firstOrNull { entry.key == it.id }?.name }
            .filterNotNull()
        // Only the first word of each name is kept, so "Anna Maria" becomes "Anna".
        val names = kidNameList.mapNotNull { it.split(" ").firstOrNull() }
        return when {
            // One name stands alone, and two give "A and B". Three or more give "A, B and C" with
            // no comma before "and", and none gives null.
            names.size == 1 -> names.first()
            names.size == 2 -> "${names.first()} ${languageService.getFormattedString(R.string.and)} ${names.last()}"
            names.size > 2 -> "${
                names.subList(0, names.size - 1).joinToString(", ")
            } ${languageService.getFormattedString(R.string.and)} ${names.last()}"

            else -> null
        }
    }
}
