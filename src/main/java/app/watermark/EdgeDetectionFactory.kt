/*
 * Builds an EdgeDetectionResult from corner points and a size, copying each point so that the
 * result shares no Point objects with the input list.
 */
package app.watermark

import org.opencv.core.Point

/**
 * Reads indices 0 to 3 as top-left, top-right, bottom-right, bottom-left; fewer than four points
 * throws IndexOutOfBoundsException.
 */
fun fromPoints(points: List<Point>, width: Int, height: Int): EdgeDetectionResult {
    return EdgeDetectionResult(
            topLeft = Point(points[0].x, points[0].y),
            topRight = Point(points[1].x, points[1].y),
            bottomRight = Point(points[2].x, points[2].y),
            bottomLeft = Point(points[3].x, points[3].y),
            width = width,
            height = height,
    )
}
