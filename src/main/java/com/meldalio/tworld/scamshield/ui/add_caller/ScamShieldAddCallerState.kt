/*
 * Immutable snapshot of the add-caller screen: premium status, search text, selection, selected
 * tab, loading and error flags, and user preferences.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import com.meldalio.tworld.scamshieldinterface.models.model.userpreferences.UserPreference
import androidx.compose.ui.text.input.TextFieldValue

data class ScamShieldAddCallerState(
    val isPremium: Boolean,
    val callSearchText: TextFieldValue,
    val loading: Boolean,
    val selectedItems: List<Any?>,
    val selectedTab: String,
    val screenName: String,
    val isLoading: Boolean,
    val isLoadingAdd: Boolean,
    val isError: Boolean,
    val userPrefList: List<UserPreference>,
)
