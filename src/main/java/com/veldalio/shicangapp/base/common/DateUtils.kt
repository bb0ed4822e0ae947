/*
 * Compares two epoch-millisecond times by calendar day in the default time zone.
 */
package com.veldalio.shicangapp.base.common

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
object DateUtils {

    private val formatter: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd")
    }

    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun isDayAfter(inputTime: Long, refTime: Long): Boolean {
        val date1 = Date(inputTime)
        val date2 = Date(refTime)

        var d1: Date? = null
        var d2: Date? = null
        try {
            // Formatting and then parsing with yyyy-MM-dd truncates each time to local midnight.
            // So 23:59 and 00:01 on the next day count as different days, while any two times on
            // the same day compare as equal.
            d1 = formatter.parse(formatter.format(date1))
            d2 = formatter.parse(formatter.format(date2))
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return if (d1 != null && d2 != null) {
            // The test is strictly later, so the same day returns false. A parse failure also
            // returns false.
            d1.time.compareTo(d2.time) > 0
        } else {
            false
        }
    }
}
