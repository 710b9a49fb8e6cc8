/*
 * Shows the chosen time as hour and minute labels beside AM and PM buttons, above a clock face
 * that is either the twelve-hour face or the sixty-minute face. TimePicker keeps the hour (0 to
 * 23), the minute and which face is shown. Every change goes through its local change function,
 * which stores both fields and reports a LocalTime. ClockLayout turns touches into anchor indices:
 * updateAnchor maps a position to an anchor and moves the hand. The drag and tap detectors share
 * updateAnchor and the dragSuccess flag, and a lift calls onLift.
 */
package com.galravo.datetime.time

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Width and height of the clock face.
 */
private val ClockSize = 256.dp

/**
 * Picks a time of day on a clock face, starting from the current time: the hand is dragged or
 * tapped to the hour, and lifting it there turns the face to the minutes. AM and PM choose the
 * half of the day. Every change is passed to onTimeChange.
 */
@Composable
fun TimePicker(onTimeChange: (LocalTime) -> Unit) {
    // Read once on the first composition: the picker starts at the current local hour and minute
    // and does not follow the clock afterwards.
    val start = remember { Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time }
    var hour by remember { mutableStateOf(start.hour) }
    var minute by remember { mutableStateOf(start.minute) }
    var minuteFace by remember { mutableStateOf(false) }

    // Both fields are set first, so the reported LocalTime is built from the new values; the hour
    // must stay in 0..23 and the minute in 0..59, or LocalTime throws.
    fun change(newHour: Int, newMinute: Int) {
        hour = newHour
        minute = newMinute
        onTimeChange(LocalTime(hour, minute))
    }

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Tapping the hour brings back the hour face; the label of the face on show takes the
            // primary colour.
            Text(
                text = ClockHourLabel(hour % 12),
                modifier = Modifier.clickable { minuteFace = false }.padding(4.dp),
                color = if (minuteFace) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.displaySmall,
            )
            Text(
                text = ":",
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.displaySmall,
            )
            Text(
                text = minute.toString().padStart(2, '0'),
                modifier = Modifier.clickable { minuteFace = true }.padding(4.dp),
                color = if (minuteFace) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.displaySmall,
            )
            Column {
                // Moves to the same clock hour in the morning, so 15 becomes 3; when the time is
                // already before noon, nothing changes and nothing is reported.
                TextButton(onClick = { if (hour >= 12) change(hour - 12, minute) }) {
                    Text(
                        text = "AM",
                        color = if (hour < 12) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground,
                    )
                }
                // The reverse case: 3 becomes 15, and 0 (midnight) becomes 12 (noon).
                TextButton(onClick = { if (hour < 12) change(hour + 12, minute) }) {
                    Text(
                        text = "PM",
                        color = if (hour >= 12) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Hours: anchor 0 at the top is 12 o'clock, the afternoon adds 12. Minutes: one anchor a
        // minute, labelled every five.
        if (!minuteFace) {
            // An hour anchor runs from 0 to 11, and onAnchorChange adds 12 in the afternoon:
            // anchor 3 at hour 15 keeps 15, and anchor 0 at hour 14 gives 12. Lifting the finger
            // on an hour switches to the minute face.
            ClockLayout(
                anchorPoints = 12,
                label = ClockHourLabel,
                startAnchor = hour % 12,
                isNamedAnchor = { true },
                onAnchorChange = { change(it + if (hour >= 12) 12 else 0, minute) },
                onLift = { minuteFace = true },
            )
        } else {
            // No onLift is passed here, so lifting the finger on a minute leaves the minute face
            // showing.
            ClockLayout(
                anchorPoints = 60,
                label = { it.toString().padStart(2, '0') },
                startAnchor = minute,
                isNamedAnchor = { it % 5 == 0 },
                onAnchorChange = { change(hour, it) },
            )
        }
    }
}

/**
 * A clock face of anchorPoints anchors round the outer ring (and innerAnchorPoints round an inner
 * ring, numbered after the outer ones). A press or drag on the face moves the hand to the nearest
 * anchor and reports it; lifting the finger on an anchor calls onLift.
 */
@Composable
internal fun ClockLayout(
    anchorPoints: Int,
    innerAnchorPoints: Int = 0,
    label: (Int) -> String,
    startAnchor: Int,
    isNamedAnchor: (Int) -> Boolean,
    onAnchorChange: (Int) -> Unit = NoOpIntConsumer,
    isAnchorEnabled: (Int) -> Boolean = ClockAllowAll,
    onLift: () -> Unit = NoOpAction,
) {
    val colors = MaterialTheme.colorScheme
    val textMeasurer = rememberTextMeasurer()
    // The pointer handlers restart only when the anchor counts change. rememberUpdatedState lets
    // them call the newest callbacks; otherwise they would keep the first lambdas, which capture
    // an old hour.
    val currentOnAnchorChange by rememberUpdatedState(onAnchorChange)
    val currentOnLift by rememberUpdatedState(onLift)

    with(LocalDensity.current) {
        // With ClockSize at 256dp, the face radius is 128dp. The outer ring lies at 104dp, the
        // inner ring at 64dp, and the line between them for touches lies halfway, at 84dp.
        val faceRadiusPx = (ClockSize / 2).toPx()
        val center = Offset(faceRadiusPx, faceRadiusPx)
        val outerRadiusPx = faceRadiusPx - 24.dp.toPx()
        val innerRadiusPx = outerRadiusPx - 40.dp.toPx()
        val selectedRadiusPx = 20.dp.toPx()
        val innerSelectedRadiusPx = 16.dp.toPx()

        // The hand of an anchor: anchor 0 of a ring points up, the rest follow clockwise.
        fun selectedOffsetOf(anchor: Int): SelectedOffset {
            // Anchors numbered from anchorPoints upward belong to the inner ring and count from 0
            // there. With 12 outer anchors, anchor 3 gives 3 * 2π / 12 - π/2 = 0, which points
            // right, and the line ends 104 - 20 = 84dp out, where the 20dp disc begins.
            val inner = anchor >= anchorPoints
            val points = if (inner) innerAnchorPoints else anchorPoints
            val radius = if (inner) innerRadiusPx else outerRadiusPx
            val selectedRadius = if (inner) innerSelectedRadiusPx else selectedRadiusPx
            val angle = (if (inner) anchor - anchorPoints else anchor) * 2 * PI / points - PI / 2
            val direction = Offset(cos(angle).toFloat(), sin(angle).toFloat())
            return SelectedOffset(
                lineOffset = direction * (radius - selectedRadius),
                selectedOffset = direction * radius,
                selectedRadius = selectedRadius,
            )
        }

        // These remember calls take no keys, so startAnchor is read only when this layout enters
        // composition. The two faces are separate call sites in TimePicker, so switching faces
        // starts fresh state.
        val selectedAnchor = remember { mutableStateOf(startAnchor) }
        val anchoredOffset = remember { mutableStateOf(selectedOffsetOf(startAnchor)) }
        val namedAnchor = remember { mutableStateOf(isNamedAnchor(startAnchor)) }
        // Passed to both the drag handler and the tap handler, which share it.
        val dragSuccess = remember { mutableStateOf(false) }

        // True when the position is on the face at an enabled anchor, which then becomes the
        // selected one.
        val updateAnchor: (Offset) -> Boolean = { position ->
            val diff = position - center
            val distance = diff.getDistance()
            if (distance > faceRadiusPx) {
                // A touch beyond the face radius is ignored and leaves the selection as it was.
                false
            } else {
                // The inner ring is chosen only when it has anchors and the touch is nearer the
                // centre than the midpoint of the two rings.
                val inner = innerAnchorPoints > 0 && distance < (outerRadiusPx + innerRadiusPx) / 2
                val points = if (inner) innerAnchorPoints else anchorPoints
                // Angle from the top of the face, clockwise, in 0 until 2π
                val angle = (atan2(diff.y.toDouble(), diff.x.toDouble()) + PI / 2 + 2 * PI) % (2 * PI)
                // With 12 points, a touch straight to the left gives atan2 = π, so (π + π/2 + 2π)
                // % 2π = 1.5π, which is anchor 9. A touch just left of the top rounds to 12, which
                // % 12 turns back into 0. Inner anchors get anchorPoints added back.
                val anchor = (angle / (2 * PI) * points).roundToInt() % points + if (inner) anchorPoints else 0
                // A disabled anchor changes no state and returns false.
                isAnchorEnabled(anchor).also { enabled ->
                    if (enabled) {
                        selectedAnchor.value = anchor
                        anchoredOffset.value = selectedOffsetOf(anchor)
                        namedAnchor.value = isNamedAnchor(anchor)
                        currentOnAnchorChange(anchor)
                    }
                }
            }
        }

        // Drag and tap detection run in separate pointerInput blocks keyed on the anchor counts,
        // and both restart with that composition's updateAnchor when the counts change. The drawer
        // receives the state holders themselves, not their values, together with the geometry
        // worked out above.
        Canvas(
            modifier = Modifier
                .size(ClockSize)
                .pointerInput(anchorPoints, innerAnchorPoints) {
                    detectClockDrag(dragSuccess, { currentOnLift() }, updateAnchor)
                }
                .pointerInput(anchorPoints, innerAnchorPoints) {
                    detectTapGestures(onPress = { handleTapPress(it, updateAnchor, dragSuccess) { currentOnLift() } })
                },
            onDraw = ClockFaceDrawer(
                clockBackgroundColor = colors.surfaceVariant,
                faceRadiusPx = faceRadiusPx,
                center = center,
                selectorColor = colors.primary,
                centerCircleRadius = 4.dp.toPx(),
                anchoredOffset = anchoredOffset,
                selectedLineWidth = 2.dp.toPx(),
                namedAnchor = namedAnchor,
                selectedInnerDotRadius = 2.dp.toPx(),
                anchorPoints = anchorPoints,
                textSizePx = 16.sp.toPx(),
                outerRadiusPx = outerRadiusPx,
                innerAnchorPoints = innerAnchorPoints,
                innerTextSizePx = 12.sp.toPx(),
                innerRadiusPx = innerRadiusPx,
                label = label,
                selectedAnchor = selectedAnchor,
                selectorTextColor = colors.onPrimary,
                inactiveTextColor = colors.onSurface,
                isAnchorEnabled = isAnchorEnabled,
                enabledAlpha = 1f,
                disabledAlpha = 0.38f,
                textMeasurer = textMeasurer,
            ),
        )
    }
}
