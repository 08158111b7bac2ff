/*
 * Turns the thing ids stored in the sync-up preference into a list of watch contacts, then walks
 * the guardian through them one phone number at a time. The init block copies the ids and clears
 * the preference. It then loads all kids through the pairing interactor and builds a contact with
 * a formatted number for each id that is found, showing the first one. Each skip or add event
 * marks a number as done in a shared map. Once every number is marked, the screen navigates to
 * "connect".
 */
package com.meldalio.tworld.connect.kids_watch.guardian_invite

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.create_invite.PhoneContact
import com.meldalio.tworld.connect.pairing.PairingInteractor
import com.meldalio.tworld.connect.utils.ContactUtil
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.DynamicLink
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class GuardianInviteAcceptedViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val pairingInteractor: PairingInteractor,
    private val syncUpPreference: ISyncUpPreference
) : BaseViewModel<GuardianInviteAcceptedEvent, GuardianInviteAcceptedUiState>(analyticsHelper) {

    /**
     * Keyed by formatted phone number: false means still to handle, true means handled. Contacts
     * with duplicate numbers share one key, and contacts with no number never get one.
     */
    private val contactSelectionStates = mutableMapOf<String, Boolean>()
    /**
     * Order follows the stored thing ids, not the order of the server response.
     */
    private val contacts = mutableStateListOf<PhoneContact>()
    private val thingIds = ArrayList<String>()
    init {
        // Only the first stored entry is read, as a comma-separated list of thing ids; an empty
        // link yields no ids.
        syncUpPreference.dynamicLink.thingIds.firstOrNull()?.split(",")?.forEach { thingIds.add(it) }
        // Overwritten only after the ids are copied above, so a later read of the preference finds
        // no ids.
        syncUpPreference.dynamicLink = DynamicLink("", emptyList(), false)

        viewModelScope.launch() {
            updateState { it.copy(loading = true) }
            when (val result = pairingInteractor.getAllKids()) {
                is NetworkResult.Success -> {
                    // If data or things is null, no id matches, so no contacts are built and the
                    // screen just stops loading.
                    val things = result.response.data?.things
                    for (thingId in thingIds) {
                        // Ids missing from the response are skipped silently; an id listed twice
                        // adds the same watch twice.
                        val thing = things?.find { it.id == thingId }
                        thing?.let {
                            val contact = PhoneContact()
                            contact.name = it.name
                            // The first space-separated word, so "Ana Lee" gives "Ana" and a
                            // one-word name is kept whole.
                            contact.firstName = it.name.split(" ").first().trim()
                            // Last 10 digits formatted as "(XXX) XXX-XXXX"
                            contact.phoneNumber =
                                it.currentDevice?.msisdn?.let { msisdn ->
                                    ContactUtil.normalizePhoneNumber(
                                        ContactUtil.normalizePhoneNumber(
                                            msisdn
                                        )
                                    ).takeLast(10).let { lastTenDigits ->
                                        StringBuilder().apply {
                                            // Each insert shifts the later text, so the indexes
                                            // count the characters already added: "5551234567"
                                            // becomes "(5551234567", then "(555) 1234567", then
                                            // "(555) 123-4567".
                                            append(lastTenDigits)
                                            insert(0, "(")
                                            insert(4, ") ")
                                            insert(9, "-")
                                        }.toString()
                                    }
                                }
                            contact.id = it.id
                            contacts.add(contact)
                            // A contact with no msisdn gets no entry here, so it can never hold
                            // back the final navigation.
                            contact.phoneNumber?.let { formattedNumber -> contactSelectionStates[formattedNumber] = false }
                        }
                    }

                    if (contacts.isNotEmpty()) {
                        val firstContact = contacts[0]
                        updateState {
                            it.copy(
                                loading = false,
                                watchFirstName = firstContact.firstName,
                                phoneNumber = firstContact.phoneNumber,
                            )
                        }
                    } else {
                        updateState { it.copy(loading = false) }
                    }
                }

                else -> {
                    // Any non-success result only clears loading; the name and number stay null.
                    updateState { it.copy(loading = false) }
                }
            }
        }

    }
    override fun createInitialState(): GuardianInviteAcceptedUiState {
        return GuardianInviteAcceptedUiState(false, null, null)
    }

    // Both buttons hand on the shown number: skip marks it as the contact editor's result does.
    override fun handleEvent(event: GuardianInviteAcceptedEvent) {
        when (event) {
            is GuardianInviteAcceptedEvent.OnSkip -> onPhoneNumberMarked(event.thingId)
            is GuardianInviteAcceptedEvent.OnAddedPhoneNumber -> onPhoneNumberMarked(event.phoneNumber)
        }
    }

    fun navigateToConnect() {
        navigationManager.navigate("connect")
    }

    fun onPhoneNumberMarked(newPhoneNumber: String) {
        contactSelectionStates[newPhoneNumber] = true
        // Never empty at this point, because the line above has just written a key.
        if (contactSelectionStates.values.all { it }) {
            navigateToConnect()
        } else {
            for (contact in contacts) {
                // A contact whose number is null reads null here, not false, so it is never shown.
                // Each unmarked contact overwrites the state in turn, so the last unmarked one in
                // list order is the one that stays on screen.
                if (contactSelectionStates[contact.phoneNumber] == false) {
                    updateState { it.copy(watchFirstName = contact.firstName, phoneNumber = contact.phoneNumber) }
                }
            }
        }
    }
}
