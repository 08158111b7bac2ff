/*
 * Draws a notification settings screen in Compose that holds no screen state of its own: it shows
 * a MeTabNotificationsScreenState and reports every user action and lifecycle step as a
 * MeTabNotificationsEvent through onEvent. When it opens, it sends a chat-icon update, then
 * rechecks notification permission each time the lifecycle reaches RESUMED. When the state asks
 * for it, it runs the POST_NOTIFICATIONS request and turns the result into a permission-update
 * event. While permission is missing, a banner opens the system app-details page; below it, menu
 * items are listed in a card.
 */
package com.meldalio.tworld.metab.notificationsettings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.meldalio.tworld.metab.settings.meSettings.SettingsItem
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.smallAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.permission.PermissionResult
import com.meldalio.tworld.twcore.permission.requestPermission

/**
 * Shows a clickable warning row that opens this app's system details settings page, and only while
 * isGranted is false.
 */
@Composable
fun GoToSettingUI(isGranted: Boolean, languageService: LanguageService?, onClick: () -> Unit) {
    // When permission is granted, nothing is emitted, so the banner goes away on the next
    // recomposition after the state reports permission as granted.
    if (!isGranted) {
        // This is only read for packageName, so any Context works here despite the name.
        val activity = LocalContext.current
        // The result callback is empty because the outcome is not read here; the screen's
        // resume-driven CheckNotificationPermission picks up any change made in settings.
        val locationRequestLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(color = LocalTWTheme.current.currentColours().divider.color)
                .padding(
                    horizontal = LocalTWValues.current.literals.horizontalPadding,
                    vertical = LocalTWValues.current.literals.horizontalPadding
                )
                .clickable {
                    // The "package" scheme URI with this app's package name points the
                    // details-settings intent at this app's own page.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    locationRequestLauncher.launch(intent)
                    // This runs on the same click, right after the launch, so the caller can
                    // record it (the screen sends OnDeviceSettingClick).
                    onClick()
                }
                .semanticModifier(
                    contentDescription = languageService.getFormattedString(R.string.me_tab_settings_title_text),
                    tag = languageService.getFormattedString(R.string.me_settings_notification_button_string_go_to_setting_text),
                    mergeDescendants = true
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The description is null, leaving the row's semantics to describe the banner.
            Icon(
                painter = painterResource(R.drawable.system_alert_triangle),
                contentDescription = null,
                tint = LocalTWTheme.current.currentColours().darkBorderThick.textColor,
            )
            Column(
                modifier = Modifier.fillMaxWidth()
                    .align(Alignment.CenterVertically)
                    .padding(start = LocalTWValues.current.paddings.textStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = languageService.getFormattedString(R.string.me_tab_settings_title_text),
                    style = smallAltTextStyle.copy(color = LocalTWTheme.current.currentColours().darkBorderThick.textColor)
                )
                // This text is underlined so it reads as the action link, while the first text is
                // the title.
                Text(
                    text = languageService.getFormattedString(R.string.me_settings_notification_button_string_go_to_setting_text),
                    style = smallAltTextStyle.copy(color = LocalTWTheme.current.currentColours().darkBorderThick.textColor, textDecoration = TextDecoration.Underline)
                )
            }
        }
    }
}

/**
 * Builds the screen from state alone, with no local state, sending every interaction upward as an
 * event.
 */
