/*
 * Converts amounts between DurationUnit values through java.util.concurrent.TimeUnit, whose Long
 * convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE.
 */
package app.duration

import kotlin.time.DurationUnit as TimeUnit
import kotlin.time.toTimeUnit

internal open class UnitConversions protected constructor() {
    companion object {
        @JvmStatic
        fun convertLong(value: Long, sourceUnit: TimeUnit, targetUnit: TimeUnit): Long =
                targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

        @JvmStatic
        fun convertLongCopy(value: Long, sourceUnit: TimeUnit, targetUnit: TimeUnit): Long =
                targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

        /**
         * When one source unit is a whole number of target units, the value is multiplied (2.0
         * hours: factor 60, giving 120.0 minutes). Otherwise that factor truncates to 0, so the
         * value is divided by the reverse factor (90.0 seconds / 60 = 1.5 minutes).
         */
        @JvmStatic
        fun convertDouble(value: Double, sourceUnit: TimeUnit, targetUnit: TimeUnit): Double = when {
            (targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit()) > 0L) -> value * (targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit()))
            else -> value / (sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit()))
        }
    }
}
