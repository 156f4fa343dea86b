/*
 * Converts epoch milliseconds and RevenueCat date strings into display text, and computes
 * local-midnight timestamps shifted by whole days. Every formatter is built per call with the
 * default locale, so the output language follows the device. The midnight helpers work in the
 * device time zone, while the RevenueCat parser reads its input as GMT.
 */
package com.ixvovio.meme.lmao.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val dateFormat = "dd MMM yyyy"
const val displayFormat = "MMM dd yyyy"
/**
 * Weekday comes first and year last; Z parses a numeric zone offset.
 */
const val revenueCatTimestamp = "EEE MMM dd HH:mm:ss Z yyyy"
/**
 * hh is the 12-hour clock, so 13:05 prints as 01:05 followed by the am/pm marker from aaa.
 */
const val timeFormat = "hh:mm aaa"

/*
 * Date Formatting
 * */
fun getMessageDate(timeStamp: Long): String {
    val dateFormatted = SimpleDateFormat(dateFormat, Locale.getDefault())
    return dateFormatted.format(timeStamp)
}

fun getTodayDate(): Long {
    val calendar = Calendar.getInstance()
    // Zeroing every field below the day yields local midnight; for example, 15:42 today becomes
    // 00:00:00.000 today.
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.timeInMillis
}

fun getMessageTime(timeStamp: Long): String {
    val dateFormatted = SimpleDateFormat(timeFormat, Locale.getDefault())
    return dateFormatted.format(timeStamp)
}

/**
 * Midnight today, the same value as getTodayDate.
 */
fun getStartOfDay(): Long {
    val calendar = Calendar.getInstance()
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.timeInMillis
}

/**
 * Returns midnight day days before today. A day of 0 equals getTodayDate, and a negative day moves
 * forward like getTimestampAfterDay.
 */
fun getTimestampOfDay(day: Int): Long {
    val calendar = Calendar.getInstance()
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    // add rolls over month and year boundaries, so day 3 on the 1st of a month lands three days
    // back in the previous month.
    calendar.add(Calendar.DAY_OF_MONTH, -day)
    return calendar.timeInMillis
}

fun getTimestampAfterDay(day: Int): Long {
    val calendar = Calendar.getInstance()
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    calendar.add(Calendar.DAY_OF_MONTH, day)
    return calendar.timeInMillis
}

/*
 * Revenue Cat Date Convert - Start
 * */

fun parseRevenueCatTimestampToDate(timeStamp: String): String? {
    var finalDateStr: String? = null
    // Empty input returns null; any other input gives a result that always starts with Till.
    if (timeStamp != "") {
        val dateFormat = SimpleDateFormat(revenueCatTimestamp, Locale.getDefault())
        // Input is read as GMT while the output formatter keeps the device zone, so the shown day
        // can differ near midnight.
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")

        //SimpleDateFormat Date Format
        val dateFormatConverted = SimpleDateFormat(displayFormat, Locale.getDefault())
        var date: Date? = null
        try {
            date = dateFormat.parse(timeStamp)
        } catch (e: ParseException) {
            // A parse failure is only logged: date stays null and no formatted date is assigned.
            e.printStackTrace()
        }
        if (date != null) {
            finalDateStr = dateFormatConverted.format(date)
        }
        finalDateStr = "Till $finalDateStr"
    }
    return finalDateStr
}

/**
 * Formats epoch millis in the device zone, unlike the string variant, which reads its input as
 * GMT.
 */
fun parseRevenueCatTimestampLongToDate(timeStamp: Long): String {
    val dateFormatConverted = SimpleDateFormat(displayFormat, Locale.getDefault())
    return dateFormatConverted.format(timeStamp)
}
/*
 * Revenue Cat Date Convert - End
 * */
