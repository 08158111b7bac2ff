/*
 * Handles a tapped hyperlink by hiding the snackbar, opening the URL as a deep link, then logging
 * the click with the reward's analytics fields.
 */
package com.meldalio.tworld.rewards.offer

import android.net.Uri
import com.meldalio.tworld.rewards.analytics.logHyperlinkClick

internal class HyperlinkAction(private val model: RedemptionViewModel) :
    (String, String, String) -> Unit {
    override fun invoke(linkText: String, actionText: String, url: String) {
        model.hideSnackbar()
        model.navigationManager.handleDeepLink(Uri.parse(url))
        // The location is set only while the status is PENDING: tel links map to phone dial, links
        // using the app's deep-link scheme to rules, and everything else to an empty string.
        val linkInteractionLocation: String = if (model.getRewardStatus() == "PENDING") {
            when (Uri.parse(url).scheme) {
                "tel" -> {
                    "affidavit_phone_dial"
                }

                model.deeplinkUtils.scheme -> {
                    "affidavit_rules"
                }

                else -> {
                    ""
                }
            }
        } else {
            ""
        }
        logHyperlinkClick(
            model,
            model.getIncentiveName(),
            model.getRuleName(),
            model.getRewardKey(),
            model.getRewardType(),
            model.getRewardStatus(),
            model.getPartner(),
            url,
            interactionLocation = linkInteractionLocation
        )
    }
}
