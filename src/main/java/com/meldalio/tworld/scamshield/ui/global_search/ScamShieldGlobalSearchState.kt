package com.meldalio.tworld.scamshield.ui.global_search

import com.meldalio.tworld.scamshieldinterface.models.RecentActivity

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Call Search States
 */

data class ScamShieldGlobalSearchState(
    val firstTimeLoading: Boolean,
    val callSearchText: TextFieldValue,
    val showSearchView: Boolean,
    val callSearchResult: List<RecentActivity>,
    val noResult: Boolean,
    val noRecentActivity: Boolean,
)
