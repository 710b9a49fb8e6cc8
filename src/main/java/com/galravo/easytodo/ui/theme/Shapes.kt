package com.galravo.easytodo.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Despite the name, the radius is a modest 8dp applied to every corner.
 */
val insaneRoundedShape = RoundedCornerShape(8.dp)
