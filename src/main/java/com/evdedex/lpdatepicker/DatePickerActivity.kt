package com.evdedex.lpdatepicker

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.evdedex.lpdatepicker.CalendarInitInfo.Type
import com.evdedex.lpdatepicker.calendar.models.LPICalendarStyleAttributes
import com.evdedex.lpdatepicker.databinding.ActivityDatePickerBinding
import java.util.Calendar

/**
 * Activity that shows a date picker for the user to select a single date or a date range.
 *
 * The activity expects a [CalendarInitInfo] object in the "CALENDAR_INIT_INFO" extra containing the initialization information for the date picker.
 * Without it, the activity finishes with [CANCELED_CODE].
 * If the user confirms a selected start and end date, the result code is `RESULT_OK` and the launching intent is returned
 * with the extras "RESULT_START_DATE_IN_SECONDS" and "RESULT_END_DATE_IN_SECONDS".
 * Otherwise the result code is [CANCELED_CODE].
 *
 * The activity uses a [LPDateRangeCalendarView] to display a range of dates for the user to select.
 *
 * @see CalendarInitInfo
 * @see LPDateRangeCalendarView
 * @see LPICalendarListener
 */
class DatePickerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDatePickerBinding
    /**
     * Shared with the listeners, which replace or change it in place as the month, the year or the
     * page changes.
     */
    lateinit var currentDate: Calendar
    /**
     * Set by CalendarListener in whole seconds and read by DoneClickListener; stays null until a
     * date is picked.
     */
    var startDateSeconds: Long? = null
    var endDateSeconds: Long? = null
    /**
     * These are the live lists behind the spinner adapters, so listeners clear and refill them in
     * place and then call notifyDataSetChanged.
     */
    val years: MutableList<Int> = mutableListOf()
    val months: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDatePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Check if intent has required init info and set result code accordingly
        if (!intent.hasExtra("CALENDAR_INIT_INFO")) {
            // Without init info there is no date range, so cancel before any calendar setup.
            setResult(CANCELED_CODE)
            finish()
            return
        }

        // Get the CalendarInitInfo object from intent
        val initInfo = intent.getParcelableExtra<CalendarInitInfo>(
            "CALENDAR_INIT_INFO"
        ) ?: run {
            setResult(CANCELED_CODE)
            finish()
            throw NullPointerException()
        }

        // Set header title from initInfo
        binding.tvHeader.text = initInfo.title

        // Get the calendars from the timestamps
        val minCalendar = CalendarUtils.createCalendar(initInfo.minDate)
        // minDate and maxDate are epoch milliseconds, the same unit as currentTimeMillis below.
        val maxCalendar = CalendarUtils.createCalendar(initInfo.maxDate)

        // Get the current date and time in milliseconds
        val currentTimeMillis = Calendar.getInstance().timeInMillis

        // Check if currentTimeMillis is within minDate and maxDate
        when {
            // The three branches cover every value, so currentDate is always set. Today is clamped
            // to the range; for example, if now is before minDate the picker opens on minDate.
            currentTimeMillis in initInfo.minDate..initInfo.maxDate -> {
                currentDate = CalendarUtils.createCalendar(currentTimeMillis)
            }

            currentTimeMillis < initInfo.minDate -> {
                currentDate = CalendarUtils.createCalendar(initInfo.minDate)
            }

            currentTimeMillis > initInfo.maxDate -> {
                currentDate = CalendarUtils.createCalendar(initInfo.maxDate)
            }
        }

        // Get list of all months names
        val monthNamesList = CalendarUtils.getMonthNames(context = this)

        // Get list of months names in range
        months.addAll(
            CalendarUtils.getMonthNamesInRange(
                minCalendar, maxCalendar, currentDate, context = this
            )
        )
        val monthAdapter =
            ArrayAdapter(this, R.layout.custom_spinner_layout, months)

        binding.spMonth.apply {
            adapter = monthAdapter
            isSelected = false
            // Move to current date position
            setSelection(months.indexOf(monthNamesList[currentDate[Calendar.MONTH]]), true)

            onItemSelectedListener = MonthSelectedListener(binding, monthNamesList, activity = this@DatePickerActivity)
        }

        // Get the list of years in the range and create an adapter for the year dropdown
        years.addAll(minCalendar[Calendar.YEAR]..maxCalendar[Calendar.YEAR])
        // The list holds every year from min to max inclusive; for example, years 2022 to 2024
        // give [2022, 2023, 2024].
        val yearAdapter =
            ArrayAdapter(this, R.layout.custom_spinner_layout, years)

        binding.spYear.apply {
            adapter = yearAdapter
            isSelected = false
            setSelection(years.indexOf(currentDate[Calendar.YEAR]), true)

            // Set an item selected listener for the year dropdown
            onItemSelectedListener = YearSelectedListener(
                binding,
                minCalendar,
                maxCalendar,
                monthAdapter,
                activity = this@DatePickerActivity
            )
        }

        // Model a LPDateRangeCalendarView with the min and max date and the current month
        binding.calendarView.run {
            // Limit the visible months to the range and move to the first one
            mDateRangeCalendarManager.setVisibleMonths(minCalendar, maxCalendar)
            // The adapter is notified after each manager change so the pager rebuilds its pages.
            adapterCalendarMonths.notifyDataSetChanged()
            // The visible range has just changed, so the pager starts again at the first month.
            vpCalendar.currentItem = 0

            // Disable selecting dates out of range
            mDateRangeCalendarManager.setSelectableDateRange(minCalendar, maxCalendar)
            adapterCalendarMonths.notifyDataSetChanged()

            // Show the month of the current date
            setCurrentMonth(currentDate)

            // Set the date selection mode and calendar listener
            selectMode = LPICalendarStyleAttributes.DateSelectionMode.FREE_RANGE
            // RANGE allows a start and an end date. Every other type uses single-date mode.
            selectMode =
                when (initInfo.type) {
                    Type.RANGE -> LPICalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                    else -> LPICalendarStyleAttributes.DateSelectionMode.SINGLE
                }

            // Stores picked dates on the activity, where DoneClickListener reads them.
            setCalendarListener(CalendarListener(binding, activity = this@DatePickerActivity, initInfo))

            // Keeps both spinners in step when the user swipes between months.
            setOnPageChangeListener(
                PageChangedListener(
                    binding,
                    minCalendar,
                    maxCalendar,
                    monthAdapter,
                    yearAdapter,
                    activity = this@DatePickerActivity
                )
            )
        }

        binding.imgClose.setOnClickListener(CloseClickListener(activity = this))

        binding.btnDone.setOnClickListener(DoneClickListener(binding, activity = this))
    }

    companion object {
        /**
         * Same value as Activity.RESULT_CANCELED.
         */
        const val CANCELED_CODE = 0
    }
}
