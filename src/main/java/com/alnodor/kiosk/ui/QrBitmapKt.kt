/*
 * Encodes text into a ZXing QR matrix, paints each module into an ARGB pixel array and wraps the
 * result as a Compose image.
 */
@file:JvmName("QrBitmapKt")

package com.alnodor.kiosk.ui

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/** Renders a QR code for [content] as a Compose [ImageBitmap]. */
fun qrImageBitmap(content: String, sizePx: Int = 512): ImageBitmap {
    // A margin of 1 keeps a one-module quiet zone, and level M adds moderate error correction.
    val matrix = QRCodeWriter().encode(
        content,
        BarcodeFormat.QR_CODE,
        sizePx,
        sizePx,
        mapOf(
            EncodeHintType.MARGIN to 1,
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
        ),
    )
    val pixels = IntArray(sizePx * sizePx)
    val navy = 0xFF0F172A.toInt()
    val white = 0xFFFFFFFF.toInt()
    for (y in 0 until sizePx) {
        // Pixels are stored row by row, so at 512 px the point (3, 2) lands at index 2*512+3 =
        // 1027.
        val row = y * sizePx
        for (x in 0 until sizePx) {
            // Set modules paint navy and unset ones paint white.
            pixels[row + x] = if (matrix[x, y]) navy else white
        }
    }
    return Bitmap.createBitmap(pixels, sizePx, sizePx, Bitmap.Config.ARGB_8888).asImageBitmap()
}
