/*
 * Renders the kids watch activity screen: a scaffold whose top bar holds a back button, a title
 * built from the user name and a row of tabs, and whose body shows one screen for the selected
 * tab. The tab list, the selected tab, the user name and the watch identifiers come from the
 * activity view model's state or properties, and tab clicks and back presses go back to it as
 * events. Most tab branches get their own Hilt view model, pass it the current thingId, deviceId
 * or selected watch, and start its load. The shared `enabled` flag forces a reload in the branch
 * that next reads it, which clears it straight away. After that, a branch reloads only when its
 * stored id differs from the activity's.
 */
package com.meldalio.tworld.connect.kids_watch.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.connect.history.HistoryMainScreen
import com.meldalio.tworld.connect.history.HistoryViewModel
import com.meldalio.tworld.connect.kids_watch.alarm.alarmlist.AlarmListEvent
import com.meldalio.tworld.connect.kids_watch.alarm.alarmlist.AlarmsListUI
import com.meldalio.tworld.connect.kids_watch.alarm.alarmlist.AlarmsListViewModel
import com.meldalio.tworld.connect.kids_watch.school_mode.SchoolModeEvent
import com.meldalio.tworld.connect.kids_watch.school_mode.SchoolModeViewModel
import com.meldalio.tworld.connect.kids_watch.school_mode.SchoolModeScreen
import com.meldalio.tworld.connect.kids_watch.steps.KidStepEvents
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel
import com.meldalio.tworld.connect.kids_watch.steps.ui.StepsHomeScreen
import com.meldalio.tworld.connect.kids_watch.tasks.task_list.TaskListEvents
import com.meldalio.tworld.connect.kids_watch.tasks.task_list.TaskListViewModel
import com.meldalio.tworld.connect.kids_watch.tasks.task_list.TasksListUI
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.virtual_boundaries_screen.KWVirtualBoundariesEvent
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.virtual_boundaries_screen.KWVirtualBoundariesScreen
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.virtual_boundaries_screen.KWVirtualBoundariesViewModel
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatchActivityTabs
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import timber.log.Timber
import java.text.ParseException
import java.util.Date

/**
 * Kids Watch Activity UI.
 *
 * @param viewModel Reference to [ActivityViewModel]
 */

