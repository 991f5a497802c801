/*
 * Builds a page bitmap of the requested size in layers: white fill, then the source image scaled
 * to fit within a margin and centered, then an optional text line near the bottom-right, then an
 * optional watermark. The watermark is drawn as an image when imagePath is set and as styled text
 * otherwise, positioned by fractions of the canvas size. addWatermark draws these layers in a
 * fixed order on the IO dispatcher, so later layers cover earlier ones.
 */
package app.detection.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.Log
import app.watermark.TextAlign
import app.watermark.WatermarkModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageWatermark {

  /**
   * Offsets use integer division, e.g. canvas 1000 and image 801 give 99; the offset is negative
   * when the image is larger.
   */
  private fun drawCentered(canvas: Canvas, src: Bitmap) {
    canvas.drawBitmap(src,
      ((canvas.width - src.width)/2).toFloat(),
      ((canvas.height - src.height)/2).toFloat(), null);
  }

  private fun drawText(canvas: Canvas, watermarkText:String) {
    Log.d("Watermar","Bottom Watermark")
    val canvasWidth = canvas.width.toFloat()
    val canvasHeight = canvas.height.toFloat()

    val paint = Paint()
    paint.typeface = Typeface.SANS_SERIF
    paint.flags = Paint.UNDERLINE_TEXT_FLAG
    paint.color = Color.BLACK
    paint.textSize = 40f
    // Calculate the bounds of the text
    val bounds = Rect()
    paint.getTextBounds(watermarkText, 0, watermarkText.length, bounds)
    // Right-aligned with 40 px padding; the baseline is the canvas height minus the text height
    // plus 10, e.g. 2000 and 30 give 1980.
    val x = canvasWidth - bounds.width() - 40f // Adjust the padding as needed
    val y =canvasHeight - bounds.height()+10

    canvas.drawText(watermarkText, x, y, paint)
  }

  /**
   * Compares height/width ratios. Example: canvas 1000×2000 (2.0), image 500×1500 (3.0), margin 50
   * gives scale (1000−200)/1000 = 0.8 and a 533×1600 image.
   */
  private fun drawFitted(canvas: Canvas, image: Bitmap,margin:Double) {


      val canvasRatio = canvas.height.toDouble() / canvas.width
      val imageRatio = image.height.toDouble() / image.width

      if (imageRatio > canvasRatio) {
        // resize by height
        val scale = (canvas.width  - 2 * ((margin)+(margin)))/ canvas.width
        val width: Int = (canvas.width / (imageRatio / canvasRatio) * scale).toInt()
        val height: Int = (canvas.height * scale).toInt()
        val imageResized =
          Bitmap.createScaledBitmap(
            image,
            width,
            height,
            true
          )
        drawCentered(canvas, imageResized)
      } else {
        // resize by width
        val scale = (canvas.height - 2  * (margin))/ canvas.height
        val width: Int = (canvas.width * scale).toInt()
        val height: Int = (canvas.height / (canvasRatio / imageRatio) * scale).toInt()
        val imageResized =
          Bitmap.createScaledBitmap(
            image,
            width,
            height,
            true
          )
        drawCentered(canvas, imageResized)
    }


  }


  private fun drawWatermarkItem(canvas: Canvas, model: WatermarkModel)  {
    if (model.imagePath != null) {
      drawImageItem(canvas, model)
    }else{
      drawTextItem(canvas, model)
    }
  }

  /**
   * Size and position are fractions of the canvas, e.g. width 0.25 on 1200 px gives 300 px;
   * opacity 0.5 gives alpha 127.
   */
  private fun drawImageItem(canvas: Canvas, model: WatermarkModel) {
    val bitmap = BitmapFactory.decodeFile(model.imagePath!!)
    val scaled = Bitmap.createScaledBitmap(bitmap, (model.width*canvas.width).toInt(), (model.height*canvas.height).toInt(), true)
    val paint = Paint()
    paint.alpha = (model.opacity * 255).toInt()
    canvas.drawBitmap(scaled, (model.left*canvas.width).toFloat(), (model.top*canvas.height).toFloat(), paint)
  }

  /**
   * Nothing is drawn when textModel is null. START and END map to LEFT and RIGHT, and JUSTIFY maps
   * to CENTER; left and top give the anchor x and the baseline y.
   */
  private fun drawTextItem(canvas: Canvas, model: WatermarkModel){
    val paint = Paint()
    if (model.textModel != null) {
      if (model.textModel.isBold) {
        paint.typeface = Typeface.DEFAULT_BOLD
      }
      if (model.textModel.isUnderline) {
        paint.flags = Paint.UNDERLINE_TEXT_FLAG
      }
      if (model.textModel.isItalic) {
        paint.textSkewX = -0.25f
      }
      val align = when (model.textModel.textAlign) {
        TextAlign.LEFT -> Paint.Align.LEFT
        TextAlign.RIGHT -> Paint.Align.RIGHT
        TextAlign.START -> Paint.Align.LEFT
        TextAlign.END -> Paint.Align.RIGHT
        TextAlign.CENTER -> Paint.Align.CENTER
        TextAlign.JUSTIFY -> Paint.Align.CENTER
      }
      paint.textAlign = align
      paint.color = Color.BLACK
      paint.textSize = model.textModel.fontSize.toFloat()
      // Alpha is set after color, because assigning color also sets alpha to 255.
      paint.alpha = (model.opacity * 255).toInt()
      canvas.drawText(model.textModel.text, (model.left*canvas.width).toFloat(), (model.top*canvas.height).toFloat(), paint)
    }
  }

  /**
   * A new ARGB_8888 bitmap starts transparent, so it is filled white first.
   */
  private fun createWhiteCanvas(mutableBitmap: Bitmap,width:Int,height:Int): Canvas {
    val canvas = Canvas(mutableBitmap)
    val paint = Paint()
    paint.color = Color.WHITE
    canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), paint)
    return canvas
  }

  /**
   * Decoding and drawing run on Dispatchers.IO; a new bitmap is returned each time.
   */
  suspend fun addWatermark(
    filePath:String,
    margin: Double,
    width:Int,
    height:Int,
    bottomWatermark: String?,
    model: WatermarkModel?
  ): Bitmap {
    return withContext(Dispatchers.IO) {
      Log.d("Watermar", "Adding Watermark")
      val src = BitmapFactory.decodeFile(filePath)
      val mutableBitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
      val canvas=createWhiteCanvas(mutableBitmap,width,height)
      drawFitted(canvas, src,margin)
      bottomWatermark?.let { drawText(canvas, it) }
      model?.let { drawWatermarkItem(canvas, it) }
      mutableBitmap
    }

  }
}
