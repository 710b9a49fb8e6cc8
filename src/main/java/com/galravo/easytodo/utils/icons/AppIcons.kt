package com.galravo.easytodo.utils.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holder for the app's own icons; each icon is an extension property in the appicons package.
 */
object AppIcons

/**
 * Plain placeholder shared by CalendarMonth, CalendarToday and CalendarWeek: the calendar frame of
 * CalendarYear without its figure.
 */
internal fun calendarPlaceholder(name: String): ImageVector = ImageVector.Builder(
    name = name,
    defaultWidth = 18.0.dp,
    defaultHeight = 20.0.dp,
    viewportWidth = 18.0f,
    viewportHeight = 20.0f,
).apply {
    path(fill = SolidColor(Color(0xFF000000)), pathFillType = PathFillType.EvenOdd) {
        // Inner window, then the outline with the binding tabs; the even-odd fill keeps the window
        // empty.
        moveTo(16.0f, 18.0f)
        // The window spans x 2 to 16 and y 7 to 18. That leaves a 2-unit border at the sides and
        // bottom, and the solid band above y 7 forms the header.
        lineTo(2.0f, 18.0f)
        lineTo(2.0f, 7.0f)
        lineTo(16.0f, 7.0f)
        close()
        moveTo(3.0f, 0.0f)
        lineTo(3.0f, 2.0f)
        lineTo(2.0f, 2.0f)
        // Each corner is a cubic curve spanning 2 units, rounding the outline with a radius of
        // about 2.
        curveTo(0.9f, 2.0f, 0.0f, 2.9f, 0.0f, 4.0f)
        lineTo(0.0f, 18.0f)
        curveTo(0.0f, 19.1f, 0.9f, 20.0f, 2.0f, 20.0f)
        lineTo(16.0f, 20.0f)
        curveTo(17.1f, 20.0f, 18.0f, 19.1f, 18.0f, 18.0f)
        lineTo(18.0f, 4.0f)
        curveTo(18.0f, 2.9f, 17.1f, 2.0f, 16.0f, 2.0f)
        lineTo(15.0f, 2.0f)
        // The two tabs, x 3 to 5 and x 13 to 15, rise from the frame's top at y 2 to the viewport
        // edge at y 0.
        lineTo(15.0f, 0.0f)
        lineTo(13.0f, 0.0f)
        lineTo(13.0f, 2.0f)
        lineTo(5.0f, 2.0f)
        lineTo(5.0f, 0.0f)
        close()
    }
}.build()
