/*
 * Builds Me tab analytics records as extensions on TWAnalyticManager: a button impression with a
 * composed attribute and destination, and a plain screen view. Both functions add an "_unauth"
 * suffix to the screen name only when isUserLoggedIn is exactly false, so a null login state is
 * logged like a logged-in one.
 */
package com.meldalio.tworld.metab.analytic

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import java.util.Locale

fun TWAnalyticManager.trackButtonImpression(
    featureName: String,
    buttonType: String?,
    buttonName: String? = null,
    btnUrl: String? = null,
    isUserLoggedIn: Boolean? = null
){

    val buttonTypeValue = buttonType?.lowercase(Locale.getDefault())
    // The attribute is the feature name, then "unauth_" for logged-out users, then the button
    // name, or the lowercased type with spaces and hyphens removed; e.g. "me", false, type
    // "Sign-In Now", no name gives "me_unauth_signinnow".
    val attribute = StringBuilder().apply {
        append(featureName+"_")
        if (isUserLoggedIn == false) {
            append("unauth_")
        }
        if (buttonName == null) {
            append(buttonTypeValue?.replace(" ", "")?.replace("-",""))
        } else {
            append(buttonName)
        }
    }.toString()

    // Strip everything up to the "tag=" and "url=" markers of the button link
    val btnPageName = if (btnUrl != null) {
        var pageName = btnUrl
        if (pageName.contains("tag=")) {
            pageName = pageName.substringAfter("tag=", pageName)
        }
        // Applied after the tag step, so "x?tag=a&url=offers" first becomes "a&url=offers" and
        // then "offers"; a link with neither marker is kept whole.
        if (pageName.contains("url=")) {
            pageName = pageName.substringAfter("url=", pageName)
        }
        pageName
    } else {
       null
    }

    val currentPage = if (isUserLoggedIn == false) {
        "${featureName}_unauth"
    } else {
        featureName
    }
    val event = BaseImpressionInfo(
        screenName = currentPage,
        type = buttonTypeValue,
        attribute = attribute,
        destination = btnPageName,
        moduleType = "button"
    )
    logInteraction(info = event)
}

fun TWAnalyticManager.trackAuthAwareEvent(screenName: String, isUserLoggedIn:Boolean?) {

    if (isUserLoggedIn == false) {
        trackScreenView( "${screenName}_unauth", null)
    }else{
        trackScreenView( screenName, null)
    }
}