@Composable
fun KidsWatchActivityUI(
    viewModel: ActivityViewModel = hiltViewModel<ActivityViewModel>()
) {
    // The top-bar lambdas and the tab `when` both read this state, so a new selectedTab recomposes
    // the body into a different branch.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val dimen = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours
    val languageService = LocalLanguageService.current
    TWScaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalLeadingContent = {
                        val historyViewModel = hiltViewModel<HistoryViewModel>()

                        // back button
                        TWIconButton(
                            iconButtonType = TWIconButtonType.IconButton,
                            iconId = R.drawable.ic_arrow_back,
                            onClickAction = {
                                viewModel.handleEvent(ActivityEvents.NavigateBack)

                                if (uiState.selectedTab == KidsWatchActivityTabs.HISTORY.value) {
                                    // The history sub-tab is read from the state value at click
                                    // time rather than collected. This view model is fetched with
                                    // the default owner, like the one in the HISTORY branch, so
                                    // both calls resolve the same instance.
                                    viewModel.handleEvent(
                                        ActivityEvents.LogHistoryBack(
                                            historyViewModel.uiState.value.selectedTab
                                        )
                                    )
                                }
                            },
                            contentDescription = languageService.getFormattedString(R.string.kids_watch_navigate_back),
                            layoutId = "kids_watch_button_back"
                        )
                    },
                    optionalCentralContent = {
                        val languageService = LocalLanguageService.current

                        val titleText = languageService?.getTranslationWithArgs(
                            id = R.string.kids_watch_reward_activity,
                            uiState.userName,
                        ).toString()

                        TWText(
                            text = titleText,
                            style = getMediumAltTextStyle(),
                            modifier = Modifier.semanticModifier(testTag = "kids_watch_label_title"),
                        )
                    },
                    optionalTabs = uiState.tabList,
                    isTabSelected = { route ->
                        uiState.selectedTab == route
                    },
                    onTabClicked = { route ->
                        viewModel.handleEvent(ActivityEvents.OnTabSelected(route))
                    },
                )
            )
        },
        content = {

            when (uiState.selectedTab) {
                // The details request and the analytics event are sent when this branch enters
                // composition or the thingId changes, not on every recomposition.
                KidsWatchActivityTabs.STEPS.value -> {
                    val stepsViewModel = hiltViewModel<KidStepViewModel>()
                    val uiState = stepsViewModel.uiState.collectAsState()

                    val formatter = DateUtils.isoDateTimeFormat
                    val kidsWatch = viewModel.selectedWatch

                    // When there is no selected watch, this yields the text "null". Any text the
                    // format cannot read throws ParseException and falls back to the current time.
                    val dateAsStr = kidsWatch?.createdDateTime.toString()
                    val date = try {
                        DateUtils.dateToStringFormat.parse(dateAsStr) as Date
                    } catch (e: ParseException) {
                        Date()
                    }

                    // The event is rebuilt on each recomposition, but only the copy captured when
                    // the effect below starts is sent.
                    val event = KidStepEvents.GetKidsActivityDetails(
                        date = date,
                        kidsWatch = viewModel.selectedWatch,
                        thingId = viewModel.thingId
                    )
                    // Because the effect is keyed only by thingId, a new selectedWatch with the
                    // same thingId does not request the details again.
                    LaunchedEffect(viewModel.thingId) {
                        stepsViewModel.handleEvent(event)

                        // These are fixed attributes for the analytics event, the same on every
                        // entry to the tab.
                        val clickEvent = hashMapOf(
                            "action" to "Button Click",
                            "label" to "Steps",
                            "screen_name" to "Steps Activity",
                            "click_to_action" to "1",
                        )

                        // This runs in the same coroutine after the details request, so the
                        // analytics event is always handled second.
                        stepsViewModel.handleEvent(
                            KidStepEvents.OnAnalyticsEvent(
                                eventAction = "Steps Navigation", attributeMap = clickEvent
                            )
                        )
                    }

                    StepsHomeScreen(
                        uiState = uiState.value
                    )
                }

                KidsWatchActivityTabs.TASKS.value -> {

                    val taskViewModel = hiltViewModel<TaskListViewModel>()

                    // This block runs during composition. It fetches when the task view model
                    // holds a different thingId or a reload was forced.
                    if (taskViewModel.thingId != viewModel.thingId || viewModel.enabled) {

                        // Clearing the flag and storing the id before fetching makes later
                        // recompositions skip this block, so one change gives one fetch.
                        viewModel.enabled = false

                        taskViewModel.thingId = viewModel.thingId

                        taskViewModel.handleEvent(TaskListEvents.FetchUserTasks)
                    }

                    TasksListUI(taskViewModel)
                }

                KidsWatchActivityTabs.SCHOOL_MODE.value -> {
                    val schoolModeViewModel = hiltViewModel<SchoolModeViewModel>()
                    val uiState = schoolModeViewModel.uiState.collectAsState()

                    // This uses the same once-per-id guard as the tasks tab, but the stored id is
                    // read from the school mode state. The guard only settles if that state's
                    // thingId matches after the block runs.
                    if (schoolModeViewModel.uiState.value.thingId != viewModel.thingId || viewModel.enabled) {
                        viewModel.enabled = false
                        schoolModeViewModel.setThingId(viewModel.thingId)
                        viewModel.selectedWatch?.let {
                            // A watch without a time zone is passed as an empty string. With no
                            // selected watch, the time zone is not set at all.
                            schoolModeViewModel.setSelectedKidsWatch(it.timeZone ?: "")
                        }
                        // The cast needs the composition's context to be the ComponentActivity
                        // itself; any other context throws ClassCastException.
                        val activity = LocalContext.current as ComponentActivity
                        val event = SchoolModeEvent.GetScheduleList(
                            activity,
                            viewModel.thingId,
                        )
                        schoolModeViewModel.onEvent(event)
                    }
                    SchoolModeScreen(
                        uiState = uiState.value,
                        onEvent = schoolModeViewModel::onEvent
                    )
                }

                KidsWatchActivityTabs.ALARMS.value -> {
                    val alarmsViewModel = hiltViewModel<AlarmsListViewModel>()
                    val uiState = alarmsViewModel.uiState.collectAsState()

                    // The alarms tab repeats the guard, comparing against the thingId held in the
                    // alarm list state.
                    if (alarmsViewModel.uiState.value.thingId != viewModel.thingId || viewModel.enabled) {

                        viewModel.enabled = false

                        // The id is stored first so the guard sees a match on the next
                        // recomposition, then the list is requested for the same id.
                        alarmsViewModel.setThingId(viewModel.thingId)

                        alarmsViewModel.onEvent(
                            AlarmListEvent.GetAlarmList(
                                thingId = viewModel.thingId,
                            )
                        )
                    }

                    AlarmsListUI(
                        uiState = uiState.value,
                        onEvent = alarmsViewModel::onEvent
                    )
                }

                KidsWatchActivityTabs.VIRTUAL_BOUNDARIES.value -> {
                    val virtualBoundariesViewModel =
                        hiltViewModel<KWVirtualBoundariesViewModel>()
                    val uiState =
                        virtualBoundariesViewModel.uiState.collectAsState()
                    val bundle = Bundle()

                    // Unlike the other tabs, this guard compares deviceId, not thingId.
                    if (virtualBoundariesViewModel.uiState.value.deviceId != viewModel.deviceId || viewModel.enabled) {
                        viewModel.enabled = false
                        Timber.d("#### device id => " + viewModel.deviceId)
                        // If deviceId is null, no device id is set and no list is requested. The
                        // flag is still cleared and thingId is still passed on.
                        viewModel.deviceId?.let {
                            virtualBoundariesViewModel.setDeviceId(it)
                            bundle.putString("DEVICE_ID", it)
                        }
                        // The event is null exactly when deviceId is null, so the send below is
                        // skipped in that case.
                        val event = viewModel.deviceId?.let {
                            val activity = LocalContext.current as ComponentActivity
                            KWVirtualBoundariesEvent.GetKidsWatchVirtualBoundaryList(
                                activity,
                                it,
                            )
                        }
                        event?.let { virtualBoundariesViewModel.onEvent(it) }
                        // thingId is set after the list request, and only when it is non-null.
                        viewModel.thingId?.let { virtualBoundariesViewModel.setThingId(it) }
                    }

                    KWVirtualBoundariesScreen(
                        uiState = uiState.value,
                        onEvent = virtualBoundariesViewModel::onEvent,
                        args = bundle,
                    )
                }

                KidsWatchActivityTabs.HISTORY.value -> {
                    val historyViewModel = hiltViewModel<HistoryViewModel>()
                    val uiState = historyViewModel.uiState.collectAsState()

                    val thingId = viewModel.deviceId
                    // No load is started here. On every recomposition, the activity's thingId is
                    // copied into the history filter, and the selected watch is copied only when
                    // it is non-null, so a null watch keeps the previous value.
                    historyViewModel.selectedFilter = viewModel.thingId

                    viewModel.selectedWatch?.let {
                        historyViewModel.selectedKidsWatch = it
                    }

                    HistoryMainScreen()

                }
            }
        },
    )
}

/**
 * Renders the screen with its default Hilt-provided ActivityViewModel.
 */
@Composable
private fun Preview() {
    KidsWatchActivityUI()
}
