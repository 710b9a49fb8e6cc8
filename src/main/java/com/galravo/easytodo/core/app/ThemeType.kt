/*
 * Theme choices whose System name supplies AppSettings' default theme string.
 */
package com.galravo.easytodo.core.app

enum class ThemeType {
    Light,
    Dark,
    System
}
