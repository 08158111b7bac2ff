/*
 * Holds eight ready-made composable lambdas for the delete kids account screen: one back-only app
 * bar, four description texts and three icons. They are stored as companion values, so each lambda
 * is created once and the same instance is handed out every time it is read. The texts and icon
 * content descriptions are looked up through LocalLanguageService.current when the lambda runs.
 * Each lambda must therefore be invoked inside a composition where that local is provided.
 */
package com.meldalio.tworld.metab.settings.syncUpProfileDeletion

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Composable lambdas used by the delete kids account screen: the app bar,
 * the description texts and their icons.
 */
class ComposableSingletonsDeleteKidsAccountScreenKt {

    companion object {
        @JvmField
        val lambdaBackAppBar: @Composable () -> Unit = @Composable {
            // The title is an empty string, so the bar carries only the back icon, which receives
            // the fixed layout id below.
            TWBackTitleAppBar(
                title = "",
                isBackIconVisible = true,
                backIconLayoutId = "me_setting_delete_kids_watch_profile_button_back"
            )
        }

        @JvmField
        val lambdaText1: @Composable () -> Unit = @Composable {
            // The string id is passed with no format arguments, so getFormattedString gets only
            // the resource to resolve for the current language.
            TMText(
                text = LocalLanguageService.current.getFormattedString(
                    R.string.me_setting_delete_kids_watch_profile_description2
                )
            )
        }

        @JvmField
        val lambdaIcon1: @Composable () -> Unit = @Composable {
            // Each icon pairs its drawable with a localized accessibility description, so screen
            // readers announce a meaning (checked, information, warning) rather than nothing.
            Icon(
                painter = painterResource(
                    R.drawable.ic_check_30__12759
                ),
                contentDescription = LocalLanguageService.current.getFormattedString(
                    R.string.accessibility_desc_checked
                )
            )
        }

        @JvmField
        val lambdaText2: @Composable () -> Unit = @Composable {
            // Resolved at composition time, like the other texts, so a language change in
            // LocalLanguageService shows up on the next recomposition.
            TMText(
                text = LocalLanguageService.current.getFormattedString(
                    R.string.me_setting_delete_kids_watch_profile_description3
                )
            )
        }

        @JvmField
        val lambdaIcon2: @Composable () -> Unit = @Composable {
            Icon(
                painter = painterResource(
                    R.drawable.ic_information_30__12783
                ),
                contentDescription = LocalLanguageService.current.getFormattedString(
                    R.string.accessibility_desc_information
                )
            )
        }

        @JvmField
        val lambdaText3: @Composable () -> Unit = @Composable {
            TMText(
                text = LocalLanguageService.current.getFormattedString(
                    R.string.me_setting_delete_kids_watch_profile_description4
                )
            )
        }

        @JvmField
        val lambdaIcon3: @Composable () -> Unit = @Composable {
            Icon(
                painter = painterResource(
                    R.drawable.ic_exclamation_mark_30__12735
                ),
                contentDescription = LocalLanguageService.current.getFormattedString(
                    R.string.accessibility_desc_warning
                )
            )
        }

        @JvmField
        val lambdaText4: @Composable () -> Unit = @Composable {
            TMText(
                text = LocalLanguageService.current.getFormattedString(
                    R.string.me_setting_delete_kids_watch_profile_description5
                )
            )
        }
    }

}