@Composable
fun MeTabNotificationsScreen(state: MeTabNotificationsScreenState, onEvent: (MeTabNotificationsEvent) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The composition's context must be an Activity itself, since the cast fails otherwise; it is
    // passed in the chat events.
    val activity = LocalContext.current as Activity
    // The key true makes this start once per entry into composition. UpdateChatIcon goes out once,
    // then repeatOnLifecycle suspends and sends CheckNotificationPermission on each resume, for
    // example when the user comes back from system settings. It is cancelled when the screen
    // leaves composition.
    LaunchedEffect(true) {
        onEvent(MeTabNotificationsEvent.UpdateChatIcon(activity))
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            onEvent(MeTabNotificationsEvent.CheckNotificationPermission)
        }
    }
    // The permission request stays composed only while the state flag is true. Allowed maps to
    // UpdateNotificationPermission(true) and Blocked maps to false.
    if (state.notificationPermissionRequested) {
        PostNotificationPermission(
            onAllowed = remember(onEvent) {{ onEvent(MeTabNotificationsEvent.UpdateNotificationPermission(true)) }},
            onBlocked = remember(onEvent) {{ onEvent(MeTabNotificationsEvent.UpdateNotificationPermission(false)) }},
        )
    }
    // The app bar's back action sends OnAnalyticsBackEvent, and the chat icon sends StartLPChat
    // with the activity.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = LocalLanguageService.current.getFormattedString(R.string.me_tab_notification_header_text),
                enableChat = state.enableChatBot,
                isChatLoading = state.isChatLoading,
                chatClickAction = { onEvent(MeTabNotificationsEvent.StartLPChat(activity)) },
                unreadMessageBadgeCount = state.unreadMessageBadgeCount,
                backIconLayoutId = "me_setting_notification_back",
                layoutId = "me_setting_notification_title",
                action = remember(onEvent) {{ onEvent(MeTabNotificationsEvent.OnAnalyticsBackEvent) }},
            )
        },
        containerColor = LocalTWTheme.current.currentColours().backgrounds.backgroundColor,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The banner sits above the menu card and shrinks to nothing once permission is
                // granted.
                GoToSettingUI(
                    isGranted = state.notificationPermissionGranted,
                    languageService = LocalLanguageService.current,
                    onClick = remember(onEvent) {{ onEvent(MeTabNotificationsEvent.OnDeviceSettingClick) }})
                // With no menu items, the card is left out completely rather than shown empty.
                if (state.menuItems.isNotEmpty()) {
                    TWCard(modifier = Modifier.fillMaxWidth().padding(LocalTWValues.current.paddings.sectionPadding).wrapContentSize(),
                        content = {
                            Column(verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Each row gets a layout id from its index, and every row except
                                // the last draws a divider; with 3 items, rows 0 and 1 have
                                // dividers and row 2 does not.
                                state.menuItems.forEachIndexed { index, item ->
                                    SettingsItem(
                                        additionalMenuResponseItem = item,
                                        drawDivider = index != state.menuItems.size - 1,
                                        parentLayoutId = "me_setting_notification_button_item_$index",
                                        overrideText = item.label,
                                        onClick = remember(onEvent) {{ clickedItem ->
                                            onEvent(MeTabNotificationsEvent.OnAnalyticsEvent(clickedItem))
                                            // The analytics event fires on every click, but a
                                            // deeplink event is sent only when the clicked item
                                            // carries a non-null deeplink.
                                            clickedItem.deeplink?.let { deeplink ->
                                                onEvent(MeTabNotificationsEvent.OnDeeplinkClicked(deeplink))
                                            }
                                        }},
                                    )
                                }
                            }
                        })
                }
            }
        })
}

/**
 * Asks for POST_NOTIFICATIONS at runtime and reports the outcome through the two callbacks.
 */
@Composable
fun PostNotificationPermission(onAllowed: () -> Unit, onBlocked: () -> Unit) {
    // Below API 33 (TIRAMISU) nothing is requested and neither callback fires, since this runtime
    // permission only exists from that level.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        requestPermission(
            permission = Manifest.permission.POST_NOTIFICATIONS,
            onResult = remember(onAllowed, onBlocked) {{
                // The Rationale result is ignored, so neither callback runs and the caller's
                // permission state stays unchanged.
                when (it) {
                    is PermissionResult.Allowed -> onAllowed()
                    is PermissionResult.Blocked -> {
                        // The denial is reported before redirectSettings is called on the result.
                        onBlocked()
                        it.redirectSettings()
                    }
                    is PermissionResult.Rationale -> {}
                }
            }}
        )
    }
}
