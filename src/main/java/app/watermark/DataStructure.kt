/*
 * Immutable record pairing an auto-detection status with a polygon, a closer flag and optional
 * points, which default to null.
 */
package app.watermark

import app.detection.AutoDetectionStatus
import app.geometry.Polygon
import org.opencv.core.Point

data class DataStructure @JvmOverloads constructor(
        val autoDetectionStatus: AutoDetectionStatus,
        val polygon: Polygon,
        val closer: Boolean,
        val points: List<Point>? = null
)
