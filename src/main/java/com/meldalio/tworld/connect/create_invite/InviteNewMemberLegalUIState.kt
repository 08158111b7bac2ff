/*
 * Immutable screen state for inviting a new group member under legal terms, covering loading and
 * sharing flags, consent, terms documents, the invite response, and the member's entered details.
 */
package com.meldalio.tworld.connect.create_invite

import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.CreateGroupInviteResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.terms.TermsDocument

/**
 * As a data class, equality compares every property and copy() yields changed instances; the terms
 * list, terms, and invite response may be null.
 */
data class InviteNewMemberLegalUIState(
    val isLoading: Boolean,
    val shareInvite: Boolean,
    val consentCheckboxChecked: Boolean,
    val termsDocumentList: List<TermsDocument>?,
    val terms: TermsDocument?,
    val invitedGroupResponse: CreateGroupInviteResponse?,
    val age: Long,
    val groupId: String,
    val memberRole: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val month: String,
    val year: String
)
