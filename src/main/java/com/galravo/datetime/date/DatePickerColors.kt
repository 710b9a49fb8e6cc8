package com.galravo.datetime.date

import androidx.compose.ui.graphics.Color

/**
 * Colours of the day and year items: a selected item is drawn on selectedBackgroundColor, the
 * others on no background.
 */
internal class DatePickerColors(
    private val selectedBackgroundColor: Color,
    private val selectedTextColor: Color,
    private val unselectedTextColor: Color,
) {

    /**
     * Unselected items are transparent, so the surface behind them shows through.
     */
    fun backgroundColor(selected: Boolean): Color =
        if (selected) selectedBackgroundColor else Color.Transparent

    /**
     * The text colour pairs with backgroundColor, so a selected item stays readable on its fill.
     */
    fun textColor(selected: Boolean): Color =
        if (selected) selectedTextColor else unselectedTextColor

}
