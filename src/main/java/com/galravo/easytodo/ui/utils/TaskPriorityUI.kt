/*
 * Maps each TaskPriority to a display colour and a label string resource, as extension properties,
 * so UI code can style a priority without branching on it.
 */
package com.galravo.easytodo.ui.utils

import androidx.compose.ui.graphics.Color
import com.galravo.easytodo.core.models.TaskPriority
import com.galravo.easytodo.ui.Res
import dev.icerock.moko.resources.StringResource

val TaskPriority.color: Color?
    get() = when (this) {
        TaskPriority.Urgent -> Color(0xFFF34449)
        TaskPriority.High -> Color(0xFFF55D1E)
        TaskPriority.Medium -> Color(0xFFFD9800)
        TaskPriority.Low -> Color(0xFF6D6C6C)
        // There is no colour for an unprioritised task, so the property is nullable and callers
        // must handle null.
        TaskPriority.NoPriority -> null
    }

val TaskPriority.textRes: StringResource
    get() = when (this) {
        TaskPriority.Urgent -> Res.strings.urgent
        TaskPriority.High -> Res.strings.high
        TaskPriority.Medium -> Res.strings.medium
        TaskPriority.Low -> Res.strings.low
        TaskPriority.NoPriority -> Res.strings.no_priority
    }
