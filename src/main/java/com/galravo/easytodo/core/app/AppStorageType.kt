/*
 * Storage choices saved by constant name, so renaming one orphans stored values.
 */
package com.galravo.easytodo.core.app

enum class AppStorageType {
    AppDatabase,
    InAppFileStorage
}
