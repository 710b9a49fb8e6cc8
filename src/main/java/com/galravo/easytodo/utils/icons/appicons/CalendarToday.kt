package com.galravo.easytodo.utils.icons.appicons

import androidx.compose.ui.graphics.vector.ImageVector

import com.galravo.easytodo.utils.icons.AppIcons
import com.galravo.easytodo.utils.icons.calendarPlaceholder

/**
 * Plain placeholder, built once on first access and cached in _calendarToday.
 */
public val AppIcons.CalendarToday: ImageVector
    get() = _calendarToday ?: calendarPlaceholder("CalendarToday").also { _calendarToday = it }

/**
 * Null until CalendarToday is first read. Every later read returns this same instance.
 */
private var _calendarToday: ImageVector? = null
