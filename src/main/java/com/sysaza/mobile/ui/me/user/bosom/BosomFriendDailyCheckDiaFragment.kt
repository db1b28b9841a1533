/*
 * A dialog fragment shows a calendar of daily check-ins for one room over the previous and current
 * month, with weeks starting on Monday. Its arguments carry the room id, the checked dates as ISO
 * strings, a card count and a creation time in epoch milliseconds. The day binder sorts each date
 * into a DayType, and CalendarDayView.setDay draws it. Tapping a late-check-in day opens
 * BosomFriendCheckLateDiaFragment as a child. A DISMISS_RESULT from that child marks the date
 * checked, spends one card and passes a refresh flag up to the parent.
 */
package com.sysaza.mobile.ui.me.user.bosom

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import com.sysaza.mobile.R
import com.sysaza.mobile.base.BaseDiaFragment
import com.sysaza.mobile.databinding.LayoutBosomDailyCheckBinding
import com.sysaza.mobile.utils.ext.noMultiClick
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeParseException

class BosomFriendDailyCheckDiaFragment :
    BaseDiaFragment<LayoutBosomDailyCheckBinding>(LayoutBosomDailyCheckBinding::inflate) {

    companion object {
        const val DISMISS_RESULT = "DISMISS_RESULT"
        const val BUNDLE_ARGS_ROOM_ID = "ROOM_ID"
        const val BUNDLE_ARGS_CHECKED_DATE = "CHECKED_DATE"
        const val BUNDLE_ARGS_CARD_NUM = "CARD_NUM"
        const val BUNDLE_ARGS_CREATE_TIME = "CREATE_TIME"
        const val BUNDLE_NEED_REFRESH = "NEED_REFRESH"

        fun newInstance(
            roomId: Long,
            checkedDate: List<String>,
            cardNum: Int,
            createTime: Long
        ) = BosomFriendDailyCheckDiaFragment().apply {
            arguments = bundleOf(
                BUNDLE_ARGS_ROOM_ID to roomId,
                BUNDLE_ARGS_CHECKED_DATE to checkedDate,
                BUNDLE_ARGS_CARD_NUM to cardNum,
                BUNDLE_ARGS_CREATE_TIME to createTime
            )
        }
    }

    private val cottageId by lazy { requireArguments().getLong(BUNDLE_ARGS_ROOM_ID) }

    /**
     * Parsed once, on first access; empty or unparseable strings are dropped, and the set drops
     * duplicates. It stays mutable so the result listener in onCreate can add dates that were just
     * checked.
     */
    private val checkedDate by lazy {
        mutableSetOf<LocalDate>().apply {
            requireArguments().getStringArrayList(BUNDLE_ARGS_CHECKED_DATE)?.forEach {
                parseDate(it)?.let(this::add)
            }
        }
    }

    /**
     * Epoch milliseconds are turned into a date in the device's default time zone, so a timestamp
     * close to midnight may fall on different days on devices in different zones.
     */
    private val createDate by lazy {
        requireArguments().getLong(BUNDLE_ARGS_CREATE_TIME).toLocalDate()
    }

    /**
     * Set from the arguments in onCreate and lowered by one for each date that comes back on
     * DISMISS_RESULT; the day cells read it to decide whether a late check-in is allowed.
     */
    private var cardNum = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        cardNum = requireArguments().getInt(BUNDLE_ARGS_CARD_NUM)

        // The listener is registered in onCreate, with this fragment as lifecycle owner, so it is
        // already listening before any child dialog can be shown. A result whose "DATE" is missing
        // or unparseable is ignored, and no card is spent.
        childFragmentManager.setFragmentResultListener(
            DISMISS_RESULT,
            this
        ) { _, bundle ->
            val date = parseDate(bundle.getString("DATE")) ?: return@setFragmentResultListener
            checkedDate.add(date)
            cardNum -= 1
            updateCardNum()
            // This rebinds only this date's cell; the binder now finds the date in checkedDate and
            // draws it as CHECK_IN.
            binding.calendarView.notifyDateChanged(date)

            val result = bundleOf(BUNDLE_NEED_REFRESH to true)
            // The same key is reused on the parent's manager, so whatever listens there learns
            // that check-in data changed.
            parentFragmentManager.setFragmentResult(DISMISS_RESULT, result)
        }
    }

    override fun initViews(view: View?) {
        updateCardNum()
        initCalendar()
    }

    private fun updateCardNum() {
        binding.tvDailyCheck.text = getString(R.string.daily_check_card_num, cardNum)
    }

    private fun initCalendar() {
        val today = LocalDate.now()
        val dayBinder =
            object : MonthDayBinder<CalendarDayView> {
                override fun create(view: View) = CalendarDayView(view)

                override fun bind(container: CalendarDayView, data: CalendarDay) {
                    val date: LocalDate = data.date
                    // Leading and trailing days that belong to the next or previous month are
                    // hidden, not drawn.
                    if (data.position == DayPosition.MonthDate) {
                        container.tvDay.setVisibility(View.VISIBLE)
                        // Branch order matters: a checked date wins over every other case, so
                        // today shows CHECK_IN once it is checked, and future dates fall through
                        // to DISABLE.
                        when {
                            checkedDate.contains(date) -> {
                                container.setDay(DayType.CHECK_IN, data)
                            }

                            date == today -> {
                                container.setDay(DayType.NOT_CHECK_IN, data)
                            }

                            // Example: a date 31 days before today can still be checked late, but
                            // one 32 days before is disabled. Any date earlier than createDate is
                            // also disabled, however recent it is.
                            date.isBefore(today) -> {
                                // Late check-in is only possible within the last 31 days and not before creation
                                if (date.isBefore(today.minusDays(31)) || date.isBefore(createDate)) {
                                    container.setDay(DayType.DISABLE, data)
                                } else {
                                    container.setDay(DayType.LATE_CHECK_IN, data)
                                }
                            }

                            else -> {
                                container.setDay(DayType.DISABLE, data)
                            }
                        }
                    } else {
                        container.tvDay.visibility = View.GONE
                    }
                }
            }

        val monthBinder = object : MonthHeaderFooterBinder<CalendarMonthHeader> {
            override fun create(view: View) = CalendarMonthHeader(view)

            override fun bind(container: CalendarMonthHeader, data: CalendarMonth) {
                val yearMonth = data.yearMonth
                container.tvMonth.text = getString(R.string.calendar_month, yearMonth.monthValue)
            }
        }

        // The visible range covers two months, so it always holds the current month's days and the
        // previous month's days.
        val currentMonth = YearMonth.now()
        val startMonth =
            currentMonth.minusMonths(1)
        binding.calendarView.dayBinder = dayBinder
        binding.calendarView.monthHeaderBinder = monthBinder
        binding.calendarView.setup(startMonth, currentMonth, DayOfWeek.MONDAY)
    }

    /**
     * Expects ISO yyyy-MM-dd text, the same format that LocalDate.toString produces for the
     * late-check dialog. Null or empty text gives null, and text that fails to parse is logged and
     * also gives null.
     */
    private fun parseDate(text: String?): LocalDate? {
        if (text.isNullOrEmpty()) return null
        return try {
            LocalDate.parse(text)
        } catch (e: DateTimeParseException) {
            e.printStackTrace()
            null
        }
    }

    private fun Long.toLocalDate(): LocalDate =
        Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()

    inner class CalendarDayView(view: View) : ViewContainer(view) {
        private lateinit var calendarDay: CalendarDay
        private lateinit var dayType: DayType

        val tvDay: TextView = view.findViewById(R.id.tvDay)

        // The click handler is attached once for each container, but containers are reused across
        // dates, so it reads the dayType and calendarDay that the latest setDay call stored. Only
        // LATE_CHECK_IN cells respond. The dialog still opens when no cards are left, with
        // canLateCheck set to false.
        init {
            tvDay.noMultiClick {
                if (dayType == DayType.LATE_CHECK_IN) {
                    val canLateCheck = cardNum > 0
                    val roomId = cottageId
                    val day = calendarDay.date
                    val latecheckDig = BosomFriendCheckLateDiaFragment.newInstance(
                        canLateCheck,
                        roomId,
                        day.toString()
                    )
                    latecheckDig.show(childFragmentManager)
                }
            }
        }

        // Defaults are no background, irishPeach text and the day number. Every branch assigns the
        // background, even if only to null, so a reused cell never keeps an old background.
        // LATE_CHECK_IN clears the text so that only the pink background shows.
        fun setDay(type: DayType, day: CalendarDay) {
            dayType = type
            calendarDay = day

            var background: Drawable? = null
            var color = R.color.irishPeach
            var text = day.date.dayOfMonth.toString()
            when (type) {
                DayType.DISABLE -> {
                    color = R.color.cloudyBlue
                }

                DayType.CHECK_IN -> {
                    background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_daily_checkl_ck_button
                        )
                }

                DayType.LATE_CHECK_IN -> {
                    background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_daily_checkl_ck_button_pink
                        )
                    text = ""
                }

                DayType.NOT_CHECK_IN -> {
                    background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.bg_daily_checkl_ck_button_blue
                        )
                }
            }
            tvDay.background = background
            tvDay.text = text
            tvDay.setTextColor(ContextCompat.getColor(requireContext(), color))
        }
    }

    inner class CalendarMonthHeader(view: View) : ViewContainer(view) {
        /**
         * The header layout's root view is itself the TextView, so it is cast rather than looked
         * up by id.
         */
        val tvMonth by lazy { view as TextView }
    }

    /**
     * DISABLE covers future dates, dates more than 31 days old and dates before creation; CHECK_IN
     * covers checked dates, NOT_CHECK_IN covers an unchecked today, and LATE_CHECK_IN covers past
     * dates that can still be checked.
     */
    enum class DayType {
        DISABLE, CHECK_IN, LATE_CHECK_IN, NOT_CHECK_IN
    }
}
