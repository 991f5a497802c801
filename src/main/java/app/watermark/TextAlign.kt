/*
 * Alignment options that a TextModel carries.
 */
package app.watermark

enum class TextAlign {
    LEFT,
    RIGHT,
    CENTER,
    JUSTIFY,
    START,
    END
}
