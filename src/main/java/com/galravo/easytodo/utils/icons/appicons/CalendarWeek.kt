package com.galravo.easytodo.utils.icons.appicons

import androidx.compose.ui.graphics.vector.ImageVector

import com.galravo.easytodo.utils.icons.AppIcons
import com.galravo.easytodo.utils.icons.calendarPlaceholder

/**
 * Plain placeholder, built once on first access and cached in _calendarWeek.
 */
public val AppIcons.CalendarWeek: ImageVector
    get() = _calendarWeek ?: calendarPlaceholder("CalendarWeek").also { _calendarWeek = it }

/**
 * Null until CalendarWeek is first read. Every later read returns this same instance.
 */
private var _calendarWeek: ImageVector? = null
