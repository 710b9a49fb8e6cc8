/*
 * Holds the key string for the settings preferences store.
 */
package com.galravo.easytodo.core

internal object AppConstants {
    const val SettingsPreferencesKey = "etd_settings"
}
