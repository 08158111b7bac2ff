/*
 * Builds the Find My Watch settings screen in Compose and turns user actions into ConnectMapEvents
 * passed to the caller's onEvent. KidsFindMyWatchScreen notifies the view model once on entry and
 * watches the lifecycle to reload stored timer data and restart the countdown. It shows either a
 * loader or FindMyWatchUI below the top bar, plus a school mode dialog when the state asks for it.
 * FindMyWatchUI shows the timer banner, the toggle and four text rows built with TextWithIcon. The
 * countdown is held by TimerUtil and reports to the view model, and every startTimer call here
 * comes right after a cancelTimer call.
 */
package com.meldalio.tworld.connect.kids_watch.setting.find_my_watch

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.meldalio.tworld.R
import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.connect.map.ConnectMapViewModel
import com.meldalio.tworld.connect.utils.TimerUtil
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getAccentTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

/**
 * Renders the Find My Watch screen.
 * This is the topmost UI of the view.
 */
@Composable
fun KidsFindMyWatchScreen(
    state: ConnectMapUIState,
    onEvent: (event: ConnectMapEvents) -> Unit,
    viewModel: ConnectMapViewModel
) {
    // These two values are read once here and passed down to FindMyWatchUI, while other parts read
    // the theme locals again on their own.
    val values = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours
    val lifeCycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so onScreenOpened runs once when the screen enters composition and not on
    // each recomposition; it runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.onScreenOpened()
    }

    // Keyed on the lifecycle owner: if the owner changes, onDispose removes the old observer
    // before a new one is added, so only one observer from this screen is registered at a time.
    DisposableEffect(lifeCycleOwner) {
        // Refreshes the timer data and restarts the timer on ON_START and ON_RESUME
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // ON_START and ON_RESUME usually arrive back to back, so this branch can run twice
                // in a row; the cancelTimer call before startTimer stops whatever countdown
                // TimerUtil holds before the next one begins.
                Lifecycle.Event.ON_START,
                Lifecycle.Event.ON_RESUME -> {
                    // The stored data goes to the view model even when it is null; for null, only
                    // the timer restart below is skipped.
                    val data = viewModel.syncUpPreference.getFindMyWatchTimerData()
                    viewModel.updateKidFindMyWatchValue(data)
                    data?.let {
                        // When the stored data has the status bar hidden, the current timer is
                        // neither cancelled nor restarted.
                        if (!it.showFindMyWatchStatusBar) return@let
                        TimerUtil.cancelTimer()
                        // The view model is the listener, so it receives the ticks and the finish;
                        // the stored secondsUntilFinished is passed as it is as millisInFuture,
                        // with a 1000 step.
                        TimerUtil.startTimer(
                            millisInFuture = it.secondsUntilFinished,
                            countDownInterval = 1000,
                            listener = viewModel
                        )
                    }
                }

                else -> {}
            }
        }
        // An observer added to a lifecycle that is already started or resumed is sent the events
        // it missed when it registers, so this branch also runs right after the screen first
        // appears, not only on later returns.
        lifeCycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifeCycleOwner.lifecycle.removeObserver(observer)
        }
    }

    TWSurface(
        modifier = Modifier.fillMaxSize(1f),
        color = colors.screenBackground.surface
    ) {
        // Box children are stacked in order, so the Column below is drawn over the loader; while
        // loading, the Column holds only the top bar and the loader stays visible beneath it.
        Box(
            modifier = Modifier.fillMaxSize(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            //Section to show loader while data is fetched.
            if (state.findMyWatchLoading) {
                TWFullPageProgressIndicator(
                    layoutId = "kids_watch_sound_settings_loader"
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxSize(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AnimatedVisibility(visible = true, modifier = Modifier.fillMaxWidth(1f)) {
                    /*
                    Show top action bar which has back button and title.
                    */
                    TopBarFindMyWatch(onEvent)
                }

                // FindMyWatchUI is composed only after loading ends, so its LaunchedEffect and
                // page-view event fire again each time findMyWatchLoading goes from true back to
                // false.
                if(!state.findMyWatchLoading) {
                    FindMyWatchUI(values, state, onEvent, viewModel, colors)
                }
            }

            //Section to display school time dialog
            /*
            Dialog shown while the watch is on school mode.
            */
            if (state.showSchoolModeActivationDialog) {

                // These texts are looked up only while the dialog is shown.
                val messageDescription = LocalLanguageService.current.getFormattedString(2132021351)
                val dialogTitle = LocalLanguageService.current.getFormattedString(2132021354)
                val acceptedTitle = LocalLanguageService.current.getFormattedString(2132021346)

                // Accept sends OnActivateButtonClick first and its analytics event second, both
                // through the same onEvent.
                val acceptButton = TMODialogAction(
                    label = acceptedTitle,
                    onClick = {
                        onEvent(ConnectMapEvents.OnActivateButtonClick())
                        onEvent(ConnectMapEvents.OnAnalyticsEventForKidsFindMyWatch(
                            "Activate Find My Watch Click",
                            "Button Click",
                            "Activate",
                            mapOf(
                                "click_to_action" to "1",
                                "modal_name" to "Watch Is On School Mode"
                            )
                        ))
                    },
                    null
                )
                // The cancel label is a fixed string, while the title, message and accept label
                // come from the language service.
                val cancelButton = TMODialogAction(
                    label = "Cancel",
                    onClick = {
                        onEvent(ConnectMapEvents.OnCancelButtonClick())
                        onEvent(ConnectMapEvents.OnAnalyticsEventForKidsFindMyWatch(
                            "Cancel Activate Find My Watch Click",
                            "Button Click",
                            "Cancel",
                            mapOf(
                                "click_to_action" to "1",
                                "modal_name" to "Watch Is On School Mode"
                            )
                        ))
                    },
                    null)

                // Back press and tapping outside both dismiss the dialog; onDismissRequest sends
                // only OnCancelButtonClick, so dismissing this way records no analytics event,
                // unlike the Cancel button.
                TWPrimaryDialog(
                    title = dialogTitle,
                    description = messageDescription,
                    primaryAction = acceptButton,
                    secondaryAction = cancelButton,
                    properties = DialogProperties(
                        dismissOnBackPress = true,
                        dismissOnClickOutside = true
                    ),
                    onDismissRequest = {
                        onEvent(ConnectMapEvents.OnCancelButtonClick())
                    }
                )
            }
        }
    }
}



/**
 * Top bar whose leading back button sends OnBackClickPress and then a back analytics event; the
 * trailing slot is an empty Row, and the centre shows the localised title with a test tag.
 */
@Composable
fun TopBarFindMyWatch(
    onEvent: (event: ConnectMapEvents) -> Unit) {
    val containerColor = LocalTWTheme.current.currentColours.navigation.surfaceColor
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalSurfaceTint = containerColor,
            optionalLeadingContent = {
                IconButton(
                    onClick = {
                        onEvent(ConnectMapEvents.OnBackClickPress())
                        onEvent(ConnectMapEvents.OnAnalyticsEventForKidsFindMyWatch(
                            "Find My Watch Back Click",
                            "Button Click",
                            "Back",
                            mapOf(
                                "click_to_action" to "1"
                            )
                        ))
                    }
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back),
                        contentDescription = "Arrow Back Icon",
                        tint = LocalTWTheme.current.currentColours.imagesTint.primary
                    )
                }
            },
            optionalTrailingContent = {
                // Placeholder
                Row{}
            },
            optionalCentralContent = {
                TMText(
                    modifier = Modifier.testTag("top_bar_find_my_watch"),
                    text = LocalLanguageService.current.getFormattedString(R.string.find_my_watch),
                    style = getMediumAltTextStyle()
                )
            }
        )
    )
}

