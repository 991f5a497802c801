package app.duration

internal open class UnitConversions protected constructor() {
    companion object {
        @JvmStatic
        fun convertLong(this_convert: Long, sourceUnit: TimeUnit, targetUnit: TimeUnit): Long =
                targetUnit.timeUnit.convert(this_convert, sourceUnit.timeUnit)

        @JvmStatic
        fun convertLongCopy(this_convert: Long, sourceUnit: TimeUnit, targetUnit: TimeUnit): Long =
                targetUnit.timeUnit.convert(this_convert, sourceUnit.timeUnit)

        /**
         * A finer target unit multiplies by its per-source count; a coarser one, which is zero
         * whole units per source, divides instead. For example, 90.0 seconds to minutes is 90 / 60
         * = 1.5.
         */
        @JvmStatic
        fun convertDouble(this_convert: Double, sourceUnit: TimeUnit, targetUnit: TimeUnit): Double = when {
            (targetUnit.timeUnit.convert(1L, sourceUnit.timeUnit) > 0L) -> this_convert * (targetUnit.timeUnit.convert(1L, sourceUnit.timeUnit))
            else -> this_convert / (sourceUnit.timeUnit.convert(1L, targetUnit.timeUnit))
        }
    }
}
