/*
 * Renders a notification-settings details page in Jetpack Compose from a
 * NotificationDetailsScreenState and reports every user action back through onEvent as a
 * NotificationDetailsEvent. NotificationsDetailsScreen re-checks the notification permission
 * whenever the screen resumes, shows the permission prompt when the state asks for it, and then
 * shows either a progress spinner or the list of settings. Each setting is drawn by
 * SettingsRadioItem inside one card, and on the kids-watch page settingCardHeaderUI draws a
 * heading above that card. State flows down and changes flow up as events; the one direct change
 * made here is the item's isChecked flag, set just before the save event is sent.
 */
package com.meldalio.tworld.metab.notificationsettings.details

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.Role
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meldalio.tworld.metab.R
import com.meldalio.tworld.metab.notificationsettings.GoToSettingUI
import com.meldalio.tworld.metab.notificationsettings.PostNotificationPermission
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Reads everything it shows from state and keeps no state of its own apart from the remembered
 * scroll position; every decision about loading, permission and saving is left to whoever handles
 * onEvent.
 */
@Composable
internal fun NotificationsDetailsScreen(
    state: NotificationDetailsScreenState,
    onEvent: (NotificationDetailsEvent) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The hard cast requires the composable to be hosted in an Activity context, and it throws
    // otherwise; the Activity is later passed along with each save event.
    val context = LocalContext.current as Activity
    // The constant key starts this coroutine once on first composition, and recomposition does not
    // restart it; repeatOnLifecycle then runs the check each time the lifecycle reaches RESUMED,
    // so coming back from the system settings triggers a fresh permission check.
    LaunchedEffect(true) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            onEvent(NotificationDetailsEvent.CheckNotificationPermission)
        }
    }
    // The prompt is composed only while the state flag is set, and its two outcomes map to
    // UpdateNotificationPermission with granted true or false.
    if (state.notificationPermissionRequested) {
        PostNotificationPermission(
            onAllowed = { onEvent(NotificationDetailsEvent.UpdateNotificationPermission(granted = true)) },
            onBlocked = { onEvent(NotificationDetailsEvent.UpdateNotificationPermission(granted = false)) }
        )
    }
    // A null title falls back to an empty string, and the app bar's action sends only the
    // analytics back event from here.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = state.title ?: "",
                backIconLayoutId = "me_setting_sync_up_kids_notification_back",
                layoutId = "me_setting_sync_up_kids_notification_title",
                action = { onEvent(NotificationDetailsEvent.OnAnalyticsBackEvent) },
            )
        },
        backgroundColor = LocalTWTheme.current.currentColours().backgrounds.primary
    ) {
        // While loading, the spinner replaces all of the content below the app bar, not just the
        // list.
        if (state.loading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                TWCircularProgressIndicator()
            }
        } else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The page type is matched against an exact string, so only the kids-watch page
                // gets the device-settings shortcut; the shortcut sits in the outer, non-scrolling
                // column and so stays above the scrolling list.
                if (state.pageType == "SYNCUP_KIDSWATCH")
                    GoToSettingUI(
                        state.notificationPermissionGranted,
                        LocalLanguageService.current,
                        onClick = { onEvent(NotificationDetailsEvent.OnDeviceSettingClick) })

                // A null or empty settings list draws nothing below the shortcut, including no
                // card and no heading.
                state.settingsResponse?.let {
                    if (it.isNotEmpty()) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier.verticalScroll(rememberScrollState())
                        ) {
                            // The kids-watch page gets a heading above the card, and every other
                            // page type gets a plain large spacer in its place.
                            if (state.pageType == "SYNCUP_KIDSWATCH") {
                                settingCardHeaderUI(
                                    title = LocalLanguageService.current.getFormattedString(R.string.notification_sub_heading),
                                    layoutId = "me_setting_sync_up_kids_notification_label"
                                )
                            } else Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
                            TWCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(
                                        horizontal = LocalTWValues.current.paddings.large
                                    ),
                            ) {
                                Column {
                                    // Each item row gets a parent layout id built from its index,
                                    // for example index 0 gives "..._button_item_0". Its switch is
                                    // disabled while that item is uploading. A divider is drawn
                                    // below every row except the last, so with three items only
                                    // rows 0 and 1 have one. On toggle, the item's isChecked is
                                    // written first, and then the save event and then the
                                    // analytics event are sent, so both see the new value. The
                                    // accessibility text picks the on or off string from isChecked
                                    // and passes the title, the message (null becomes empty), the
                                    // 1-based position and the list size twice, so the second of
                                    // three items gets 2, 3, 3.
                                    it.forEachIndexed { index, notificationItem ->
                                        SettingsRadioItem(
                                            label = notificationItem.title,
                                            description = notificationItem.message,
                                            isChecked = notificationItem.isChecked,
                                            titleLayoutId = notificationItem.titleLayoutId,
                                            descriptionLayoutId = notificationItem.descriptionLayoutId,
                                            parentLayoutId = "me_setting_sync_up_kids_notification_button_item_$index",
                                            switchLayoutId = notificationItem.switchLayoutId,
                                            isEnabled = !notificationItem.isUploading,
                                            shouldShowDivider = index != it.size - 1,
                                            onCheckedChange = { checked ->
                                                notificationItem.isChecked = checked
                                                onEvent(
                                                    NotificationDetailsEvent.SaveNotificationSettings(
                                                        notificationItem,
                                                        context
                                                    )
                                                )
                                                onEvent(
                                                    NotificationDetailsEvent.OnAnalyticsEvent(
                                                        notificationItem
                                                    )
                                                )
                                            },
                                            contentDescription =
                                            LocalLanguageService.current?.getTranslationWithArgs(
                                                if (notificationItem.isChecked)
                                                    R.string.me_setting_sync_up_kids_notification_button_item_on_description
                                                else R.string.me_setting_sync_up_kids_notification_button_item_off_description,
                                                arrayOf(
                                                    notificationItem.title,
                                                    notificationItem.message.orEmpty(),
                                                    index + 1,
                                                    it.size,
                                                    it.size,
                                                )
                                            ).toString()
                                        )
                                    }
                                }
                            }
                            // Leaves a large gap after the card inside the scrolling column, so
                            // the last row does not end flush with the bottom when scrolled to the
                            // end.
                            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out one setting as a label and a switch on a single line, with an optional description
 * under them and an optional divider below. The wrapping column carries the combined content
 * description, the parent layout id and the Switch role. The divider is a sibling of that column
 * in the caller's column.
 */
