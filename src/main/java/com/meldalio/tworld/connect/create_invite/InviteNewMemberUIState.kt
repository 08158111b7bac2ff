/*
 * Holds one immutable snapshot of the invite-new-member screen. It covers loading and button
 * flags, the locale, the entered name, phone, country code, group and role, the created invite
 * response, two sheet positions, error dialog text, share and sheet flags.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.compose.material3.SheetValue

import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.CreateGroupInviteResponse

import java.util.Locale

/**
 * No field has a default, so every construction supplies all values, and data-class equality
 * compares them all.
 */
data class InviteNewMemberUIState(
    // UI controls
    val isLoading: Boolean,
    val isNextButtonEnabled: Boolean,

    val appLocale: Locale?,
    // Input data
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val countryCode: String,
    val groupId: String,
    val memberRole: String,

    // App data
    val invitedGroupResponse: CreateGroupInviteResponse?,

    // Bottom sheet states
    val ageDeclarationBottomSheetValue: SheetValue,
    val birthDateSelectionBottomSheetValue: SheetValue,

    val showErrorDialog: Boolean,
    val errorDialogMessage: String,
    val shareInvite: Boolean,
    val openBottomSheet: Boolean,
    val selectedCountryCodeIndex: Int
)
