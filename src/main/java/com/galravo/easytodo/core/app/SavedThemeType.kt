/*
 * Theme choices persisted by constant name, mirroring ThemeType one for one.
 */
package com.galravo.easytodo.core.app

enum class SavedThemeType {
    Light,
    Dark,
    System
}