@Composable
fun ColumnScope.SettingsRadioItem(
    label: String,
    description: String? = null,
    isChecked: Boolean,
    isEnabled: Boolean,
    shouldShowDivider: Boolean,
    titleLayoutId: String,
    descriptionLayoutId: String? = null,
    switchLayoutId: String,
    contentDescription: String,
    parentLayoutId: String,
    onCheckedChange: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier.semanticModifier(
            contentDescription = contentDescription,
            layoutId = parentLayoutId,
            role = Role.Switch
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
        Row(
            modifier = Modifier.padding(horizontal = LocalTWValues.current.paddings.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1f gives the label all the width left after the spacer and the switch,
            // so a long label takes more lines rather than pushing the switch out of the row.
            TWText(
                text = label,
                modifier = Modifier
                    .weight(1f)
                    .semanticModifier(
                        layoutId = titleLayoutId
                    ),
                style = getHintTextStyle()
                    .copy(
                        color = LocalTWTheme.current.currentColours().texts.primary
                    )
            )

            // The switch shows the isChecked value supplied by the caller and passes each new
            // value up unchanged; the row redraws with the new state only when the caller's state
            // changes.
            Spacer(modifier = Modifier.width(LocalTWValues.current.literals.switchSpacing))
            // Toggle Button
            TWSwitch(
                isChecked = isChecked,
                isEnabled = isEnabled,
                layoutId = switchLayoutId,
                onCheckedChange = {
                    onCheckedChange(it)
                }
            )
        }
        // The description is drawn only when it is non-null and non-empty, so orEmpty below only
        // satisfies the type; a null descriptionLayoutId is passed through as is.
        if (description.isNullOrEmpty().not()) {

            TWText(
                text = description.orEmpty(),
                modifier = Modifier
                    .padding(horizontal = LocalTWValues.current.paddings.medium)
                    .semanticModifier(
                        layoutId = descriptionLayoutId
                    ),
                style = getSmallTextStyle()
                    .copy(
                        color = LocalTWTheme.current.currentColours().texts.secondary
                    )
            )
        }
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
    }
    // The divider is placed outside the column that carries the switch semantics, so it is not
    // part of that column's content description or role.
    if (shouldShowDivider) {
        TWDivider(
            Modifier
                .padding(horizontal = LocalTWValues.current.paddings.medium)
                .fillMaxWidth()
        )
    }
}

/**
 * Draws a section heading with header padding on top, start and end but only small padding at the
 * bottom, so it sits close to the card that follows it.
 */
@Composable
fun ColumnScope.settingCardHeaderUI(title: String, layoutId: String) {
    TWText(
        text = title,
        modifier = Modifier
            .padding(
                top = LocalTWValues.current.literals.headerPadding,
                start = LocalTWValues.current.literals.headerPadding,
                end = LocalTWValues.current.literals.headerPadding,
                bottom = LocalTWValues.current.paddings.small,
            )
            .semanticModifier(
                layoutId = layoutId
            ),
        style = getButtonTextStyle().copy(
            color = LocalTWTheme.current.currentColours().texts.primary
        )
    )
}
