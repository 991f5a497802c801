/*
 * Turns inference timings into a string-keyed map with one entry per stage, plus the total.
 */
package app.detection.utils

fun InferenceTimings.toMap(): Map<String, Any> {
    return mapOf(
        "conversion" to conversion,
        "document" to document,
        "edges" to edges,
        "total" to total
    )
}
