/*
 * Flattens an EdgeDetectionResult into a string-keyed map, in which each corner becomes a nested
 * map with "x" and "y" entries.
 */
package app.watermark

import org.opencv.core.Point

fun EdgeDetectionResult.toMap(): Map<String, Any?> {
    return hashMapOf(
            "topLeft" to toMap(topLeft),
            "topRight" to toMap(topRight),
            "bottomRight" to toMap(bottomRight),
            "bottomLeft" to toMap(bottomLeft),
            "width" to width,
            "height" to height,
    )
}

/**
 * Width and height may be null; they are still stored as map entries, since HashMap allows null
 * values.
 */
fun toMap(point: Point): Map<String, Any?> {
    return hashMapOf(
            "x" to point.x,
            "y" to point.y
    )
}
