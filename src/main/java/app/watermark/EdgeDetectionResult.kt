/*
 * Holds four corner points with an optional width and height; both constructors copy nothing and
 * take the points as given.
 */
package app.watermark

import org.opencv.core.Point

data class EdgeDetectionResult(
        val topLeft: Point,
        val topRight: Point,
        val bottomRight: Point,
        val bottomLeft: Point,
        val width: Int?,
        val height: Int?,
) {
    /**
     * Used when only the corners are known; width and height are then null.
     */
    constructor(
            topLeft: Point,
            topRight: Point,
            bottomRight: Point,
            bottomLeft: Point,
    ) : this(topLeft, topRight, bottomRight, bottomLeft, null, null)
}
