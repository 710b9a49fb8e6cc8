package com.galravo.easytodo.utils.icons.appicons

import androidx.compose.ui.graphics.vector.ImageVector

import com.galravo.easytodo.utils.icons.AppIcons
import com.galravo.easytodo.utils.icons.calendarPlaceholder

/**
 * Plain placeholder, built once on first access and cached in _calendarMonth.
 */
public val AppIcons.CalendarMonth: ImageVector
    get() = _calendarMonth ?: calendarPlaceholder("CalendarMonth").also { _calendarMonth = it }

/**
 * Null until CalendarMonth is first read. Every later read returns this same instance.
 */
private var _calendarMonth: ImageVector? = null
