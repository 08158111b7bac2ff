/*
 * Holds the manage-settings screen state, a premium flag and a loading flag, plus two fixed
 * companion lists: the settings rows and the link titles.
 */
package com.meldalio.tworld.scamshield.manage_settings

import com.meldalio.tworld.scamshield.R

data class ScamShieldManageSettingsState(
    val isPremiumUser: Boolean,
    val isLoading: Boolean
) {
    companion object {
        /**
         * Each row pairs a title and subtitle with a drawable resource id; because the list lives
         * in the companion, every state copy shares this one mutable ArrayList.
         */
        val settingsItems = arrayListOf(
            SettingsData("My account","Account info and upgrades", R.drawable.img_user),
            SettingsData("Block Spam categories","Send call categories to voicemail", R.drawable.ic_shield),
            SettingsData("Caller ID","Know who’s calling before you answer", R.drawable.ic_caller_id),
            SettingsData("Notifications","Manage your notifications and alerts",R.drawable.ic_notification)
        )
        val settingsLinks = arrayListOf(
            SettingsLinksData("How to report spam text messages"),
            SettingsLinksData("FAQ"),
            SettingsLinksData("Scam Shield support"),
            SettingsLinksData("Privacy Notice"),
            SettingsLinksData("Privacy Center"),
            SettingsLinksData("Do Not Sell My Personal Information"),
            SettingsLinksData("Legal notices")
        )
    }
}
