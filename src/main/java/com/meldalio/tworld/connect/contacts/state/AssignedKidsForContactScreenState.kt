package com.meldalio.tworld.connect.contacts.state

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.AssignedChildrenToContact
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid

/**
 * Starts with no kids, no sheet, nothing loading and no SMS to open.
 */
data class AssignedKidsForContactScreenState(

    val kidList: List<Kid> = emptyList(),

    val assignedChildrenToContactList: List<AssignedChildrenToContact> = emptyList(),

    val isContactNicknameBottomSheetOpen: Boolean = false,

    val isSaveAndInviteEnable: Boolean = false,

    val isLoading: Boolean = false,

    val openSmsApp: Boolean = false,

    val smsBodyMessage: String = "",

    val smsNumber: String = "",

    )
