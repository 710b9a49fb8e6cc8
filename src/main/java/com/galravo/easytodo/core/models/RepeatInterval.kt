/*
 * Repeat intervals from None up to Year, with ordinals following declaration order.
 */
package com.galravo.easytodo.core.models

enum class RepeatInterval {
    None,
    Hour,
    Day,
    Week,
    Month,
    Year
}
