/*
 * Immutable position, size and opacity values, with an optional image path and an optional
 * TextModel.
 */
package app.watermark

data class WatermarkModel(
        val left: Double,
        val top: Double,
        val height: Double,
        val width: Double,
        val opacity: Double,
        val imagePath: String?,
        val textModel: TextModel?
)
