/*
 * Builds a vector image once and keeps it in a file-level variable, so every later read of the
 * AppIcons.Logo extension property returns the same instance. The getter checks that cache and
 * runs ImageVector.Builder only when the cache is empty. The builder adds six filled paths, all in
 * one solid color, then the getter stores the result and returns it. Each path is a sequence of
 * pen commands in viewport units. Relative commands offset from the current point, so the order of
 * commands inside a path fixes every later relative position.
 */
package com.galravo.easytodo.ui.utils.icons.appicons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.galravo.easytodo.utils.icons.AppIcons

/**
 * Stays null until the getter first runs, then holds the built vector. Nothing in this file resets
 * it, so building happens once per process unless other code in the file clears it.
 */
private var cachedLogo: ImageVector? = null

/**
 * The receiver is not read. The result depends only on cachedLogo, so every AppIcons reference
 * gets the same vector.
 */
val AppIcons.Logo: ImageVector
    get() {
        // A cache hit returns at once and skips the builder, which constructs six paths.
        if (cachedLogo != null) {
            return cachedLogo!!
        }
        // The viewport is 303.7 by 354.86 units and is drawn at 303 by 354 dp by default, so one
        // unit is about 0.998 dp (303 / 303.7 ≈ 0.9977). Coordinates in the paths below are
        // viewport units, not dp.
        cachedLogo = ImageVector.Builder(
            name = "Logo",
            defaultWidth = 303.dp,
            defaultHeight = 354.dp,
            viewportWidth = 303.7f,
            viewportHeight = 354.86f
        ).apply {
            // Stroke is null, so the stroke width, cap, join and miter arguments here and in the
            // later paths do not change what is drawn. Only the fill is visible. This path has an
            // outer sub-path and an inner one.
            path(
                fill = SolidColor(Color(0xFF2D419A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(103.34f, 120.56f)
                // Relative lines add to the current point: x goes from 103.34 to 80.34 while y
                // stays at 120.56.
                horizontalLineToRelative(-23.0f)
                curveToRelative(-1.0f, 0.0f, -1.51f, 0.44f, -1.51f, 1.32f)
                curveToRelative(0.0f, 2.11f, 1.14f, 4.11f, 3.44f, 6.0f)
                // The arc arguments are x radius, y radius, rotation, large-arc flag, sweep flag,
                // then the end offset. Flipping either flag picks a different arc between the same
                // two points.
                arcToRelative(11.49f, 11.49f, 0.0f, false, false, 7.4f, 2.81f)
                arcToRelative(17.22f, 17.22f, 0.0f, false, false, 5.2f, -0.91f)
                arcToRelative(16.92f, 16.92f, 0.0f, false, false, 4.71f, -2.22f)
                arcToRelative(5.13f, 5.13f, 0.0f, false, true, 2.63f, -1.17f)
                arcToRelative(3.34f, 3.34f, 0.0f, false, true, 2.5f, 1.56f)
                arcToRelative(5.21f, 5.21f, 0.0f, false, true, 1.22f, 3.22f)
                quadToRelative(0.0f, 3.53f, -4.4f, 6.79f)
                arcToRelative(29.05f, 29.05f, 0.0f, false, true, -17.92f, 5.81f)
                quadToRelative(-10.25f, 0.0f, -17.19f, -5.95f)
                // An absolute arcTo ends at a fixed point, (58.0, 119.09), whatever the relative
                // segments before it did. If an earlier relative segment changes, the gap to this
                // fixed end changes too.
                arcTo(25.0f, 25.0f, 0.0f, false, true, 58.0f, 119.09f)
                arcToRelative(23.73f, 23.73f, 0.0f, false, true, 5.0f, -14.74f)
                arcTo(26.19f, 26.19f, 0.0f, false, true, 73.94f, 95.9f)
                arcToRelative(27.51f, 27.51f, 0.0f, false, true, 10.8f, -2.1f)
                arcToRelative(24.25f, 24.25f, 0.0f, false, true, 15.77f, 5.27f)
                arcToRelative(21.17f, 21.17f, 0.0f, false, true, 5.27f, 6.25f)
                arcToRelative(16.4f, 16.4f, 0.0f, false, true, 2.3f, 8.0f)
                arcToRelative(9.35f, 9.35f, 0.0f, false, true, -1.32f, 5.2f)
                // This arc ends exactly at the start point (103.34, 120.56), so the close() below
                // adds a zero-length edge.
                arcTo(4.0f, 4.0f, 0.0f, false, true, 103.34f, 120.56f)
                close()
                // After close() the current point returns to the sub-path start (103.34, 120.56),
                // so this relative move lands at 81.66, 111.43. The sub-path's last arcTo returns to
                // that same point.
                moveToRelative(-21.68f, -9.13f)
                horizontalLineToRelative(4.93f)
                curveToRelative(2.08f, 0.0f, 3.13f, -1.0f, 3.13f, -2.88f)
                arcToRelative(6.14f, 6.14f, 0.0f, false, false, -1.52f, -4.3f)
                arcToRelative(5.09f, 5.09f, 0.0f, false, false, -4.0f, -1.66f)
                arcToRelative(5.0f, 5.0f, 0.0f, false, false, -4.3f, 2.15f)
                arcToRelative(6.76f, 6.76f, 0.0f, false, false, -1.46f, 4.05f)
                arcToRelative(2.54f, 2.54f, 0.0f, false, false, 0.7f, 2.0f)
                arcTo(4.0f, 4.0f, 0.0f, false, false, 81.66f, 111.43f)
                close()
            }
            // A single closed sub-path.
            path(
                fill = SolidColor(Color(0xFF2D419A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This shape's last arc returns exactly to this start point, so the close()
                // at the end adds no visible edge.
                moveTo(88.42f, 186.75f)
                // Moves down from y 186.75 to 203.25. The next arcTo then ends at the absolute
                // point (89.86, 208.0).
                verticalLineToRelative(16.5f)
                arcTo(7.56f, 7.56f, 0.0f, false, false, 89.86f, 208.0f)
                arcToRelative(4.47f, 4.47f, 0.0f, false, false, 3.69f, 1.86f)
                arcToRelative(11.22f, 11.22f, 0.0f, false, false, 5.0f, -1.76f)
                arcToRelative(2.84f, 2.84f, 0.0f, false, true, 1.46f, -0.44f)
                arcToRelative(2.69f, 2.69f, 0.0f, false, true, 2.15f, 1.42f)
                arcToRelative(5.31f, 5.31f, 0.0f, false, true, 1.0f, 3.07f)
                quadToRelative(0.0f, 3.0f, -3.32f, 5.82f)
                arcToRelative(25.08f, 25.08f, 0.0f, false, true, -16.8f, 5.9f)
                quadToRelative(-7.81f, 0.0f, -12.55f, -4.42f)
                arcToRelative(15.15f, 15.15f, 0.0f, false, true, -4.74f, -11.64f)
                // Jumps to the absolute y 185.28 and keeps x, so this edge's length depends on
                // where the segments before it left the point.
                verticalLineTo(185.28f)
                arcToRelative(2.24f, 2.24f, 0.0f, false, false, -0.26f, -1.39f)
                arcToRelative(2.26f, 2.26f, 0.0f, false, false, -1.4f, -0.27f)
                horizontalLineToRelative(-5.0f)
                curveToRelative(-0.95f, 0.0f, -1.55f, -0.15f, -1.81f, -0.46f)
                arcToRelative(3.87f, 3.87f, 0.0f, false, true, -0.39f, -2.18f)
                verticalLineToRelative(-2.14f)
                arcTo(2.46f, 2.46f, 0.0f, false, true, 58.0f, 176.69f)
                // A straight diagonal edge running 22.36 units right and 14.07 up, from the
                // absolute point (58.0, 176.69) set just above.
                lineToRelative(22.36f, -14.07f)
                arcToRelative(4.42f, 4.42f, 0.0f, false, true, 2.06f, -0.44f)
                horizontalLineToRelative(4.0f)
                arcToRelative(1.94f, 1.94f, 0.0f, false, true, 1.64f, 0.57f)
                arcToRelative(4.12f, 4.12f, 0.0f, false, true, 0.41f, 2.22f)
                verticalLineToRelative(6.59f)
                arcToRelative(2.69f, 2.69f, 0.0f, false, false, 0.47f, 1.9f)
                arcToRelative(3.0f, 3.0f, 0.0f, false, false, 2.0f, 0.44f)
                horizontalLineToRelative(9.0f)
                arcToRelative(3.0f, 3.0f, 0.0f, false, true, 2.34f, 0.66f)
                arcToRelative(4.88f, 4.88f, 0.0f, false, true, 0.54f, 2.81f)
                verticalLineToRelative(2.88f)
                arcToRelative(5.59f, 5.59f, 0.0f, false, true, -0.69f, 3.25f)
                arcToRelative(2.94f, 2.94f, 0.0f, false, true, -2.49f, 0.9f)
                // Absolute x 90.76 with y unchanged, so the edge stays horizontal whatever x it
                // starts from.
                horizontalLineTo(90.76f)
                arcToRelative(2.6f, 2.6f, 0.0f, false, false, -1.85f, 0.49f)
                arcTo(2.63f, 2.63f, 0.0f, false, false, 88.42f, 186.75f)
                close()
            }
            // A shape with an inner sub-path from (89.49, 266.35). The hole only shows if that
            // sub-path winds opposite to the outer one under NonZero fill.
            path(
                fill = SolidColor(Color(0xFF2D419A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outer sub-path starts and ends at (116.0, 241.79). Its final reflective quad
                // ends back on this point.
                moveTo(116.0f, 241.79f)
                verticalLineToRelative(44.58f)
                arcToRelative(22.66f, 22.66f, 0.0f, false, false, 0.31f, 4.88f)
                arcToRelative(4.25f, 4.25f, 0.0f, false, false, 1.79f, 2.1f)
                arcToRelative(9.0f, 9.0f, 0.0f, false, true, 2.36f, 2.15f)
                arcToRelative(4.0f, 4.0f, 0.0f, false, true, 0.61f, 2.25f)
                quadToRelative(0.0f, 3.9f, -7.86f, 5.95f)
                arcToRelative(56.82f, 56.82f, 0.0f, false, true, -14.16f, 1.81f)
                arcToRelative(3.0f, 3.0f, 0.0f, false, true, -2.0f, -0.46f)
                arcToRelative(3.86f, 3.86f, 0.0f, false, true, -0.61f, -2.22f)
                curveToRelative(-0.17f, -1.66f, -0.75f, -2.49f, -1.76f, -2.49f)
                arcToRelative(5.13f, 5.13f, 0.0f, false, false, -2.59f, 1.46f)
                arcTo(17.13f, 17.13f, 0.0f, false, true, 81.0f, 305.85f)
                arcToRelative(19.55f, 19.55f, 0.0f, false, true, -13.63f, -5.61f)
                arcToRelative(27.86f, 27.86f, 0.0f, false, true, -5.76f, -7.77f)
                arcToRelative(25.11f, 25.11f, 0.0f, false, true, -2.93f, -11.57f)
                arcToRelative(25.61f, 25.61f, 0.0f, false, true, 3.81f, -13.28f)
                arcToRelative(23.69f, 23.69f, 0.0f, false, true, 9.57f, -9.08f)
                arcToRelative(21.59f, 21.59f, 0.0f, false, true, 10.0f, -2.64f)
                arcToRelative(20.32f, 20.32f, 0.0f, false, true, 10.16f, 2.54f)
                arcToRelative(2.72f, 2.72f, 0.0f, false, false, 1.17f, 0.39f)
                // Relative quad with its control point at (0, 0), which is the current point
                // itself, so it ends 4.2 units up and 1.56 right.
                quadToRelative(1.56f, 0.0f, 1.56f, -4.2f)
                arcToRelative(4.0f, 4.0f, 0.0f, false, false, -0.85f, -2.76f)
                arcToRelative(6.85f, 6.85f, 0.0f, false, false, -3.0f, -1.63f)
                // Absolute cubic ending at (88.0, 246.82). The next relative quad is measured from
                // there.
                curveTo(89.0f, 249.59f, 88.0f, 248.45f, 88.0f, 246.82f)
                quadToRelative(0.0f, -3.57f, 7.08f, -5.57f)
                quadToRelative(12.5f, -3.47f, 16.75f, -3.46f)
                // reflectiveQuadTo mirrors the previous quad's control point about the current
                // point, so changing that quad also changes the shape of this segment.
                reflectiveQuadTo(116.0f, 241.79f)
                close()
                // Starts the inner sub-path. Only the new moveTo separates it from the outer
                // shape; both share this path's fill and fill type.
                moveTo(89.49f, 266.35f)
                quadToRelative(-3.17f, 0.0f, -5.0f, 3.37f)
                curveToRelative(-1.66f, 3.0f, -2.49f, 6.93f, -2.49f, 11.82f)
                quadToRelative(0.0f, 6.63f, 2.4f, 10.0f)
                arcTo(5.38f, 5.38f, 0.0f, false, false, 89.0f, 294.0f)
                quadToRelative(3.18f, 0.0f, 4.62f, -3.69f)
                // The reflected control point comes from the quad just before, so these two lines
                // must be edited together.
                reflectiveQuadToRelative(1.44f, -11.89f)
                quadToRelative(0.0f, -7.52f, -1.71f, -10.0f)
                // Ends exactly at the inner start point (89.49, 266.35), so close() adds no
                // visible edge.
                arcTo(4.6f, 4.6f, 0.0f, false, false, 89.49f, 266.35f)
                close()
            }
            // A single closed sub-path. Tracing it, the end lands back on its start, (203.9,
            // 106.43).
            path(
                fill = SolidColor(Color(0xFF2D419A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(203.9f, 106.43f)
                horizontalLineTo(177.58f)
                // Every point lies within 0.08 units of the current y, so this cubic draws an
                // almost straight edge 20 units to the left, from x 177.58 to 157.58.
                curveToRelative(-6.66f, 0.0f, -13.32f, -0.08f, -20.0f, 0.0f)
                arcToRelative(7.0f, 7.0f, 0.0f, false, false, -7.0f, 6.06f)
                arcToRelative(6.88f, 6.88f, 0.0f, false, false, 4.49f, 7.54f)
                arcToRelative(14.89f, 14.89f, 0.0f, false, false, 4.38f, 0.5f)
                // The control point (44.23, 0) sits on the line to (88.48, 0), so this quad draws
                // a straight horizontal edge. It runs from x 159.45 to 247.93.
                quadToRelative(44.23f, 0.0f, 88.48f, 0.0f)
                arcToRelative(17.44f, 17.44f, 0.0f, false, false, 3.15f, -0.21f)
                arcToRelative(7.0f, 7.0f, 0.0f, false, false, 0.67f, -13.52f)
                arcToRelative(14.18f, 14.18f, 0.0f, false, false, -3.75f, -0.38f)
                // The control x 225.95 is the midpoint of 248.0 and 203.9, so this quad is a
                // near-straight edge back to the start.
                quadTo(225.95f, 106.41f, 203.9f, 106.43f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF2D419A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Tracing the commands, the last curve ends near (247.24, 186.38), not at this
                // start point.
                moveTo(203.83f, 186.41f)
                horizontalLineTo(172.12f)
                curveToRelative(-5.0f, 0.0f, -9.94f, -0.1f, -14.9f, 0.05f)
                arcToRelative(6.74f, 6.74f, 0.0f, false, false, -6.7f, 6.67f)
                arcToRelative(7.0f, 7.0f, 0.0f, false, false, 6.13f, 7.26f)
                arcToRelative(16.42f, 16.42f, 0.0f, false, false, 2.53f, 0.09f)
                horizontalLineToRelative(89.11f)
                arcTo(10.62f, 10.62f, 0.0f, false, false, 252.0f, 200.0f)
                arcToRelative(6.91f, 6.91f, 0.0f, false, false, 4.64f, -7.44f)
                arcToRelative(6.82f, 6.82f, 0.0f, false, false, -6.23f, -6.13f)
                curveToRelative(-1.0f, -0.1f, -2.12f, -0.05f, -3.17f, -0.05f)
                // From about (247.24, 186.38), close() draws a straight edge back to (203.83,
                // 186.41), roughly 43.4 units long. That edge forms the top side of the shape.
                close()
            }
            path(
                fill = SolidColor(Color(0xFF2D419A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The last path is a single sub-path. Its final reflective curve ends near
                // (158.76, 280.58).
                moveTo(203.48f, 280.56f)
                // The control point lies on the chord, so this quad draws a straight edge of 45
                // units, ending at (248.48, 280.56).
                quadToRelative(22.52f, 0.0f, 45.0f, 0.0f)
                arcToRelative(8.47f, 8.47f, 0.0f, false, false, 5.41f, -1.4f)
                arcToRelative(7.22f, 7.22f, 0.0f, false, false, 2.51f, -7.93f)
                curveToRelative(-1.0f, -3.0f, -3.69f, -4.74f, -7.47f, -4.74f)
                // An absolute horizontal edge from about x 248.93 to 158.57, about 90.4 units
                // long.
                horizontalLineTo(158.57f)
                curveToRelative(-4.94f, 0.0f, -8.0f, 2.71f, -8.07f, 7.0f)
                // Mirrors the control point of the curve just before to round the left end of the
                // bar, so the two lines must be edited together.
                reflectiveCurveToRelative(3.12f, 7.08f, 8.26f, 7.09f)
                // Closes with a straight edge of about 44.7 units, from (158.76, 280.58) back to
                // (203.48, 280.56).
                close()
            }
        }.build()
        // Non-null here because it was assigned above in this same call. The !! only fails if
        // cachedLogo is cleared between that assignment and this read.
        return cachedLogo!!
    }
