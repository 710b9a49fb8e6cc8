package com.galravo.datetime.date

internal class YearPickerContentTypeFunction(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // Every index yields null, so all items share one content type; items[p1] still throws
        // when out of range.
        val contentType = items[p1].let { null }
        return contentType
    }
}
