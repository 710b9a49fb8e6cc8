package com.galravo.datetime.date

/**
 * Adapts an item-aware key to the index-only form; p1 must index into items.
 */
internal class YearPickerKeyFunction(private val key: (Int, Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key.invoke(p1, items[p1])
    }
}
