/*
 * Holds one snapshot of the root screen: the top bar, bottom sheet visibility, help content and
 * loading flag, replaced through copy.
 */
package com.valsaro.prospectexperience.presentation.root

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.NeedHelpInfo
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState

data class RootScreenState(
    val topBarState: GiffenTopBarState,
    val showBottomSheet: Boolean,
    val needHelpInfo: NeedHelpInfo?,
    val onLoading: Boolean
)
