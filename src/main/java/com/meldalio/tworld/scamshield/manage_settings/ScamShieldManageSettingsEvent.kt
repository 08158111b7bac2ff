/*
 * Lists every action the manage settings screen can raise, from going back to opening one of seven
 * settings links. Most events are singletons that carry no data. The account click carries whether
 * the user is premium. Each settings-link click carries an Android Context for its handler to use.
 */
package com.meldalio.tworld.scamshield.manage_settings

import android.content.Context

sealed class ScamShieldManageSettingsEvent {
    object NavigateBack : ScamShieldManageSettingsEvent()
    object NotificationClick : ScamShieldManageSettingsEvent()
    object BlockSpamCategoriesClick :
        ScamShieldManageSettingsEvent()

    object CallerIdClick : ScamShieldManageSettingsEvent()
    /**
     * Because this is a data class, two clicks with the same premium flag compare equal.
     */
    data class MyAccountClick(val isPremiumUser: Boolean) :
        ScamShieldManageSettingsEvent()

    /**
     * Because this is a data class, the Context takes part in equals, hashCode and toString.
     */
    data class SettingsLinkPersonalInformationClick(val context: Context) :
        ScamShieldManageSettingsEvent()

    data class SettingsLinkLegalNoticeClick(val context: Context) :
        ScamShieldManageSettingsEvent()

    data class SettingsLinkPrivacyNoticeClick(val context: Context) :
        ScamShieldManageSettingsEvent()

    data class SettingsLinkPrivacyCenterClick(val context: Context) :
        ScamShieldManageSettingsEvent()

    data class SettingsLinkSpamTextClick(val context: Context) :
        ScamShieldManageSettingsEvent()

    data class SettingsLinkFaqClick(val context: Context) :
        ScamShieldManageSettingsEvent()

    data class SettingsLinkScamShieldSupportClick(val context: Context) :
        ScamShieldManageSettingsEvent()
}
