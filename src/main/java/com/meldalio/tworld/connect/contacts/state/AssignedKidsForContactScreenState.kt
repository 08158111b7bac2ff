package com.meldalio.tworld.connect.contacts.state

/**
 * Every field is required. Both lists are star-projected, so their elements read only as Any?.
 */
data class AssignedKidsForContactScreenState(

    val kidList: List<*>,

    val assignedChildrenToContactList: List<*>,

    val isContactNicknameBottomSheetOpen: Boolean,

    val isSaveAndInviteEnable: Boolean,

    val isLoading: Boolean,

    val openSmsApp: Boolean,

    val smsBodyMessage: String,

    val smsNumber: String,

    )
