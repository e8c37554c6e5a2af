/*
 * Collects static helpers that turn epoch times into display text, measure spans, parse and format
 * patterns, and test for today, adulthood or zodiac sign. Most inputs are milliseconds, but
 * secondsUntil and epochSecondsAfter work in epoch seconds, and formatDuration and
 * formatHourMinuteSecond take plain seconds. Many helpers read the clock on every call, so results
 * change over time. The today/yesterday text computes midnight at a fixed UTC+8 offset, while
 * isToday uses the default Calendar zone. Span helpers pass an absolute difference to
 * TimeSpanConverter, and parseDateToMillis returns -1 on failure, a value that isTodayString and
 * parseCalendar pass on.
 */
package app.timeutil

import android.annotation.SuppressLint
import android.content.Context
import cn.lannenia.common.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import app.util2.RandomUtil
import app.util.AppUtils

class DateTimeUtils {
    companion object {
        @JvmField
        val dateFormatRes = R.string.yyyyMMdd

        /**
         * {
         * 水瓶座	1.20—2.18
         * 双鱼座	2.19—3.20
         * 白羊座	3.21—4.19
         * 金牛座	4.20—5.20
         * 双子座	5.21—6.21
         * 巨蟹座	6.22—7.22
         * 狮子座  7.23-8.22
         * 处女座  8.23-9.22
         * 天秤座  9.23-10.23
         * 天蝎座  10.24-11.22
         * 射手座  11.23-12.21
         * 魔羯座  12.22-1.19
         * }
         */
        @JvmField
        val zodiacSignNames = arrayOf(
            "水瓶座", "双鱼座",
            "白羊座", "金牛座",
            "双子座", "巨蟹座",
            "狮子座", "处女座",
            "天秤座", "天蝎座",
            "射手座", "魔羯座"
        )

        @JvmField
        val zodiacStartDays =
            intArrayOf(20, 19, 21, 21, 21, 22, 23, 23, 23, 24, 23, 22)

        @JvmField
        val chineseZodiacAnimals = arrayOf(
            "猴", "鸡",
            "狗", "猪",
            "鼠", "牛",
            "虎", "兔",
            "龙", "蛇",
            "马", "羊"
        )

        /**
         * dateTime is in epoch seconds. The result is the seconds left, and it turns negative once
         * the time has passed. Zero or negative input gives 0, so a value of 90 seconds from now
         * returns 90.
         */
        fun secondsUntil(dateTime: Long): Long {
            return if (dateTime > 0) dateTime - System.currentTimeMillis() / 1000 else 0
        }

        fun formatTimeSpan(startTime: Long, endTime: Long, precision: Int): String {
            // Because the difference is taken as an absolute value, swapping startTime and endTime
            // gives the same text.
            return TimeSpanConverter.millis2FitTimeSpan(
                abs((startTime - endTime).toDouble()).toLong(),
                precision
            )
        }

        fun formatTimeSpanFromNow(startTime: Long, precision: Int): String {
            return formatTimeSpan(System.currentTimeMillis(), startTime, precision)
        }

        /**
         * 相对当前时间的描述文本
         *
         * @param dateTime 毫秒
         */
        @SuppressLint("DefaultLocale")
        fun formatRelativeTime(dateTime: Long): String {
            val now = System.currentTimeMillis()
            // A future dateTime makes deltaMillis negative and falls into the just_now branch. For
            // example, a delta of 125000 reaches minutes_ago with 2, because integer division
            // truncates.
            val deltaMillis = now - dateTime
            return when {
                deltaMillis < 1000L -> {
                    AppUtils.getStringRes(R.string.just_now)
                }

                deltaMillis < 60000L -> {
                    AppUtils.getStringRes(R.string.seconds_ago, deltaMillis / 1000L)
                }

                deltaMillis < 3600000L -> {
                    AppUtils.getStringRes(R.string.minutes_ago, deltaMillis / 60000L)
                }

                else -> {
                    // 当天 0 点（按 UTC+8 计算）
                    val startOfDay = ((now + 28800000L) / 86400000L) * 86400000L - 28800000L
                    // startOfDay is 00:00 in UTC+8, expressed in epoch milliseconds.
                    // "Yesterday" covers the 24 hours before it, and anything older gets a full
                    // date.
                    when {
                        // If the clock reads 10:00 in UTC+8, startOfDay is that day's 00:00 UTC+8,
                        // and a time at 23:30 the day before takes the yesterday branch. %tR
                        // prints HH:mm in the device's default zone, not necessarily UTC+8.
                        dateTime >= startOfDay -> {
                            AppUtils.getStringRes(R.string.today) + String.format(
                                Locale.getDefault(),
                                "%tR",
                                dateTime
                            )
                        }

                        dateTime >= startOfDay - 86400000L -> {
                            AppUtils.getStringRes(R.string.yesterday) + String.format(
                                Locale.getDefault(),
                                "%tR",
                                dateTime
                            )
                        }

                        else -> {
                            // Each specifier consumes its own argument, so dateTime is passed
                            // twice to get yyyy-MM-dd HH:mm.
                            String.format(
                                Locale.getDefault(), "%tF %tR",
                                dateTime, dateTime
                            )
                        }
                    }
                }
            }
        }

        /**
         * 格式化时间格式
         *
         * @param dateTime date time
         */
        @SuppressLint("DefaultLocale")
        fun formatChatTime(dateTime: Long): String {
            // Uses the same UTC+8 midnight as formatRelativeTime but has no seconds or minutes
            // tiers. The clock time comes before the label, as in "14:05-" followed by the today
            // string, and future times also count as today.
            val startOfDay = ((System.currentTimeMillis() + 28800000L) / 86400000L) * 86400000L - 28800000L
            return when {
                dateTime >= startOfDay -> {
                    String.format(
                        Locale.getDefault(),
                        "%tR-",
                        dateTime
                    ) + AppUtils.getStringRes(
                        R.string.today
                    )
                }

                dateTime >= startOfDay - 86400000L -> {
                    String.format(
                        Locale.getDefault(),
                        "%tR-",
                        dateTime
                    ) + AppUtils.getStringRes(
                        R.string.yesterday
                    )
                }

                else -> {
                    String.format(
                        Locale.getDefault(),
                        "%tF-%tR",
                        dateTime, dateTime
                    )
                }
            }
        }

        /**
         * 返回日期差
         */
        fun timeSpanValue(startTime: Long, endTime: Long, timeType: Int): Long {
            // The absolute millisecond difference is handed over unchanged, and how timeType
            // selects the unit is left entirely to TimeSpanConverter.
            return TimeSpanConverter.millis2TimeSpan(
                abs((startTime - endTime).toDouble()).toLong(),
                timeType
            )
        }

        /**
         * 距离当前时间多久
         */
        fun timeSpanToNow(startTime: Long, timeType: Int): Long {
            return timeSpanValue(
                System.currentTimeMillis(),
                startTime,
                timeType
            )
        }

        /**
         * 自增 月份
         */
        fun formatDateWithMonthOffset(date: Date?, monthOffset: Int): String {
            // A pattern without an explicit Locale uses the default locale. Calendar.add clamps
            // the day, so the 31st plus one month lands on the last day of a shorter month.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.MONTH, monthOffset)
            return sdf.format(calendar.time)
        }

        fun epochSecondsAfter(lifeTime: Long): Long {
            // lifeTime is in seconds, and 0 means none and returns 0. Otherwise the result is the
            // epoch second lifeTime seconds from now: 3600 gives the second one hour ahead,
            // truncated by the final division.
            return if (lifeTime == 0L) 0L else {
                (System.currentTimeMillis() + lifeTime * 1000L) / 1000L
            }
        }

        fun currentMillis(): Long {
            return System.currentTimeMillis()
        }

        /**
         * 判断是否当天
         *
         * @param time 毫秒
         */
        fun isToday(time: Long): Boolean {
            //time为0的情况直接返回false
            if (time == 0L) return false

            // One Calendar is reused, so today's day and year must be read before timeInMillis is
            // overwritten. Comparing the year as well stops the same day number in another year
            // from matching.
            val currentTime = Calendar.getInstance()
            val currentDay = currentTime.get(Calendar.DAY_OF_YEAR)
            val currentYear = currentTime.get(Calendar.YEAR)

            currentTime.timeInMillis = time
            val calendarDay = currentTime.get(Calendar.DAY_OF_YEAR)
            val calendarYear = currentTime.get(Calendar.YEAR)
            return calendarDay == currentDay && calendarYear == currentYear
        }

        fun isTodayString(date: String?): Boolean {
            // On a parse failure time is -1, which passes the zero check in isToday. It is then
            // treated as an instant on a long-past day, so the result is false.
            val time = parseDateToMillis(
                date,
                "yyyy-MM-dd HH:mm:ss"
            )
            return isToday(time)
        }

        /**
         * 读取时间格式yyyy-MM-dd HH:mm:ss
         */
        fun formatDateTime(time: Long): String {
            // A new SimpleDateFormat is built on each call, so no formatter instance is shared
            // between threads.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            return sdf.format(Date(time))
        }

        fun formatDateWithPattern(time: Long, pattern: String?): String {
            // formatDate replaces a null or empty pattern with yyyy-MM-dd before calling here.
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            return sdf.format(Date(time))
        }

        /**
         * 按格式格式化毫秒时间，格式为空时用 yyyy-MM-dd
         */
        @JvmOverloads
        fun formatDate(time: Long, pattern: String? = null): String {
            return formatDateWithPattern(time, if (pattern.isNullOrEmpty()) "yyyy-MM-dd" else pattern)
        }

        /**
         * 是否成年
         *
         * @param timeMillis 毫秒
         */
        fun isAdult(timeMillis: Long): Boolean {
            // Moves the current moment back 18 years. Anyone born at or before that instant counts
            // as an adult, and a birth exactly 18 years ago to the millisecond returns true.
            val now = Calendar.getInstance()
            now.add(Calendar.YEAR, -18)
            val timeMillis18 = now.timeInMillis
            return timeMillis18 >= timeMillis
        }

        /**
         * 秒数格式化为 mm:ss 或 HH:mm:ss
         */
        fun formatDuration(durationInSeconds: Int): String {
            return when {
                // Zero or negative input shows as 00:00.
                durationInSeconds <= 0 -> "00:00"
                // Under one hour the output is mm:ss, for example 754 seconds becomes 12:34.
                durationInSeconds / 60 < 60 -> {
                    val minute = (durationInSeconds / 60)
                    val second = (durationInSeconds % 60)
                    "${padTwoDigits(minute)}:${padTwoDigits(second)}"
                }
                // More than 99 whole hours is capped, so 360000 seconds shows 99:59:59. 99 hours,
                // 59 minutes and 59 seconds still goes through the else branch.
                durationInSeconds / 60 / 60 > 99 -> {
                    "99:59:59"
                }

                else -> {
                    val hour = (durationInSeconds / 60 / 60)
                    val minute = (durationInSeconds / 60 % 60)
                    // Subtracting the hour and minute parts equals durationInSeconds % 60. For
                    // example, 3725 gives 1, 2 and 5, which shows as 01:02:05.
                    val second = durationInSeconds - hour * 60 * 60 - minute * 60
                    "${padTwoDigits(hour)}:${padTwoDigits(minute)}:${padTwoDigits(second)}"
                }
            }
        }

        fun parseDateToMillis(date: String?, pattern: String?): Long {
            return try {
                val sdf = SimpleDateFormat(pattern, Locale.getDefault())
                // A null date leaves early with -1 through the elvis return. A ParseException
                // prints its stack trace and also yields -1.
                val parse = sdf.parse(date ?: return -1L)
                parse?.time ?: -1L
            } catch (e: ParseException) {
                e.printStackTrace()
                -1L
            }
        }

        /**
         * 倒计时文本
         * @param millis 毫秒
         */
        fun formatMinuteSecondText(millis: Long): String {
            var minute = millis / 60000L
            // The remainder is rounded to the nearest second, and a rounded 60 carries into the
            // minute. For example, 119600 ms gives minute 1 and round(59.6) = 60, which becomes 2
            // minutes 0 seconds.
            var second = Math.round((millis % 60000L).toFloat() / 1000).toLong()
            if (second == 60L) {
                minute++
                second = 0
            }
            var text = ""
            // Zero padding is done by hand, so a minute count of 100 or more keeps all its digits.
            text += if (minute < 10) "0" else ""
            text += minute.toString() + AppUtils.getStringRes(R.string.minute)
            text += if (second < 10) "0" else ""
            text += second.toString() + AppUtils.getStringRes(R.string.second)
            return text
        }

        /**
         * 倒计时文本
         * @param millis 毫秒
         */
        fun formatMinuteSecond(millis: Long): String {
            // Uses the same rounding and carry as formatMinuteSecondText but joins the parts as
            // mm:ss. For example, 65400 ms gives 01:05.
            var minute = millis / 60000L
            var second = Math.round((millis % 60000L).toFloat() / 1000).toLong()
            if (second == 60L) {
                minute++
                second = 0
            }
            var text = ""
            text += if (minute < 10) "0" else ""
            text += "$minute:"
            text += if (second < 10) "0" else ""
            text += second.toString()
            return text
        }

        /**
         * 将时间格式化为时分秒
         * @param seconds 秒
         */
        fun formatHourMinuteSecond(seconds: Long): String {
            // There is no cap on hours, unlike formatDuration. For example, 3661 gives 01:01:01,
            // and 400000 gives 111:06:40.
            val ss = (seconds % 60).toInt()
            val mm = (seconds % 3600 / 60).toInt()
            val hh = (seconds / 3600).toInt()
            return String.format("%02d:%02d:%02d", hh, mm, ss)
        }

        fun padTwoDigits(number: Int): String {
            // Only 0 to 9 get a leading zero, so 7 becomes "07", while -3 and 12 stay as they are.
            return if (number in 0..9) {
                "0$number"
            } else {
                number.toString()
            }
        }

        /**
         * Picks a time between the two parsed instants, at a granularity of 100000 ms. The last
         * five digits are dropped from each millisecond string, RandomUtil.randomRange picks a
         * value from the shortened numbers, and five zeros are appended. For example,
         * 1234567890123 shortens to 12345678.
         */
        fun parseCalendar(startTime: String?, endTime: String?, pattern: String?): Calendar {
            val calendar = Calendar.getInstance()
            try {
                val s = parseDateToMillis(startTime, pattern).toString()
                val e = parseDateToMillis(endTime, pattern).toString()
                val l = RandomUtil.randomRange(
                    s.substring(0, s.length - 5).toInt(),
                    e.substring(0, e.length - 5).toInt()
                ).toString() + "00000"

                calendar.timeInMillis = l.toLong()
            } catch (e: Exception) {
                // Any failure lands here and uses the start time alone. For instance, a -1 parse
                // result is too short to trim, so substring throws, and the fallback can itself be
                // -1.
                calendar.timeInMillis = parseDateToMillis(startTime, pattern)
            }
            return calendar
        }

        fun formatTimeAgo(date: Date?): String? {
            // A month is a fixed 31 days and a year is 12 of those, which is 372 days. The
            // comparisons are strict, so a difference of exactly one hour still reports minutes. A
            // null date returns null, and future dates fall through to just_now.
            val inputHour = 60 * 60000L
            val inputDay = 24 * inputHour
            val inputMonth = 31 * inputDay
            val inputYear = 12 * inputMonth
            if (date == null) return null
            val now = Date().time
            val diff = now - date.time
            return when {
                diff > inputYear -> {
                    AppUtils.getStringRes(R.string.years_ago, diff / inputYear)
                }

                // For example, a difference of 40 days exceeds one 31-day month, so this branch
                // runs and reports 1.
                diff > inputMonth -> {
                    AppUtils.getStringRes(R.string.months_ago, diff / inputMonth)
                }

                diff > inputDay -> {

                    AppUtils.getStringRes(R.string.days_ago, diff / inputDay)
                }

                diff > inputHour -> {
                    AppUtils.getStringRes(R.string.hours_ago, diff / inputHour)
                }

                diff > 60000L -> {
                    AppUtils.getStringRes(R.string.minutes_ago, diff / 60000L)
                }

                else -> {
                    AppUtils.getStringRes(R.string.just_now)
                }
            }
        }

        /**
         * 超过多少天
         */
        fun isOlderThanDays(
            millis: Long,
            days: Int
        ) = timeSpanToNow(millis, 1) > days.toLong() * 24 * 60 * 60 * 1000

        /**
         * 根据日期获取星座
         *
         * @param timeMillis 毫秒
         */
        fun getZodiacSign(context: Context, timeMillis: Long): String {
            // The resource array is indexed 0 to 11 in the same order as the ranges below,
            // starting from the sign that begins on 1.20.
            val signs = context.resources.getStringArray(R.array.constellationArray)
            val now = Calendar.getInstance()
            now.timeInMillis = timeMillis
            val month = now[Calendar.MONTH]
            val day = now[Calendar.DAY_OF_MONTH]
            // Calendar.MONTH is zero-based, hence the +1, and the date is encoded as MMDD. For
            // example, March 5 becomes 305, which falls in 219..320 and gives index 1.
            val intByDate = (month + 1) * 100 + day
            var sign = 0
            when (intByDate) {
                in 120..218 -> sign = 0
                in 219..320 -> sign = 1
                in 321..419 -> sign = 2
                in 420..520 -> sign = 3
                in 521..621 -> sign = 4
                in 622..722 -> sign = 5
                in 723..822 -> sign = 6
                in 823..922 -> sign = 7
                in 923..1023 -> sign = 8
                in 1024..1122 -> sign = 9
                in 1123..1221 -> sign = 10
                else -> sign = 11
            }
            // The else branch catches both 1222 to 1231 and 101 to 119, so late December and early
            // January share index 11.
            return signs[sign]
        }
    }
}
