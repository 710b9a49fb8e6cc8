package com.galravo.datetime.date

internal class YearPickerContentTypeFunction(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Every index yields null, so all items share one content type; items[index] still throws
        // when out of range.
        return items[index].let { null }
    }
}
