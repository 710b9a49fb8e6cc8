/*
 * Declares static composition locals for the main screen state and the app settings. Reading
 * either with no provider above it throws IllegalStateException with the given message.
 */
package com.galravo.easytodo.ui.common

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.galravo.easytodo.core.app.AppSettings
import com.galravo.easytodo.ui.components.main.MainScreenState

val LocalMainScreenState: ProvidableCompositionLocal<MainScreenState> =
	staticCompositionLocalOf {
		throw IllegalStateException("main screen state not provided")
	}

val LocalAppSettings: ProvidableCompositionLocal<AppSettings> =
	staticCompositionLocalOf { throw IllegalStateException(" settings weren't provided") }
