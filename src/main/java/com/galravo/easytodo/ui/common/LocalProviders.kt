/*
 * Declares static composition locals for the database, the reminder notifier and the app state.
 * Each default evaluates null!!, so reading one with no provider above it throws a
 * NullPointerException.
 */
package com.galravo.easytodo.ui.common

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.galravo.easytodo.controller.AppState
import com.galravo.easytodo.controller.ReminderNotifier
import com.galravo.easytodo.database.AppDatabase

val LocalAppDatabase: ProvidableCompositionLocal<AppDatabase> = staticCompositionLocalOf {
	null!!
}

val LocalReminderNotifier: ProvidableCompositionLocal<ReminderNotifier> = staticCompositionLocalOf {
	null!!
}

val LocalAppState: ProvidableCompositionLocal<AppState> = staticCompositionLocalOf {
	null!!
}
