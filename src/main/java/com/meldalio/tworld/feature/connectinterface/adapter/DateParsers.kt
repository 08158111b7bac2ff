package com.meldalio.tworld.feature.connectinterface.adapter

import java.util.Date

import org.joda.time.DateTime
import org.joda.time.Seconds

object DateParsers {

    /**
     * calculates millis to [date] parameter from current time (now)
     * @param date date to calculate millis to
     * @return millis to [date]
     */
    fun millisUntil(date: Date): Long {
        // Truncates to whole seconds and is negative for past dates: 2.7 s ahead gives 2000, 2.7 s
        // ago gives -2000.
        return with(Seconds.secondsBetween(DateTime.now(), DateTime(date))) {
            seconds * 1000L
        }
    }

}
