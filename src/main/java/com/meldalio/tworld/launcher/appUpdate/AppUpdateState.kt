package com.meldalio.tworld.launcher.appUpdate

/**
 * Represents the state of the app update process.
 *
 * @property updateRequired Indicates whether an app update is required.
 * @property ctaDeeplink Deep link opened by the Call-To-Action button.
 * @property description The plain-text description shown on the update screen.
 * @property descriptionHtml HTML-formatted version of the description.
 * @property ctaTitle Title of the Call-To-Action button.
 * @property checkUpdate Whether an in-app update check should be started.
 */

data class AppUpdateState(
    val updateRequired: Boolean? = false,
    val ctaDeeplink: String? = null,
    val description: String? = null,
    val descriptionHtml: String? = null,
    val ctaTitle: String? = null,
    val checkUpdate: Boolean = false
)
