/*
 * Upgrade-to-premium click handler: it always reports the click and stops there for TFB states.
 * Otherwise it shows exactly one of two dialogs, the upgrade dialog or the non-PAH dialog.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState
import com.pelvimex.authenticator.model.AuthorizationLevels

class UpgradeToPremiumClick(
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    private val uiState: ScamShieldMyAccountBasicState,
    private val viewModel: ScamShieldMyAccountBasicViewModel,
    private val showUpgradeDialog: MutableState<Boolean>,
    private val shownonPahUserDialog:MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {

        handleAction(
            ScamShieldMyAccountBasicEvent.OnUpgradeToPremiumClick
        )
        // not for TFB
        if (!uiState.isTFB
        ) {

            if (uiState.isPAH) {
                // The level is read from the view model's auth service on each click and compared
                // with the code values of the enum entries.
                val authLevel = viewModel.authServiceProvider.getAuthLevel()
                // the upgrade dialog is shown only for LOA2 or LOA3
                if (
                    authLevel == AuthorizationLevels.LOA2.code
                    || authLevel == AuthorizationLevels.LOA3.code
                ) {
                    handleAction(
                        ScamShieldMyAccountBasicEvent.OnUpgradeToPremiumDialog
                    )
                    showUpgradeDialog.value = true

                } else {
                    // PAH users at any other level get the same dialog as non-PAH users rather
                    // than the upgrade dialog.
                    shownonPahUserDialog.value = true
               }
            }
            else{
                shownonPahUserDialog.value = true
            }
        }
    }
}
