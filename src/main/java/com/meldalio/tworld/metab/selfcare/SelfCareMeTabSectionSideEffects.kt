/*
 * Lists one-off effects for the section: requesting contacts permission, showing a BAN on the
 * toolbar and ending pull-to-refresh.
 */
package com.meldalio.tworld.metab.selfcare

sealed class SelfCareMeTabSectionSideEffects {
    object AskForContactPermission : SelfCareMeTabSectionSideEffects()
    data class UpdateBANOnToolbar(val ban: String) : SelfCareMeTabSectionSideEffects()
    object OnPullToRefreshFinish : SelfCareMeTabSectionSideEffects()
}
