package app.duration

import kotlin.time.DurationUnit as TimeUnit
import kotlin.time.toTimeUnit

internal open class UnitConversions protected constructor() {
    companion object {
        @JvmStatic
        fun convertLong(this_convert: Long, sourceUnit: TimeUnit, targetUnit: TimeUnit): Long =
                targetUnit.toTimeUnit().convert(this_convert, sourceUnit.toTimeUnit())

        @JvmStatic
        fun convertLongCopy(this_convert: Long, sourceUnit: TimeUnit, targetUnit: TimeUnit): Long =
                targetUnit.toTimeUnit().convert(this_convert, sourceUnit.toTimeUnit())

        /**
         * A finer target unit multiplies by its per-source count; a coarser one, which is zero
         * whole units per source, divides instead. For example, 90.0 seconds to minutes is 90 / 60
         * = 1.5.
         */
        @JvmStatic
        fun convertDouble(this_convert: Double, sourceUnit: TimeUnit, targetUnit: TimeUnit): Double = when {
            (targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit()) > 0L) -> this_convert * (targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit()))
            else -> this_convert / (sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit()))
        }
    }
}
