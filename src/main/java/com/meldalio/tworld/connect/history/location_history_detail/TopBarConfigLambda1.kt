/*
 * Supplies the top bar's leading slot: a back-arrow icon button. A click sends the view model a
 * navigate-back event and then an analytics event. The button's accessibility text is localized
 * through an extension called on the nullable language service.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Both events go through onEvent in order: the back navigation event first, then the analytics
 * event, within the same click.
 */
@Suppress("FunctionNaming")
fun TopBarConfigLambda1(
    languageService: LanguageService?,
    viewModel: LocationHistoryDetailViewModel,
): @Composable RowScope.() -> Unit = {
    TWIconButton(
        iconId = R.drawable.arrow_left,
        iconButtonType = TWIconButtonType.IconButton,
        onClickAction = {
            viewModel.onEvent(LocationHistoryEvents.NavigateBack)
            viewModel.onEvent(
                LocationHistoryEvents.OnAnalyticsEvent(
                    "Back",
                    "Location Detail View Map Back",
                    "Button Click",
                    mapOf("click_to_action" to "1"),
                    "Location History"
                )
            )
        },
        contentDescription = languageService.getFormattedString(R.string.navBackContentDescription),
    )
}
