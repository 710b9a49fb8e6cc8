/*
 * Key function that ignores its item and always returns null.
 */
package com.galravo.easytodo.ui.components.modal

object NoItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
