/*
 * Maps each TaskPriority to a display colour and a string resource. Both use exhaustive when
 * expressions, so a new priority must be added to each.
 */
package com.galravo.easytodo.core.models

import androidx.compose.ui.graphics.Color
import com.galravo.easytodo.R

val TaskPriority.color: Color?
    get() = when (this) {
        TaskPriority.Urgent -> Color(0xfff34449)
        TaskPriority.High -> Color(0xfff55d1e)
        TaskPriority.Medium -> Color(0xfffd9800)
        TaskPriority.Low -> Color(0xff6d6c6c)
        // NoPriority has no colour, so callers must handle null.
        TaskPriority.NoPriority -> null
    }

val TaskPriority.textRes: Int
    get() = when (this) {
        TaskPriority.Urgent -> R.string.urgent
        TaskPriority.High -> R.string.high
        TaskPriority.Medium -> R.string.medium
        TaskPriority.Low -> R.string.low
        TaskPriority.NoPriority -> R.string.no_priority
    }
