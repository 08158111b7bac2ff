/*
 * Turns a click on a settings link, identified by its position, into the matching manage-settings
 * event and hands it to the supplied handleAction callback along with the Context. Because the
 * class is itself a () -> Unit, an instance built with a fixed index can be passed wherever a
 * no-argument click lambda is expected.
 */
package com.meldalio.tworld.scamshield.manage_settings

import android.content.Context

internal class SettingsLinkClick(private val index: Int, private val handleAction: (ScamShieldManageSettingsEvent) -> Unit, private val context: Context) : () -> Unit {
    override fun invoke() {
        handleClick(index)
    }


    private fun handleClick(index: Int) {
        // The Int index is turned into its String form and compared against each LinkTypeId
        // constant's value in order. The first match sends exactly one event. An index whose
        // string matches no constant sends nothing and raises no error.
        when(index.toString()) {
            LinkTypeId.POSITION_0.value -> {
                handleAction(
                    ScamShieldManageSettingsEvent.SettingsLinkSpamTextClick(
                        context
                    )
                )
            }
            LinkTypeId.POSITION_1.value -> {
                handleAction(
                    ScamShieldManageSettingsEvent.SettingsLinkFaqClick(
                        context
                    )
                )
            }
            LinkTypeId.POSITION_2.value -> {
                handleAction(
                    ScamShieldManageSettingsEvent.SettingsLinkScamShieldSupportClick(
                        context
                    )
                )
            }
            LinkTypeId.POSITION_3.value -> {
                handleAction(
                    ScamShieldManageSettingsEvent.SettingsLinkPrivacyNoticeClick(
                        context
                    )
                )
            }
            LinkTypeId.POSITION_4.value -> {
                handleAction(
                    ScamShieldManageSettingsEvent.SettingsLinkPrivacyCenterClick(
                        context
                    )
                )
            }
            LinkTypeId.POSITION_5.value -> {
                handleAction(
                    ScamShieldManageSettingsEvent.SettingsLinkPersonalInformationClick(
                        context
                    )
                )
            }
            LinkTypeId.POSITION_6.value -> {
                handleAction(
                    ScamShieldManageSettingsEvent.SettingsLinkLegalNoticeClick(
                        context
                    )
                )
            }
        }
    }
}
