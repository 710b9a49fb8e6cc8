/*
 * Hilt-injected view model that builds one main screen state from the injected settings and
 * database, running it in the database's own scope.
 */
package com.galravo.easytodo.controller.viewmodels

import androidx.lifecycle.ViewModel
import com.galravo.easytodo.core.app.AppSettings
import com.galravo.easytodo.database.AppDatabase
import com.galravo.easytodo.ui.components.main.DatabaseMainScreenState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    settings: AppSettings,
    database: AppDatabase
) : ViewModel() {
    /**
     * Built once when the view model is constructed, so the state lives as long as it does.
     */
    val state = DatabaseMainScreenState(
        settings = settings,
        database = database,
        scope = database.scope
    )
}
