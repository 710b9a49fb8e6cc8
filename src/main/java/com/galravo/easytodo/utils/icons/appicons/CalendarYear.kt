/*
 * Builds a black filled vector image on first access and keeps it in a file-private field, so
 * later reads return the same ImageVector. The getter returns the stored value if there is one;
 * otherwise it runs the builder with four filled paths and stores the result. The first path is a
 * rounded frame with two top tabs. The other three are separate small shapes inside the lower
 * area, roughly x 3 to 15 and y 9.4 to 15.
 */
package com.galravo.easytodo.utils.icons.appicons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.galravo.easytodo.utils.icons.AppIcons

public val AppIcons.CalendarYear: ImageVector
    get() {
        // The `!!` is required because a mutable top-level var cannot be smart-cast to non-null
        // after a null check.
        if (_calendarYear != null) {
            return _calendarYear!!
        }
        // The viewport matches the default size in dp, so one path unit is one dp at default size.
        // For example, the point (16, 18) sits 16dp from the left and 18dp from the top.
        _calendarYear = ImageVector.Builder(
            name = "CalendarYear",
            defaultWidth = 18.0.dp,
            defaultHeight = 20.0.dp,
            viewportWidth = 18.0f,
            viewportHeight = 20.0f,
        ).apply {
            // Every path here uses a solid black fill with no stroke, so the stroke width, cap,
            // join and miter values have no visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // This rectangle, from x 2 to 16 and y 7 to 18, is wound opposite to the outline
                // that follows. Under NonZero it becomes a hole, leaving a border plus a solid
                // band from y 2 to 7.
                moveTo(16.0f, 18.0f)
                lineTo(2.0f, 18.0f)
                lineTo(2.0f, 7.0f)
                lineTo(16.0f, 7.0f)
                // The outline starts at the right tab. Tabs at x 3 to 5 and x 13 to 15 rise to y
                // 0, while the edge between them stays at y 2. The subpath is never closed
                // explicitly; filling joins it back to (13, 0).
                moveTo(13.0f, 0.0f)
                lineTo(13.0f, 2.0f)
                lineTo(5.0f, 2.0f)
                lineTo(5.0f, 0.0f)
                lineTo(3.0f, 0.0f)
                lineTo(3.0f, 2.0f)
                lineTo(2.0f, 2.0f)
                // Radius 2, no rotation, small arc, sweep false: this goes from (2, 2) to (0, 4)
                // to round the top-left corner, and the later arcs round the other corners the
                // same way.
                arcTo(2.0f, 2.0f, 0.0f, false, false, 0.0f, 4.0f)
                lineTo(0.0f, 18.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, false, 2.0f, 20.0f)
                lineTo(16.0f, 20.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, false, 18.0f, 18.0f)
                lineTo(18.0f, 4.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, false, 16.0f, 2.0f)
                lineTo(15.0f, 2.0f)
                lineTo(15.0f, 0.0f)
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // close() joins the last point back to this start, making the shape a closed
                // filled region.
                moveTo(3.48f, 14.07f)
                arcTo(2.21f, 2.21f, 0.0f, false, false, 4.63f, 14.41f)
                arcTo(1.0f, 1.0f, 0.0f, false, false, 5.8f, 13.36f)
                curveTo(5.8f, 12.6f, 5.13f, 12.27f, 4.46f, 12.27f)
                lineTo(4.07f, 12.27f)
                lineTo(4.07f, 11.72f)
                lineTo(4.46f, 11.72f)
                curveTo(4.97f, 11.72f, 5.61f, 11.45f, 5.61f, 10.8f)
                arcTo(0.8f, 0.8f, 0.0f, false, false, 4.7f, 10.0f)
                arcTo(1.81f, 1.81f, 0.0f, false, false, 3.7f, 10.36f)
                lineTo(3.52f, 9.83f)
                arcTo(2.35f, 2.35f, 0.0f, false, true, 4.87f, 9.41f)
                arcTo(1.31f, 1.31f, 0.0f, false, true, 6.35f, 10.71f)
                arcTo(1.33f, 1.33f, 0.0f, false, true, 5.35f, 11.98f)
                lineTo(5.35f, 11.98f)
                arcTo(1.4f, 1.4f, 0.0f, false, true, 6.5f, 13.38f)
                arcTo(1.67f, 1.67f, 0.0f, false, true, 4.63f, 15.0f)
                arcTo(2.46f, 2.46f, 0.0f, false, true, 3.29f, 14.63f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                moveTo(10.36f, 10.0f)
                arcTo(2.52f, 2.52f, 0.0f, false, false, 9.83f, 10.0f)
                arcTo(2.17f, 2.17f, 0.0f, false, false, 8.0f, 12.0f)
                lineTo(8.0f, 12.0f)
                arcTo(1.53f, 1.53f, 0.0f, false, true, 9.25f, 11.38f)
                arcTo(1.58f, 1.58f, 0.0f, false, true, 10.82f, 13.13f)
                arcTo(1.79f, 1.79f, 0.0f, false, true, 9.14f, 15.0f)
                curveTo(8.0f, 15.0f, 7.31f, 14.1f, 7.31f, 12.69f)
                arcTo(3.52f, 3.52f, 0.0f, false, true, 8.19f, 10.24f)
                arcTo(2.75f, 2.75f, 0.0f, false, true, 9.85f, 9.44f)
                arcTo(3.53f, 3.53f, 0.0f, false, true, 10.36f, 9.44f)
                close()
                // This second subpath is wound opposite to the first, so NonZero cuts it out as an
                // inner hole.
                moveTo(10.16f, 13.13f)
                curveTo(10.16f, 12.36f, 9.73f, 11.89f, 9.09f, 11.89f)
                arcTo(1.18f, 1.18f, 0.0f, false, false, 8.09f, 12.56f)
                arcTo(0.72f, 0.72f, 0.0f, false, false, 8.02f, 12.88f)
                curveTo(8.02f, 13.78f, 8.42f, 14.44f, 9.15f, 14.44f)
                // The first control point is the previous curve's second control point (8.42,
                // 14.44) reflected through the current point (9.15, 14.44), which gives (9.88,
                // 14.44).
                reflectiveCurveTo(10.16f, 13.91f, 10.16f, 13.13f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                moveTo(14.58f, 10.1f)
                lineTo(12.58f, 10.1f)
                lineTo(12.39f, 11.5f)
                arcTo(2.21f, 2.21f, 0.0f, false, true, 12.81f, 11.5f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 13.92f, 11.8f)
                arcTo(1.55f, 1.55f, 0.0f, false, true, 14.66f, 13.19f)
                arcTo(1.83f, 1.83f, 0.0f, false, true, 12.76f, 15.0f)
                arcTo(2.38f, 2.38f, 0.0f, false, true, 11.47f, 14.66f)
                lineTo(11.64f, 14.1f)
                arcTo(2.2f, 2.2f, 0.0f, false, false, 12.75f, 14.4f)
                arcTo(1.16f, 1.16f, 0.0f, false, false, 14.0f, 13.24f)
                curveTo(14.0f, 12.53f, 13.55f, 12.03f, 12.52f, 12.03f)
                arcTo(4.41f, 4.41f, 0.0f, false, false, 11.8f, 12.09f)
                lineTo(12.13f, 9.48f)
                lineTo(14.61f, 9.48f)
                close()
            }
        }.build()
        // The value is non-null here because it was assigned just above; `!!` is still needed for
        // the same smart-cast reason.
        return _calendarYear!!
    }

/**
 * Stays null until the getter first runs. Only that getter writes it, since the field is private
 * to this file.
 */
private var _calendarYear: ImageVector? = null
