/*
 * Computes whether the contact-permission prompt and its do-not-show-again option are visible,
 * using contact permission, CMS config and login preferences.
 */
package com.meldalio.tworld.metab.selfcare

internal class AskForContactPermissionStatusUpdate(
        private val viewModel: SelfCareMeTabSectionViewModel
) : (SelfCareMETabSectionState)
-> SelfCareMETabSectionState {
    override fun invoke(prevState: SelfCareMETabSectionState):
            SelfCareMETabSectionState {
        val isVisible = if (viewModel.contactsRepository.hasPermission()) {
            false
        } else {
            // Elvis binds tighter than &&, so a missing config counts as enabled and a set PIN
            // still hides it; with no permission, null config and no PIN this gives true.
            viewModel.selfCareUtils.cmsRepository.getConfig()?.modules?.me?.enableAskForContactPermission
                    ?: true
                    && !viewModel.loginPreference.isPinSet()
        }
        return prevState.copy(
                isAskForContactPermissionBSVisible = isVisible,
                isDoNotShowAgainInAskForContactPermissionBSVisible = viewModel.loginPreference.getLoginAttempts() > 1
        )
    }
}
