/*
 * Maps duration unit symbols to DurationUnit values: fromIsoUnit reads the unit letters of an
 * ISO-8601 duration, and fromShortName reads short names such as "ms" or "h". Both are stateless
 * and throw IllegalArgumentException for any symbol they don't recognize.
 */
package app.duration

import kotlin.time.DurationUnit as TimeUnit

internal open class TimeUnitParser protected constructor(): UnitConversions() {
    companion object {
        @JvmStatic
        fun fromIsoUnit(char: Char, isTimeUnit: Boolean) : TimeUnit {
            // Before the time part only 'D' is accepted, so 'M' there (months in ISO-8601) fails,
            // while after it 'M' means minutes.
            return when {
                !isTimeUnit && char == 'D' -> TimeUnit.DAYS
                !isTimeUnit -> throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $char")

                char == 'H' -> TimeUnit.HOURS
                char == 'M' -> TimeUnit.MINUTES
                char == 'S' -> TimeUnit.SECONDS
                else -> throw IllegalArgumentException("Invalid duration ISO time unit: ${char}")
            }
        }

        @JvmStatic
        fun fromShortName(shortName: String) : TimeUnit {
            return when (shortName) {
                "ns" -> TimeUnit.NANOSECONDS
                "us" -> TimeUnit.MICROSECONDS
                "ms" -> TimeUnit.MILLISECONDS
                "s" -> TimeUnit.SECONDS
                "m" -> TimeUnit.MINUTES
                "h" -> TimeUnit.HOURS
                "d" -> TimeUnit.DAYS
                else -> throw IllegalArgumentException("Unknown duration unit short name: $shortName")
            }
        }
    }
}
