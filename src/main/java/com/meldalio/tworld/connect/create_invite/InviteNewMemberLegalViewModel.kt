/*
 * Drives the legal-consent step of inviting a new group member. Screen arguments from a Bundle
 * seed the UI state. fetchTermsApi then loads the terms documents and keeps the one that matches
 * the member's age. The I Agree event builds a CreateGroupInviteRequest from that state and sends
 * it through the interactor. Every change goes through updateState on the single state held by
 * BaseViewModel, with isLoading raised around each network call. The terms version sent with the
 * invite comes from the document chosen in fetchTermsApi, so that fetch must finish before the tap
 * for a nonzero version to be sent; otherwise 0 is sent.
 */
package com.meldalio.tworld.connect.create_invite

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.CreateGroupInviteRequest
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.CreateGroupInviteResponse
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.FetchTermsResponse
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.PhoneLocationCoppa
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.PhoneLocationIcn
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class InviteNewMemberLegalViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val createInviteInteractor: CreateInviteInteractor,
    private val authServiceProvider: AuthServiceProvider
) : BaseViewModel<InviteNewMemberLegalEvents, InviteNewMemberLegalUIState>(analyticsHelper) {

    /**
     * Sends one analytics event whose channel, sub-category and sub-section are fixed, adding the
     * caller's action, label and screen name.
     */
    fun trackAnalyticsEvent(
        eventName: String,
        actionValue: String,
        labelValue: String,
        screenName: String
    ) {
        // Read on each call, so is_pah reflects the account's eligibility at the moment of
        // tracking.
        val isAccountActive = authServiceProvider.isEligibleForAccess()
        val payload = mutableMapOf<String, Any?>()
        payload["action"] = actionValue
        payload["label"] = labelValue
        payload["channel"] = "Connect"
        payload["sub_category"] = "Adding Members"
        payload["screen_name"] = screenName
        payload["sub_section"] = "People"
        payload["is_pah"] = isAccountActive
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            label = "Group Settings",
            name = eventName,
            props = payload
        )
    }


    /**
     * A null bundle leaves the state untouched. Each string key falls back to the current value
     * when absent, but age is always overwritten. Bundle.getInt returns 0 for a missing
     * AGE_IN_MONTH, so a bundle without it resets age to 0, which later selects the COPPA path.
     */
    fun unpackBundleArgs(bundle: Bundle?) {
        bundle ?: return
        updateState {
            it.copy(
                age = bundle.getInt("AGE_IN_MONTH").toLong(),
                groupId = bundle.getString("SELECTED_GROUP_ID") ?: it.groupId,
                memberRole = bundle.getString("SELECTED_GROUP_MEMBER_ROLE") ?: it.memberRole,
                firstName = bundle.getString("SELECTED_FIRST_NAME") ?: it.firstName,
                lastName = bundle.getString("SELECTED_LAST_NAME") ?: it.lastName,
                phoneNumber = bundle.getString("SELECTED_MSISDN") ?: it.phoneNumber,
                month = bundle.getString("SELECTED_MOB") ?: it.month,
                year = bundle.getString("SELECTED_YOB") ?: it.year
            )
        }
    }

    /**
     * Lowers shareInvite, which a successful invite sets to true.
     */
    fun updateShareInviteFlag() {
        updateState(ShareInviteFlagUpdate(this))
    }

    override fun onEvent(event: InviteNewMemberLegalEvents) {
        when (event) {
            is InviteNewMemberLegalEvents.OnConsentCheckBoxChecked -> updateState {
                it.copy(
                    consentCheckboxChecked = event.consentState
                )
            }

            InviteNewMemberLegalEvents.OnIAgreeButtonTap -> {

                // Runs on viewModelScope, so the request is cancelled if the view model is
                // cleared; isLoading is raised before any suspending call.
                viewModelScope.launch {
                    updateState { it.copy(isLoading = true) }

                    // Snapshot used for the request fields; the age and terms checks below read
                    // state.value again.
                    val uiState = state.value
                    var phoneLocationCoppa: PhoneLocationCoppa? = null
                    var phoneLocationIcn: PhoneLocationIcn? = null

                    val userProfileData = authServiceProvider.getUserProfile()
                    // Any null link in the profile chain gives a null userId, which is sent as is.
                    val userId = userProfileData?.profile?.userProfile?.userID


                    // Exactly one of coppa and icn is filled, chosen by comparing age with
                    // COPPA_AGE. A missing terms version is sent as 0.
                    if (state.value.age > COPPA_AGE) {
                        phoneLocationIcn = PhoneLocationIcn(
                            version = state.value.terms?.version ?: 0
                        )
                    }

                    if (state.value.age <= COPPA_AGE) {
                        phoneLocationCoppa = PhoneLocationCoppa(
                            version = state.value.terms?.version ?: 0
                        )
                    }

                    // mob joins month and year with a slash: month "04" and year "2010" give
                    // "04/2010", and the initial empty strings give "/".
                    val createGroupRequest = CreateGroupInviteRequest(
                        id = "id",
                        groupId = uiState.groupId,
                        msisdn = uiState.phoneNumber,
                        role = uiState.memberRole,
                        mob = uiState.month + "/" + uiState.year,
                        firstName = uiState.firstName,
                        lastName = uiState.lastName,
                        emergencyContact = false,
                        phoneLocationCoppa = phoneLocationCoppa,
                        phoneLocationIcn = phoneLocationIcn,
                        createdBy = "String",
                        userId = userId,
                        thingsCount = 1,
                        avatar = null,
                        avatarExpiration = null,
                    )
                    // Only success changes anything beyond isLoading; any other result just clears
                    // the spinner with no error stored.
                    when (val result = createInviteInteractor.createGroupInvite(createGroupRequest)) {
                        is NetworkResult.Success -> {
                            updateState { it.copy(isLoading = false) }
                            // A null data field gives a null invitedGroupResponse while
                            // shareInvite is still set to true.
                            val response = result.response.data as CreateGroupInviteResponse?
                            updateState { it.copy(invitedGroupResponse = response, shareInvite = true) }
                        }

                        else -> {
                            updateState { it.copy(isLoading = false) }
                        }
                    }
                }
            }

        }
    }

    /**
     * Arguments are positional, so their order must follow the InviteNewMemberLegalUIState
     * constructor.
     */
    override fun createInitialState(): InviteNewMemberLegalUIState {
        return InviteNewMemberLegalUIState(false, false, false, null, null, null, 0L, "", "", "", "", "", "", "")
    }

    /**
     * Loads the terms list and stores it, then keeps in terms the document whose type matches the
     * member's age bracket.
     */
    fun fetchTermsApi() {
        viewModelScope.launch {
            updateState { it.copy(isLoading = true) }
            // A failure only clears isLoading, leaving any earlier termsDocumentList and terms in
            // place.
            val result = createInviteInteractor.fetchTermsApi()
            when (result) {
                is NetworkResult.Success -> {
                    updateState { it.copy(isLoading = false) }
                    // A null response or a null terms list stores null, and the loop below then
                    // does nothing.
                    val response = result.response.data as FetchTermsResponse?
                    updateState { it.copy(termsDocumentList = response?.terms) }
                    // Picks the legal document that applies to the member's age
                    state.value.termsDocumentList?.forEach { item ->
                        if (state.value.age > 192L) {
                            // The boundary matches COPPA_AGE: age 192 picks the COPPA document and
                            // 193 the ICN one. If several items share a type, each match
                            // overwrites terms, so the last one wins. If none matches, terms keeps
                            // its old value.
                            if (item.type == ICN_TERMS) {
                                updateState {
                                    it.copy(terms = item)
                                }
                            }
                        } else {
                            if (item.type == COPPA_TERMS) {
                                updateState {
                                    it.copy(terms = item)
                                }
                            }
                        }
                    }
                }
                else -> updateState { it.copy(isLoading = false) }
            }
        }
    }

    companion object {
        /**
         * Ages above this value get ICN terms and phoneLocationIcn; ages at or below it get COPPA.
         */
        private const val COPPA_AGE = 192L
        /**
         * Compared with each terms item's type to choose the document.
         */
        private const val ICN_TERMS = "PHONELOCATIONICN"
        private const val COPPA_TERMS = "PHONELOCATIONCOPPA"
    }
}
