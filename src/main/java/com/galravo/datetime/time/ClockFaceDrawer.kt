/*
 * Paints a clock dial onto a Compose DrawScope: a background disc, a selector hand from the center
 * to the chosen anchor, and twelve text labels on an outer ring plus an optional inner ring. The
 * selector's geometry comes from anchoredOffset, which holds the line end, the selector center and
 * its radius. The highlighted label and the white dot depend on selectedAnchor and namedAnchor.
 * All three are MutableState read at draw time, so changing them and redrawing moves the hand
 * without building a new drawer. Shapes are painted back to front, so the labels land on top of
 * the selector.
 */
package com.galravo.datetime.time

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import com.galravo.datetime.drawText
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.roundToInt

internal class ClockFaceDrawer(
    private val clockBackgroundColor: Color,
    private val faceRadiusPx: Float,
    private val center: Offset,
    private val selectorColor: Color,
    private val centerCircleRadius: Float,
    private val anchoredOffset: MutableState<SelectedOffset>,
    private val selectedLineWidth: Float,
    private val namedAnchor: MutableState<Boolean>,
    private val selectedInnerDotRadius: Float,
    private val anchorPoints: Int,
    private val textSizePx: Float,
    private val outerRadiusPx: Float,
    private val innerAnchorPoints: Int,
    private val innerTextSizePx: Float,
    private val innerRadiusPx: Float,
    private val label: (Int) -> String,
    private val selectedAnchor: MutableState<Int>,
    private val selectorTextColor: Color,
    private val inactiveTextColor: Color,
    private val isAnchorEnabled: (Int) -> Boolean,
    private val enabledAlpha: Float,
    private val disabledAlpha: Float,
    private val textMeasurer: TextMeasurer,
) : (DrawScope) -> Unit {
    /**
     * Each call repaints the whole face from the current state; nothing is cached between frames.
     */
    override fun invoke(canvas: DrawScope) = with(canvas) {
        drawCircle(color = clockBackgroundColor, radius = faceRadiusPx, center = center)
        drawCircle(color = selectorColor, radius = centerCircleRadius, center = center)

        // Offsets stored in anchoredOffset are relative to the dial, so each one is added to
        // center before drawing.
        drawLine(
            color = selectorColor,
            start = center,
            end = center + anchoredOffset.value.lineOffset,
            strokeWidth = selectedLineWidth,
            alpha = 0.8f,
        )
        // The radius is read from state rather than fixed, so the disc's size can change with the
        // selection.
        drawCircle(
            color = selectorColor,
            radius = anchoredOffset.value.selectedRadius,
            center = center + anchoredOffset.value.selectedOffset,
            alpha = 0.7f,
        )

        // Only when namedAnchor is false is the white dot added, at the selector's center and on
        // top of the translucent disc.
        if (!namedAnchor.value) {
            drawCircle(
                color = Color.White,
                radius = selectedInnerDotRadius,
                center = center + anchoredOffset.value.selectedOffset,
                alpha = 0.8f,
            )
        }

        // Each pass places one outer label and, when present, one inner label at the same angle,
        // so the two rings line up along the same spokes.
        for (index in 0 until 12) {
            // 30° per step, shifted so that the first anchor sits at the top of the dial
            val radians = (index - 15) * (PI / 6)
            // index maps the twelve positions onto anchorPoints anchors by integer scaling. With
            // 60 anchors, position 1 gives 60 * 1 / 12 = 5, so labels fall on every fifth anchor;
            // with 12 anchors the mapping is one to one.
            drawAnchorText(
                label = label,
                selectedAnchor = selectedAnchor,
                selectorTextColor = selectorTextColor,
                inactiveTextColor = inactiveTextColor,
                isAnchorEnabled = isAnchorEnabled,
                enabledAlpha = enabledAlpha,
                disabledAlpha = disabledAlpha,
                scope = this,
                measurer = textMeasurer,
                center = center,
                index = anchorPoints * index / 12,
                textSizePx = textSizePx,
                radiusPx = outerRadiusPx,
                angle = radians,
            )

            if (innerAnchorPoints > 0) {
                // Inner anchor numbers continue after the outer ones. With 12 outer and 12 inner
                // anchors, position 3 maps to 12 + 12 * 3 / 12 = 15. minAlpha 0xCC keeps these
                // labels at 204 of 255 alpha or more, so a low disabledAlpha cannot fade them
                // below that floor.
                drawAnchorText(
                    label = label,
                    selectedAnchor = selectedAnchor,
                    selectorTextColor = selectorTextColor,
                    inactiveTextColor = inactiveTextColor,
                    isAnchorEnabled = isAnchorEnabled,
                    enabledAlpha = enabledAlpha,
                    disabledAlpha = disabledAlpha,
                    scope = this,
                    measurer = textMeasurer,
                    center = center,
                    index = anchorPoints + innerAnchorPoints * index / 12,
                    textSizePx = innerTextSizePx,
                    radiusPx = innerRadiusPx,
                    angle = radians,
                    minAlpha = 0xCC,
                )
            }
        }
    }

    /**
     * The selected label takes selectorTextColor. Alpha is the enabled or disabled fraction scaled
     * to 0–255, rounded, then raised to at least minAlpha. With the default of 0, outer labels
     * fade when their anchor is disabled.
     */
    @Suppress("LongParameterList")
    private fun drawAnchorText(
        label: (Int) -> String,
        selectedAnchor: MutableState<Int>,
        selectorTextColor: Color,
        inactiveTextColor: Color,
        isAnchorEnabled: (Int) -> Boolean,
        enabledAlpha: Float,
        disabledAlpha: Float,
        scope: DrawScope,
        measurer: TextMeasurer,
        center: Offset,
        index: Int,
        textSizePx: Float,
        radiusPx: Float,
        angle: Double,
        minAlpha: Int = 0,
    ) = scope.drawText(
        measurer,
        label(index),
        center.x,
        center.y,
        if (selectedAnchor.value == index) selectorTextColor else inactiveTextColor,
        textSizePx,
        angle.toFloat(),
        radiusPx,
        max(((if (isAnchorEnabled(index)) enabledAlpha else disabledAlpha) * 255f).roundToInt(), minAlpha),
    )
}
