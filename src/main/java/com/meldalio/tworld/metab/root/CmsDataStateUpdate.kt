/*
 * Derives billing, merch and AAL card visibility from the CMS config and the user's authorization
 * level, and returns them as a copy of the Me tab state.
 */
package com.meldalio.tworld.metab.root

import com.pelvimex.authenticator.utils.extension.isValidAuthorizationLevel

internal class CmsDataStateUpdate(
        val model: MeTabRootViewModel
) : (MeTabRootScreenState) -> MeTabRootScreenState {
    override fun invoke(state: MeTabRootScreenState): MeTabRootScreenState {
        // Comparing with == true turns a missing repository, config, module or value into false.
        val showBillingCard = model.cmsRepository?.getConfig()?.modules?.me?.billing?.showBillingCard == true
        val enableMerchCard = isValidAuthorizationLevel(model.authServiceProvider.getAuthLevel()) &&
                (model.cmsRepository?.getConfig()?.modules?.me?.enableMerchCard == true)

        // The restricted and standard flags below come from model.state.value, not from the
        // incoming state, so they reflect the last updateState write.
        val aalEnabled = model.cmsRepository?.getConfig()?.modules?.me?.aal?.isenabled == true

        // The AAL card is hidden for restricted and standard users
        return state.copy(
            isBillingCardEnabled = showBillingCard,
            isMerchCardEnabled = enableMerchCard,
            isAalCardEnabled = aalEnabled && model.state.value.isRestrictedUser.not() && model.state.value.isStandardUser.not()
        )
    }
}
