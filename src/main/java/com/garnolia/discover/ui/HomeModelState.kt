/*
 * Holds the home screen's whole UI state as one immutable value, with defaults for an idle screen
 * that has no model, error, badge or title yet.
 */
package com.garnolia.discover.ui

import com.valsaro.core.model.components.BaseComponent
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.models.home.HomeModel
import androidx.compose.animation.core.MutableTransitionState

/**
 * Updates go through copy, which is shallow, so the transition states in sectionVisibleStateList
 * are shared objects whose visibility can change without a new HomeModelState.
 */
data class HomeModelState(
    val isLoading: Boolean = false,
    val showShimmer: Boolean = false,
    val errorMessage: ErrorResponse? = null,
    val homeModel: HomeModel? = null,
    val modelList: List<BaseComponent>? = null,
    val location: Location? = null,
    val sectionVisibleStateList: List<MutableTransitionState<Boolean>> = mutableListOf(),
    val isScrollUp: Boolean = true,
    val launchOnboarding: Boolean = false,
    val badgeCount: String = "",
    val toolbarTitle: String = "",
    val enableChatBot: Boolean = false,
    val isChatLoading: Boolean = false,
    val isChatLaunchFailed: Boolean = false,
    val unreadMessageBadgeCount: Int = 0
)
