package com.galravo.easytodo.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * The radius is 8dp, applied to every corner.
 */
val roundedShape = RoundedCornerShape(8.dp)
