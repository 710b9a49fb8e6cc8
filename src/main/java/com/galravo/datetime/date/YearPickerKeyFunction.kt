package com.galravo.datetime.date

/**
 * Adapts an item-aware key to the index-only form; index must lie within items.
 */
internal class YearPickerKeyFunction(private val key: (Int, Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
