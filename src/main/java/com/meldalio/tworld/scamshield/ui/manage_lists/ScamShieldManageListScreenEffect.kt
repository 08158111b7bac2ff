/*
 * Runs the screen's setup on the view model in a fixed order: load the combined feature data,
 * unpack the navigation arguments with the tab's localized texts, then read call logs from shared
 * preferences.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import android.content.Context
import android.os.Bundle
import com.meldalio.tworld.twcore.locale.LanguageService

internal fun ScamShieldManageListScreenEffect(
    viewModel: ScamShieldManageListViewModel,
    args: Bundle?,
    languageService: LanguageService,
    context: Context
) {
    viewModel.getCombinedFeatureData()
    // When args or its tab_selected entry is absent, toString() turns the null into the text
    // "null", and that text is what both lookups receive.
    viewModel.unpackBundleArgs(
        args,
        getRouteSubtitle(
            languageService, args?.getString(
                "tab_selected"
            ).toString()
        ),
        getRouteTitle(
            languageService, args?.getString(
                "tab_selected"
            ).toString()
        )
    )
    viewModel.getCallLogsFromSharedPreference(context)
}
