package com.galravo.datetime.time

import androidx.compose.ui.geometry.Offset

/**
 * Where the clock hand points, relative to the clock's centre: the hand's line ends at lineOffset,
 * at the edge of the selection disc of selectedRadius centred on selectedOffset.
 */
internal data class SelectedOffset(
    val lineOffset: Offset = Offset.Zero,
    val selectedOffset: Offset = Offset.Zero,
    val selectedRadius: Float = 0f,
)
