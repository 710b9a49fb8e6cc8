package com.galravo.datetime

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws text centred on the point radius away from (x, y) in the direction of angle (radians, 0
 * pointing right; y grows downward, so angles turn clockwise). alpha runs from 0 to 255.
 */
internal fun DrawScope.drawText(
    textMeasurer: TextMeasurer,
    text: String,
    x: Float,
    y: Float,
    color: Color,
    textSize: Float,
    angle: Float,
    radius: Float,
    alpha: Int,
) {
    // textSize is in pixels and becomes sp through the current density, so the drawn size matches
    // the pixel size the caller asked for.
    val layout = textMeasurer.measure(text, TextStyle(color = color, fontSize = textSize.toSp()))
    // Half the measured width and height are taken off the point, so the text's centre sits on it.
    // alpha is scaled from 0..255 to the 0..1 that drawText takes.
    drawText(
        textLayoutResult = layout,
        topLeft = Offset(
            x + radius * cos(angle) - layout.size.width / 2f,
            y + radius * sin(angle) - layout.size.height / 2f,
        ),
        alpha = alpha / 255f,
    )
}
