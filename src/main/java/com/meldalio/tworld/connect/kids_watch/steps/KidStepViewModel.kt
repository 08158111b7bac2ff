/*
 * Drives a child watch's step-count screen with daily, weekly and monthly tabs. A
 * GetKidsActivityDetails event stores the watch and its id and derives an onboarding start-of-day
 * date. It then either fetches the watch details first, when the event carried no watch, or goes
 * straight to requesting activity data from onboarding through the end of today. The response is
 * padded into continuous day, week and month series kept in private lists. updateLabels reads
 * those lists, the selected day, week or month index and the daily goal, and writes chart data and
 * labels into the UI state; updateKidsGoal posts a new daily goal and then refreshes the daily
 * tab.
 */
package com.meldalio.tworld.connect.kids_watch.steps

import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps.StepsTabs
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.ActivityGoals
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.DailyActivityItem
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.DeviceActivity
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.HourlyActivityItem
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.MonthlyAverage
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.activity.WeeklyAverage
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update.UpdateKid
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import timber.log.Timber

@HiltViewModel
class KidStepViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    internal val languageService: LanguageService,
    private val mNavigationManager: NavigationManager,
    private val interactor: KidStepInteractor,
    private val snackBarDelegate: SnackBarDelegate,
) : BaseViewModel<KidStepEvents, KidStepUIState>(mAnalyticsHelper) {

    /**
     * Used only by getKidActivityDetails, to fetch the watch when the event arrived without one.
     */
    private var watchId = ""
    /**
     * Source of the daily goal, of the id for the activity and update requests, and of the name
     * and coppa values sent with a goal change; replaced by the fetched details when it starts out
     * null.
     */
    private var kidsWatch: KidsWatch? = null
    /**
     * Steps per day. The daily tab divides by it for a percentage, and the weekly and monthly tabs
     * count days whose steps reach it; it is 0 when the watch has no goals.
     */
    private var dailyGoal = 0
    /**
     * Days since onboarding as computed by DateUtils. The daily tab looks only at the last
     * dayCount entries of dailyActivities, and selectedDayIndex indexes into that window.
     */
    internal var dayCount = 0
    /**
     * The padded series are null until the first activity response with data; updateLabels returns
     * early while any of the three is null.
     */
    private var weeklyAverages: ArrayList<WeeklyAverage>? = null
    private var monthlyAverages: ArrayList<MonthlyAverage>? = null
    private var dailyActivities: ArrayList<DailyActivityItem>? = null
    /**
     * Set when details are first requested and again after the activity response; published as
     * graphMonthCount.
     */
    internal var monthNumber = 0
    /**
     * Holds DateUtils.getWeeksSinceOnboarding and is published as graphWeeksCount.
     */
    internal var yearNumber = 0
    /**
     * On the daily tab this is a rounded goal percentage; on the weekly and monthly tabs it is a
     * count of days that met the goal.
     */
    private var goalReachedCount = 0
    /**
     * Set when the activity request starts; once true, later GetKidsActivityDetails events only
     * overwrite the stored watch and id.
     */
    internal var detailsRequested = false

    private var averageSteps = 0
    private var averageLabel: String? = ""
    /**
     * Receives the selected week or month index each time those tabs are labelled.
     */
    private val tabIndexLiveData = MutableLiveData(0)
    /**
     * Callers must keep these indices in range before calling updateLabels. The day index runs
     * from 0 to dayCount - 1, and the week and month indices point into weeklyAverages and
     * monthlyAverages; a value outside these ranges makes the list lookup throw.
     */
    internal var selectedDayIndex: Int = 0
    internal var selectedWeekIndex: Int = 0
    internal var selectedMonthIndex: Int = 0

    init {
        // The tab list is built once, at construction, so it is in place before any event arrives.
        updateState { it.copy(tabList = getTabDestinations()) }
    }

    /**
     * Produces one destination per StepsTabs value, in enum order, each with the tab's route, a
     * translated title and a fixed identifier string.
     */
    private fun getTabDestinations(): ArrayList<TWAppBarTabDestination> {
        val tabDestinations = ArrayList<TWAppBarTabDestination>()
        for (tab in StepsTabs.values().toList()) {
            tabDestinations.add(
                when (tab) {
                    StepsTabs.DAILY -> TWAppBarTabDestination(
                        tab.route,
                        languageService.getTranslationWithArgs(2132021445).toString(),
                        "kids_watch_tab_button_daily",
                    )

                    StepsTabs.WEEKLY -> TWAppBarTabDestination(
                        tab.route,
                        languageService.getTranslationWithArgs(2132021485).toString(),
                        "kids_watch_tab_button_weekly",
                    )

                    StepsTabs.MONTHLY -> TWAppBarTabDestination(
                        tab.route,
                        languageService.getTranslationWithArgs(2132021464).toString(),
                        "kids_watch_tab_button_monthly",
                    )
                },
            )
        }
        return tabDestinations
    }

    /**
     * The names start with Saturday and end with Friday, so any caller indexing this list must use
     * that order.
     */
    fun getWeekdayNames(): List<String> {
        return listOf(
            languageService.getTranslationWithArgs(R.string.Common_Day_Saturday).toString(),
            languageService.getTranslationWithArgs(R.string.Common_Day_Sunday).toString(),
            languageService.getTranslationWithArgs(R.string.Common_Day_Monday).toString(),
            languageService.getTranslationWithArgs(R.string.Common_Day_Tuesday).toString(),
            languageService.getTranslationWithArgs(R.string.Common_Day_Wednesday).toString(),
            languageService.getTranslationWithArgs(R.string.Common_Day_Thursday).toString(),
            languageService.getTranslationWithArgs(R.string.Common_Day_Friday).toString(),
        )
    }

    /**
     * The starting state has loading off, the daily tab selected, zero counts, empty lists and
     * null activity.
     */
    override fun createInitialState(): KidStepUIState = KidStepUIState(
        false,
        StepsTabs.DAILY.route,
        false,
        false,
        "",
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        emptyList(),
        null,
        emptyList(),
        0,
        emptyList(),
        "",
        emptyList(),
        null,
        false,
    )

    /**
     * Dispatches each view event: back navigation, a tab switch, a pass-through analytics event,
     * or the start of the data load.
     */
    override fun handleEvent(viewEvents: KidStepEvents) {
        when (viewEvents) {
            is KidStepEvents.NavigateBack -> {
                mNavigationManager.dispatchCommand(NavigationBase.closeScreen)
            }

            is KidStepEvents.OnTabSelected -> {
                updateState { it.copy(selectedStepTab = viewEvents.route) }
            }

            is KidStepEvents.OnAnalyticsEvent -> {
                trackAnalyticsEvent(
                    viewEvents.eventCategory,
                    viewEvents.eventAction,
                    viewEvents.attributeMap,
                )
            }

            is KidStepEvents.GetKidsActivityDetails -> {
                // The watch and id are overwritten on every such event, even after a load has
                // begun.
                kidsWatch = viewEvents.kidsWatch
                watchId = viewEvents.thingId
                if (!detailsRequested) {
                    updateState { it.copy(showLoading = true) }
                    // With no date in the event, today is used; startOfDay moves the date back to
                    // local midnight.
                    val onBoardingDateTime = startOfDay(viewEvents.date ?: Date())
                    dailyGoal = kidsWatch?.goals?.dailyActivityGoal ?: 0
                    // Computed here so a month count exists before the response arrives; it is
                    // recomputed once the response is in.
                    monthNumber = DateUtils.getMonthsSinceOnboarding(onBoardingDateTime)
                    updateState { it.copy(stepsGoalCount = dailyGoal) }
                    // Without a watch object, the details request supplies one, and the onboarding
                    // date is then taken from the watch's creation time instead of the event date.
                    if (kidsWatch == null) {
                        viewModelScope.launch {
                            getKidActivityDetails()
                        }
                    } else {
                        viewModelScope.launch {
                            callGetKidsWatchActivityDetailsApi(
                                onBoardingDateTime = onBoardingDateTime,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Falls back to the generic API error text when no message is given. The snackbar stays up
     * indefinitely and carries a Retry action label.
     */
    private fun showErrorSnackBar(message: String? = null) {
        snackBarDelegate.showSnackBar(
            message ?: languageService.getFormattedString(R.string.TW_Common_MessageAPIError),
            TWValues.literals.bottomPadding,
            1,
            iconRes = 2131234565,
            duration = SnackbarDuration.Indefinite,
            actionLabel = languageService.getFormattedString(R.string.Common_Word_Retry),
        )
    }

    /**
     * Sends a new daily step goal for the current watch and, on success, refreshes the daily tab
     * with it.
     */
    fun updateKidsGoal(goal: Int) {
        viewModelScope.launch {
            // An unchanged goal sends nothing.
            if (kidsWatch != null && kidsWatch?.goals != null && goal == kidsWatch?.goals!!.dailyActivityGoal) {
                return@launch
            }
            // Without a watch there is no id or name to send.
            if (kidsWatch == null) {
                return@launch
            }
            updateState { it.copy(showLoading = true) }
            // The request reuses the watch's id, name and coppa value; only the activity goal in
            // ActivityGoals is set, and its second value is left null.
            val updateKid = UpdateKid(
                thingId = kidsWatch?.id ?: "",
                thingType = Thing.Type.WATCH,
                name = kidsWatch?.name,
                watchType = Kid.Type.CHILD,
                goals = ActivityGoals(goal, null),
                coppa = kidsWatch?.coppa,
            )

            when (val result = interactor.updateKid(updateKid)) {
                is NetworkResult.Success -> {
                    updateState { it.copy(showLoading = false) }
                    // The local watch takes the requested goal, so repeating the same value later
                    // is skipped. dailyGoal prefers the goal echoed back by the server and keeps
                    // the old value if none came back.
                    kidsWatch?.goals = ActivityGoals(goal, null)
                    dailyGoal = result.response.data?.goals?.dailyActivityGoal ?: dailyGoal
                    // Recomputes the daily tab's percentage against the new goal; this does
                    // nothing if the series have not loaded yet.
                    updateLabels(0)
                    trackAnalyticsEvent(
                        "User Activity",
                        "Steps Goal Updated",
                        mapOf(
                            "action" to "Alert",
                            "label" to "Steps Goal Updated",
                            "screen_name" to "Steps Activity",
                            "page_alert" to "1",
                        ),
                    )
                }

                is NetworkResult.ApiError -> {
                    updateState { it.copy(showLoading = false) }
                    // An ApiError with a null error shows no snackbar, but loading is still
                    // cleared.
                    result.error?.let { showErrorSnackBar(it.message) }
                }

                else -> {
                    updateState { it.copy(showLoading = false) }
                    showErrorSnackBar()
                }
            }
        }
    }

    /**
     * tabIndex 0 labels the selected day, 1 the selected week and 2 the selected month; any other
     * value leaves the state unchanged.
     */
    fun updateLabels(tabIndex: Int) {
        val dailyList = dailyActivities ?: return
        val weeklyList = weeklyAverages ?: return
        val monthlyList = monthlyAverages ?: return
        when (tabIndex) {
            0 -> {
                // Example: dailyList has 40 entries and dayCount is 30. The window is the last 30
                // entries, so index 29 is the newest day and is labelled Today, and index 28 is
                // labelled Yesterday. With dayCount 1 the Yesterday branch can never match.
                val currentDayData = dailyList.takeLast(dayCount)[selectedDayIndex]
                averageSteps = currentDayData.steps
                averageLabel = when (selectedDayIndex) {
                    dayCount - 1 -> languageService.getFormattedString(R.string.KW_Today)
                    dayCount - 2 -> languageService.getFormattedString(R.string.KW_Yesterday)
                    else -> DateUtils.formatDisplayDate(currentDayData.date)
                }
                var dayLabel: String? = null
                try {
                    // The weekday name of the selected day becomes the chart label; a parse
                    // failure is only logged.
                    val parsedDate = DateUtils.isoDateTimeFormat.parse(currentDayData.date)
                    if (parsedDate != null) {
                        dayLabel = DateUtils.dayOfWeekFormat.format(parsedDate)
                    }
                } catch (e: ParseException) {
                    Timber.e(e)
                }
                // Example: 4500 steps against a goal of 6000 gives 75.0, which rounds to 75. With
                // 0 steps and a goal of 0 the division gives NaN, which is stored as 0.
                val goalPercent = averageSteps.toDouble() / dailyGoal * 100
                goalReachedCount = if (goalPercent.isNaN()) 0 else goalPercent.roundToInt()
                updateState {
                    it.copy(
                        updateLabels = true,
                        isDataLoaded = true,
                        stepsLabel = averageLabel ?: "",
                        stepsCount = averageSteps,
                        stepsGoalCount = dailyGoal,
                        hourlyActivityList = currentDayData.hourlyActivity ?: emptyList(),
                        maxStepCount = getHourlyMaxSteps(currentDayData),
                        chartLabel = dayLabel.toString(),
                        showEditIcons = true,
                    )
                }
            }

            1 -> {
                // Weekly averages are used as given; the shown count is the average truncated to a
                // whole number.
                val currentWeekItem = weeklyList[selectedWeekIndex]
                averageSteps = currentWeekItem.average.toInt()
                averageLabel = languageService.getFormattedString(R.string.KW_The_week_average)
                tabIndexLiveData.setValue(selectedWeekIndex)
                val date = DateUtils.parseToCalendar(currentWeekItem.weekStartDateTime)
                // KidStepUtil.getDailyRange is given 6, the padded daily list and the parsed week
                // start, and returns the days shown in the week chart.
                val weekActivityList = KidStepUtil.getDailyRange(6, dailyList, date)
                // If the week start cannot be parsed, the end date is counted from the current
                // time.
                val currentTime = date?.time ?: Calendar.getInstance().time
                val calendar = Calendar.getInstance()
                calendar.time = currentTime
                // The end date is the start plus six days; a week starting on the 3rd ends on the
                // 9th.
                calendar.add(Calendar.DATE, 6)
                val weekEndDate = DateUtils.isoDateFormat.format(calendar.time)
                val weekDateRange = languageService.getTranslationWithArgs(
                    R.string.Common_DateTime_DateRange,
                    DateUtils.formatDisplayDate(currentWeekItem.weekStartDateTime).toString(),
                    DateUtils.formatDisplayDate(weekEndDate).toString(),
                )
                // When no range comes back, goalReachedCount keeps the value from the previous
                // call.
                weekActivityList?.count { it.steps >= dailyGoal }?.let { goalReachedCount = it }

                var maxSteps = weekActivityList?.maxOfOrNull { item ->
                    item.steps
                } ?: 0
                // Keeps the chart scale at 100 or more, even for weeks with few or no steps.
                maxSteps = if (maxSteps < 100) 100 else maxSteps
                updateState {
                    it.copy(
                        updateLabels = true,
                        isDataLoaded = true,
                        stepsLabel = averageLabel ?: "",
                        stepsCount = averageSteps,
                        goalProgress = goalReachedCount,
                        metGoalDays = goalReachedCount,
                        maxStepCount = maxSteps,
                        dailyActivityList = weekActivityList ?: emptyList(),
                        chartLabel = weekDateRange.toString(),
                    )
                }
                tabIndexLiveData.setValue(selectedWeekIndex)
            }

            2 -> {
                // Builds the monthly view from the selected month's average and the daily entries
                // of that month.
                val currentMonthItem = monthlyList[selectedMonthIndex]
                averageSteps = currentMonthItem.average.toInt()
                averageLabel = languageService.getFormattedString(R.string.KW_Selected_month_average)
                val monthStart = currentMonthItem.monthStartDateTime
                val monthYear =
                    DateUtils.parseYear(monthStart) ?: 30
                val monthNum =
                    DateUtils.getMonthNumber(monthStart) ?: 30
                // The day is set to 1 before the month, so a current date such as the 31st cannot
                // roll into the following month. getActualMaximum then gives that month's length;
                // February 2024 gives 29, and 28 is passed to getDailyRange.
                val calendar = Calendar.getInstance()
                calendar[Calendar.YEAR] = monthYear
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.MONTH] = monthNum - 1
                val dayOfMonth =
                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                val monthActivityList =
                    KidStepUtil.getDailyRange(
                        dayOfMonth - 1,
                        dailyList,
                        DateUtils.parseToCalendar(monthStart),
                    )
                // Passed to the state as monthStartDate for the chart.
                val date = DateUtils.parseToCalendar(monthStart)
                // Month title such as "March 2024", built from the month start date
                val yearFormat = SimpleDateFormat("YYYY", Locale.US)
                val year = try {
                    DateUtils.isoDateTimeFormat.parse(monthStart)?.let { yearFormat.format(it) }.toString()
                } catch (e: ParseException) {
                    Timber.e(e)
                    ""
                }
                // Reads the month from characters 5 and 6 of the ISO start string. For example,
                // "2024-03-01T..." gives 0 * 10 + 3 = 3, which selects months[2].
                val monthIndex = Character.getNumericValue(monthStart[5]) * 10 +
                    Character.getNumericValue(monthStart[6])
                // Month names come from DateFormatSymbols for the default locale, with the first
                // letter capitalised.
                val monthName =
                    DateFormatSymbols().months[monthIndex - 1].capitalize(Locale.ROOT) + " " + year
                // As on the weekly tab, a null range leaves the previous count in place.
                monthActivityList?.count { it.steps >= dailyGoal }?.let { goalReachedCount = it }
                updateState {
                    it.copy(
                        updateLabels = true,
                        isDataLoaded = true,
                        stepsLabel = averageLabel ?: "",
                        stepsCount = averageSteps,
                        goalProgress = goalReachedCount,
                        metGoalDays = goalReachedCount,
                        dailyActivityList = monthActivityList ?: emptyList(),
                        chartLabel = monthName,
                        monthStartDate = date,
                    )
                }
                tabIndexLiveData.setValue(selectedMonthIndex)
            }
        }
    }

    // Highest hourly step count, rounded up to the next multiple of 10 (below 10) or 100
    private fun getHourlyMaxSteps(dailyActivityItem: DailyActivityItem): Int {
        // Example: a maximum of 7 uses step 10, giving 7 - 7 + 10 = 10. A maximum of 250 gives 250
        // - 50 + 100 = 300. An exact 300 still moves up to 400, and 0 stays 0.
        var maxSteps = 0
        dailyActivityItem.hourlyActivity?.forEach { item ->
            maxSteps = max(maxSteps, item.steps)
        }
        val step = if (maxSteps >= 10) 100 else 10
        return if (maxSteps != 0) maxSteps - maxSteps % step + step else maxSteps
    }

    /**
     * Fetches the watch by watchId and, on success, starts the activity request from the watch's
     * onboarding day.
     */
    private suspend fun getKidActivityDetails() {
        updateState { it.copy(showLoading = true) }
        when (val response = interactor.getKidsWatchDetails(this@KidStepViewModel.watchId)) {
            is NetworkResult.Success -> {
                kidsWatch = response.response.data
                // A creation time that fails to parse, including a missing one, falls back to the
                // current date.
                val date: Date = try {
                    DateUtils.dateToStringFormat.parse(response.response.data?.createdDateTime.toString()) as Date
                } catch (dateFormatException: ParseException) {
                    Date()
                }
                val dateOfOnBoarding = startOfDay(date)
                dailyGoal = kidsWatch?.goals?.dailyActivityGoal ?: 0
                // The activity request runs in a new coroutine in viewModelScope, separate from
                // this call.
                viewModelScope.launch {
                    callGetKidsWatchActivityDetailsApi(onBoardingDateTime = dateOfOnBoarding)
                }
            }

            is NetworkResult.ApiError -> {
                updateState { it.copy(showLoading = false) }
                response.error?.let { showErrorSnackBar(it.message) }
            }

            else -> {
                updateState { it.copy(showLoading = false) }
                showErrorSnackBar()
            }
        }
    }

    /**
     * Requests activity from the onboarding date to the end of today and pads the result into
     * continuous series that cover every day, week and month in range.
     */
    private suspend fun callGetKidsWatchActivityDetailsApi(onBoardingDateTime: Date) {
        updateState { it.copy(showLoading = true) }
        // Set before the request goes out, so a failed request still blocks later
        // GetKidsActivityDetails events from starting another load.
        detailsRequested = true
        val endTime: Calendar = Calendar.getInstance()
        val startTime: Calendar = endTime.clone() as Calendar

        // The end of the range is today at 23:59:59.999 local time.
        endTime[Calendar.HOUR_OF_DAY] = 23
        endTime[Calendar.MINUTE] = 59
        endTime[Calendar.SECOND] = 59
        endTime[Calendar.MILLISECOND] = 999

        startTime.time = onBoardingDateTime
        val requestParams = HashMap<String, String>()
        requestParams["start-date-time"] =
            DateUtils.formatIsoDateTimeWithOffset(
                startTime,
            )
        requestParams["end-date-time"] =
            DateUtils.formatIsoDateTimeWithOffset(
                endTime,
            )
        // With no watch, an empty id is sent.
        when (val response = interactor.getKidsWatchActivityData(
            this@KidStepViewModel.kidsWatch?.id ?: "",
            requestParams,
        )) {
            is NetworkResult.Success -> {
                updateState { it.copy(showLoading = false) }
                // Stays null when the response has no data. In that case the stored series are not
                // replaced, updateLabels is not called and a null deviceActivity is published.
                var completeActivity: DeviceActivity? = null
                response.response.data?.let { data ->
                    // Fill in days, weeks and months that have no data since onboarding
                    val dailyCalendarEndDate = Calendar.getInstance().apply {
                        this.set(Calendar.HOUR_OF_DAY, 0)
                        this.set(Calendar.MINUTE, 1)
                        this.set(Calendar.SECOND, 0)
                    }

                    // Example: if getDaysSinceOnboarding returns 3, the start moves back two days,
                    // giving three days including today.
                    val dailyCalendarStartDate = dailyCalendarEndDate.clone() as Calendar
                    dailyCalendarStartDate.apply {
                        this.add(
                            Calendar.DAY_OF_YEAR,
                            1 - DateUtils.getDaysSinceOnboarding(onBoardingDateTime),
                        )
                        this.set(Calendar.HOUR_OF_DAY, 0)
                        this.set(Calendar.MINUTE, 0)
                        this.set(Calendar.SECOND, 0)
                    }

                    // Weeks run from the onboarding date moved by DateUtils.moveToSunday up to
                    // today moved by DateUtils.moveToSaturday, inclusive.
                    val endDate: Calendar = Calendar.getInstance().apply {
                        DateUtils.moveToSaturday(this)
                    }
                    val startDate: Calendar = Calendar.getInstance().apply {
                        this.time = onBoardingDateTime
                        DateUtils.moveToSunday(this)
                    }
                    // Months run from the first day of the month that lies
                    // getMonthsSinceOnboarding - 1 months back, through the last day of the
                    // current month.
                    val calendarEndDate = Calendar.getInstance()
                    val calendarStartDate = calendarEndDate.clone() as Calendar
                    calendarEndDate.apply {
                        this[Calendar.HOUR_OF_DAY] = 0
                        this[Calendar.MINUTE] = 0
                        this[Calendar.SECOND] = 0
                        this[Calendar.DATE] = this.getActualMaximum(Calendar.DATE)
                    }
                    calendarStartDate.apply {
                        this.add(
                            Calendar.MONTH,
                            1 - DateUtils.getMonthsSinceOnboarding(onBoardingDateTime),
                        )
                        this.set(Calendar.HOUR_OF_DAY, 0)
                        this.set(Calendar.MINUTE, 0)
                        this.set(Calendar.SECOND, 0)
                        this[Calendar.DATE] = this.getActualMinimum(Calendar.DATE)
                    }
                    // The day loop walks from the first day of that start month through today.
                    // dailyActivities can therefore hold more entries than dayCount, which is why
                    // the daily tab uses takeLast.
                    val startMonth = calendarStartDate.clone() as Calendar
                    val dailyActivityItems = arrayListOf<DailyActivityItem>().apply {
                        while (true) {
                            if (!startMonth.after(dailyCalendarEndDate)) {
                                // Days are matched on the first ten characters, the yyyy-MM-dd
                                // part of the ISO string.
                                val hourlyActivityItemEmpty = data.dailyActivity?.stream()
                                    ?.filter { item ->
                                        item.date.take(10) ==
                                            DateUtils.formatIsoDateTime(startMonth.time).take(10)
                                    }?.findAny()
                                    ?.orElse(null)
                                // A day with no server entry gets an empty placeholder so the
                                // series has no gaps.
                                if (hourlyActivityItemEmpty == null) {
                                    val dateStr = DateUtils.formatIsoDateTime(
                                        startMonth.time,
                                    )
                                    add(KidStepUtil.createEmptyDay(dateStr))
                                } else {
                                    val hourlyList = arrayListOf<HourlyActivityItem>()
                                    // The server date is parsed as UTC; a parse failure is logged
                                    // and the current time is used instead.
                                    val date: Date = try {
                                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                                            .apply {
                                                timeZone = TimeZone.getTimeZone("UTC")
                                            }.parse(
                                                hourlyActivityItemEmpty.date,
                                            ) ?: Date()
                                    } catch (e: java.lang.Exception) {
                                        Timber.e(e)
                                        Date()
                                    }
                                    val dateTime = DateTime(date)
                                    val dateTimeToday = LocalDate()
                                    val isTodayDate = dateTime.toLocalDate() == dateTimeToday
                                    val currentHour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]

                                    // Expands the hours to exactly 24 slots, 0 to 23, and fills
                                    // any hour the server omitted with zero steps.
                                    for (i in 0 until 24) {
                                        hourlyList.add(
                                            hourlyActivityItemEmpty.hourlyActivity!!.stream()
                                                .filter { hourItem -> hourItem.temporalPeriod == i }
                                                .findAny()
                                                .orElse(
                                                    HourlyActivityItem(
                                                        temporalPeriod = i,
                                                        steps = 0,
                                                        secondsAppliedToGoal = 0,
                                                    ),
                                                ),
                                        )
                                    }
                                    // The day keeps the server's date, seconds applied to goal and
                                    // steps, with 0 as the last value.
                                    val dailyItem = DailyActivityItem(
                                        hourlyActivityItemEmpty.date,
                                        hourlyList,
                                        hourlyActivityItemEmpty.secondsAppliedToGoal,
                                        hourlyActivityItemEmpty.steps,
                                        0,
                                    )
                                    add(dailyItem)
                                }
                                startMonth.add(Calendar.DAY_OF_YEAR, 1)
                            } else {
                                break
                            }
                        }
                    }
                    val weeklyAverageItems = arrayListOf<WeeklyAverage>().apply {
                        // The loop includes the end week and moves one week at a time; weeks are
                        // matched on the yyyy-MM-dd prefix, and missing weeks get a 0.0 average.
                        while (startDate.after(endDate).not() || startDate == endDate) {
                            val weeklyAverageItem = data.weeklyAverages?.stream()?.filter { item ->
                                item.weekStartDateTime.take(10) ==
                                    DateUtils.formatIsoDateTime(startDate.time).take(10)
                            }?.findAny()
                                ?.orElse(null)

                            if (weeklyAverageItem == null) {
                                val dateStr = DateUtils.formatIsoDateTime(
                                    startDate.time,
                                )
                                add(WeeklyAverage(weekStartDateTime = dateStr, average = 0.0))
                            } else {
                                add(weeklyAverageItem)
                            }
                            startDate.add(Calendar.WEEK_OF_YEAR, 1)
                        }
                    }

                    val monthlyAverageItems = arrayListOf<MonthlyAverage>().apply {
                        // The loop includes the end month; months are matched on the yyyy-MM
                        // prefix only, and missing months get a 0.0 average.
                        while ((calendarStartDate.after(calendarEndDate)).not() || calendarStartDate == calendarEndDate) {
                            val monthlyAverageItem = data.monthlyAverages?.stream()?.filter { item ->
                                item.monthStartDateTime.take(7) ==
                                    DateUtils.formatIsoDateTime(calendarStartDate.time).take(7)
                            }?.findAny()
                                ?.orElse(null)
                            if (monthlyAverageItem == null) {
                                val dateStr = DateUtils.formatIsoDateTime(
                                    calendarStartDate.time,
                                )
                                add(MonthlyAverage(monthStartDateTime = dateStr, average = 0.0))
                            } else {
                                add(monthlyAverageItem)
                            }
                            calendarStartDate.add(Calendar.MONTH, 1)
                        }
                    }

                    completeActivity = DeviceActivity(
                        latestActivity = data.latestActivity,
                        earliestActivity = data.earliestActivity,
                        dailyActivity = dailyActivityItems,
                        weeklyAverages = weeklyAverageItems,
                        monthlyAverages = monthlyAverageItems,
                    )
                }
                // These counts size the graphs and the daily window used by updateLabels.
                monthNumber = DateUtils.getMonthsSinceOnboarding(onBoardingDateTime)
                yearNumber = DateUtils.getWeeksSinceOnboarding(onBoardingDateTime)
                dayCount = DateUtils.getDaysSinceOnboarding(onBoardingDateTime)
                completeActivity?.let {
                    // The casts hold because all three lists were built with arrayListOf above.
                    dailyActivities = it.dailyActivity as ArrayList<DailyActivityItem>
                    weeklyAverages = it.weeklyAverages as ArrayList<WeeklyAverage>
                    monthlyAverages = it.monthlyAverages as ArrayList<MonthlyAverage>
                    // Shows the daily tab first, using the fresh series; its default indices are 0
                    // unless a caller has already set them.
                    updateLabels(0)
                }
                val deviceActivity = completeActivity
                // Publishes the graph sizes and the padded activity, or null when the response had
                // no data.
                updateState {
                    it.copy(
                        showLoading = false,
                        stepsGoalCount = dailyGoal,
                        graphMonthCount = monthNumber,
                        graphDaysCount = dayCount,
                        graphWeeksCount = yearNumber,
                        deviceActivity = deviceActivity,
                    )
                }
            }

            is NetworkResult.ApiError -> {
                updateState { it.copy(showLoading = false) }
                response.error?.let { showErrorSnackBar(it.message) }
            }

            else -> {
                updateState { it.copy(showLoading = false) }
                showErrorSnackBar()
            }
        }
    }

    /**
     * Sends an event with fixed base attributes that caller entries with the same key override;
     * the action is always "Event Attribute", and eventAction is sent as the name.
     */
    private fun trackAnalyticsEvent(
        eventCategory: String,
        eventAction: String,
        attributeMap: Map<String, Any>,
    ) {
        val attributes = hashMapOf<String, Any>(
            "channel" to "Connect",
            "sub_section" to "Kids",
            "event_version" to 2,
        )
        attributes.putAll(attributeMap)
        trackEvent(
            category = eventCategory,
            action = "Event Attribute",
            name = eventAction,
            props = attributes,
        )
    }

    companion object {
        /**
         * Returns the same day at local midnight, using the default time zone.
         */
        fun startOfDay(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            return calendar.time
        }
    }
}
