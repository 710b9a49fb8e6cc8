package com.galravo.easytodo.controller

import androidx.lifecycle.ViewModelProvider
import com.galravo.easytodo.controller.viewmodels.MainViewModel
import com.galravo.easytodo.startMain
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Issue 4: MainActivity is injected from the one singleton graph and its view model is built by
 * Hilt's factory (it has constructor parameters, so no other factory could). The receivers' side of
 * the shared graph is checked in the reminder tests, where their broadcasts are sent.
 */
@RunWith(RobolectricTestRunner::class)
class HiltWiringTest {

    @Test
    fun mainActivityAndViewModelShareTheSingletons() {
        val activity = startMain()
        assertNotNull(activity.appState)
        assertNotNull(activity.qawazAds)
        assertNotNull(activity.reminderNotifier)
        // The instance `by viewModels()` created in onCreate, from the activity's store.
        val model = ViewModelProvider(activity)[MainViewModel::class.java]
        // The view model's state holds the same database singleton the activity was given.
        assertSame(activity.database, model.state.database)

        // A second activity gets the same singletons but a view model of its own.
        val second = startMain()
        // Singletons come from the application-wide graph, so every activity gets the same
        // instances.
        assertSame(activity.database, second.database)
        assertSame(activity.appState, second.appState)
        assertSame(activity.reminderNotifier, second.reminderNotifier)
        // View models live in each activity's own store, so the second activity has a new one.
        assertNotSame(model, ViewModelProvider(second)[MainViewModel::class.java])
    }
}
