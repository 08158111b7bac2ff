/*
 * Lists the events the root screen can send to its view model, which acts on the bottom sheet,
 * back, home, link and privacy policy events and ignores the others.
 */
package com.valsaro.prospectexperience.presentation.root

import android.content.Context

sealed class RootScreenEvent {
    class OnCTAAction : RootScreenEvent()
    class OnUpdateTopBarState : RootScreenEvent()
    class ToggleBottomSheet(val showBottomSheet: Boolean) : RootScreenEvent()
    class OnPrivacyPolicyClick(val lnk: String) : RootScreenEvent()
    class OnLinkClicked(val ctx: Context, val lnk: String) : RootScreenEvent()
    object OnTopBarBackPress : RootScreenEvent()
    object OnHomeClicked : RootScreenEvent()
    class OnHubClick:RootScreenEvent()
}