/**
 * Content shown once loading is over: the optional timer banner, the toggle row, a description and
 * four icon rows. The toggle's enabled state is read from the selected watch in the view model's
 * preference store on each composition.
 */
@Composable
fun FindMyWatchUI(
    values: TWValues,
    state: ConnectMapUIState,
    onEvent: (event: ConnectMapEvents) -> Unit,
    viewModel: ConnectMapViewModel,
    colors: TWColours
) {
    // Keyed on a constant, so the page-view event is sent once each time this composable enters
    // composition, not on recomposition.
    LaunchedEffect(true) {

        onEvent(ConnectMapEvents.OnAnalyticsEventForKidsFindMyWatch(
            "Find My Watch Screen",
            "Screen",
            "Find My Watch",
            mapOf(
                "page_view" to "1"
            )
        ))

    }
    Column(
        modifier = Modifier
            .fillMaxSize(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This runs during composition, not in an effect. The isTimerStarted check is what keeps
        // each recomposition from starting the timer again.
        if (state.showFindMyWatchStatusBar) {
            // The banner uses the primary main colour while state.isTimerVisible is true, and the
            // banner background colour otherwise.
            val backgroundColor = if (state.isTimerVisible) {
                LocalTWTheme.current.currentColours.primary.main
            } else {
                LocalTWTheme.current.currentColours.banner.backgroundColor
            }
            TWSnackBarWithTimer(
                state = state,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(backgroundColor)
            )

            // Restarts the status timer with a 30 second duration unless it is already running.
            if (!state.isTimerStarted) {
                // Example: a 30000 span in 1000 steps asks TimerUtil for about thirty one-second
                // ticks, each reported to the view model.
                TimerUtil.cancelTimer()
                TimerUtil.startTimer(
                    millisInFuture = 30000,
                    countDownInterval = 1000,
                    listener = viewModel
                )
            }
        }

        Row(
            modifier = Modifier
                .padding(
                    start = values.literals.contentPadding,
                    top = values.literals.contentPadding,
                    end = values.literals.contentPadding
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {

            // weight(1f) lets the label take the leftover width, which keeps the switch at the end
            // of the row.
            TMText(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                text = LocalLanguageService.current.getFormattedString(2132021346),
                style = getButtonTextStyle()
            )

            // The toggle is enabled unless the selected watch reports OFFLINE, OUT_OF_BATTERY or
            // TURNED_OFF. With no selected watch, ?. yields null, each comparison is true and the
            // toggle stays enabled. getSelectedWatch is called three times on each composition.
            val enableToggleButton = viewModel.syncUpPreference.getSelectedWatch()?.watchStatus != FlagsEntity.OFFLINE
                    && viewModel.syncUpPreference.getSelectedWatch()?.watchStatus != FlagsEntity.OUT_OF_BATTERY
                    && viewModel.syncUpPreference.getSelectedWatch()?.watchStatus != FlagsEntity.TURNED_OFF

            // The switch shows state.isChecked, so it changes position only after the
            // state updates, not when tapped.
            TWSwitch(
                isChecked = state.isChecked,
                isEnabled = enableToggleButton,
                onCheckedChange = {
                    if (state.isSchoolModeOn) {
                        // With school mode on, a tap records the popup analytics event, otherwise
                        // the activate click event. In both cases EnableDisableFindMyWatch follows
                        // with the new value. Example: school mode on and switch off, so the popup
                        // event is sent and then EnableDisableFindMyWatch(isEnabled = true).
                        onEvent(
                            ConnectMapEvents.OnAnalyticsEventForKidsFindMyWatch(
                                "Override School Mode Popup",
                                "Popup",
                                "Watch Is On School Mode",
                                mapOf(
                                    "modal_load" to "1",
                                    "modal_name" to "Watch Is On School Mode"
                                )
                            )
                        )
                    } else {
                        onEvent(
                            ConnectMapEvents.OnAnalyticsEventForKidsFindMyWatch(
                                "Activate Find My Watch Click",
                                "Toggle Click",
                                "Activate",
                                mapOf(
                                    "click_to_action" to "1"
                                )
                            )
                        )
                    }
                    onEvent(ConnectMapEvents.EnableDisableFindMyWatch(isEnabled = it))
                }
            )
        }

        // Description under the toggle row, drawn in the secondary text colour, with large side
        // and bottom padding to line up with the icon rows below.
        TMText(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start)
                .padding(
                    start = values.paddings.large,
                    end = values.paddings.large,
                    bottom = values.paddings.large
                ),
            text = LocalLanguageService.current.getFormattedString(2132021353),
            style = getAccentTextStyle(14.sp, 20.sp),
            color = colors.text.secondary
        )

        // Each row has xLarge bottom padding inside TextWithIcon and an xLarge Spacer after it, so
        // rows sit two xLarge steps apart; the last row has only its own padding.
        TextWithIcon(
            text = LocalLanguageService.current.getFormattedString(2132021361),
            icon = 2131233689,
            values = values
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.xLarge))

        TextWithIcon(
            text = LocalLanguageService.current.getFormattedString(2132021360),
            icon = 2131233692,
            values = values
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.xLarge))

        TextWithIcon(
            text = LocalLanguageService.current.getFormattedString(2132021355),
            icon = 2131235316,
            values = values
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.xLarge))

        TextWithIcon(
            text = LocalLanguageService.current.getFormattedString(2132021362),
            icon = 2131234748,
            values = values
        )
    }
}

/**
 * Lays out one text and one icon through TWTextWithHorizontalImage. The icon Int goes straight to
 * painterResource, so it must name a drawable. The icon has no content description, and copy sets
 * the text colour over the colour in the label style.
 */
@Composable
fun TextWithIcon(text: String, icon: Int, values: TWValues) {
    TWTextWithHorizontalImage(
        modifier = Modifier
            .padding(
                start = values.paddings.large,
                end = values.paddings.large,
                bottom = values.paddings.xLarge
            ),
        rightImage = {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = LocalTWTheme.current.currentColours.imagesTint.primary
            )
        },
        text = {
            TMText(
                text = text,
                style = getLabelTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary)
            )
        }
    )
}
