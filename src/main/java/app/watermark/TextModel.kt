/*
 * Immutable text content with bold, italic and underline flags, a font size and an alignment.
 */
package app.watermark

data class TextModel(
        val isBold: Boolean,
        val text: String,
        val isItalic: Boolean,
        val isUnderline: Boolean,
        val fontSize: Double,
        val textAlign: TextAlign
)
