/*
 * Builds the first settings block as one top-aligned column: a row for each CMS menu item, then an
 * optional contact permission row, then a location permission row that is always present. Both
 * permission rows follow one pattern. The granted flag in state picks the link text, the link
 * color and the branch the click action takes. The click actions send events to the view model and
 * may open the app settings through the matching result launcher.
 */
package com.meldalio.tworld.metab.settings.meSettings

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.metab.R
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme

/**
 * onEvent feeds only the CMS item rows, while the permission rows reach the view model directly
 * through viewModel.
 */
@Composable
fun FirstRowUI(
    settingsList: List<AdditionalMenuResponseItem>, state: MeTabSettingState, onEvent: (MeTabSettingEvent) -> Unit, viewModel: MeTabSettingViewModel, activity: Activity, contactRequestLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>, locationRequestLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    Column(modifier = Modifier, Arrangement.Top, Alignment.Start) {
        // Each CMS item gets a divider and a tag from its list position, so the first is tagged
        // me_setting_button_item_0; an empty list adds no rows. Its click action is remembered
        // with onEvent as the key, so the same instance is kept across recompositions until
        // onEvent changes.
        settingsList.forEachIndexed { index, settingsItem ->
            SettingsItem(
                item = settingsItem,
                shouldHaveDivider = true,
                tag = "me_setting_button_item_$index",
                onClick = remember(onEvent) { FirstRowItemClickAction(onEvent) }
            )
        }

        // The contact row and the divider after it appear only when this flag in state is on; the
        // location row has no such check.
        if (state.isContactAccessSettingEnabled) {
            // Granted shows the on text with the MONOCHROME scheme, denied shows the off text with
            // BRANDED; the click action is rebuilt on each composition, so it captures the current
            // state.
            CustomSettingsUI(
                title = LocalLanguageService.current.getFormattedString(R.string.me_tab_contact_setting_title),
                description = LocalLanguageService.current.getFormattedString(R.string.me_tab_contact_setting_des),
                linkText = LocalLanguageService.current.getFormattedString(if (state.contactPermissionGranted) R.string.me_tab_contact_setting_on else R.string.me_tab_contact_setting_off),
                isSettingOn = state.contactPermissionGranted,
                tag = "me_setting_item_contact",
                linkTag = "me_setting_item_contact_button",
                linkColorScheme = if (state.contactPermissionGranted) TMOLinkColorScheme.MONOCHROME else TMOLinkColorScheme.BRANDED,
                linkClickAction = ContactSettingClickAction(
                    state = state,
                    viewModel = viewModel,
                    activity = activity,
                    contactRequestLauncher = contactRequestLauncher
                )
            )
            TWDivider(modifier = Modifier.fillMaxWidth())
        }

        // Same mapping as the contact row, driven by locationPermissionGranted and the location
        // launcher, with no divider after it.
        CustomSettingsUI(
            title = LocalLanguageService.current.getFormattedString(R.string.me_tab_location_setting_title),
            description = LocalLanguageService.current.getFormattedString(R.string.me_tab_location_setting_des),
            linkText = LocalLanguageService.current.getFormattedString(
                if (state.locationPermissionGranted) R.string.me_tab_location_setting_on
                else R.string.me_tab_location_setting_off
            ),
            isSettingOn = state.locationPermissionGranted,
            tag = "me_setting_item_location",
            linkTag = "me_setting_item_location_button",
            linkColorScheme = if (state.locationPermissionGranted) TMOLinkColorScheme.MONOCHROME else TMOLinkColorScheme.BRANDED,
            linkClickAction = LocationSettingClickAction(
                state = state,
                viewModel = viewModel,
                activity = activity,
                locationRequestLauncher = locationRequestLauncher
            )
        )
    }
}
