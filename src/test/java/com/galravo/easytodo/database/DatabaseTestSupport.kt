package com.galravo.easytodo.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.galravo.easytodo.controller.modules.AppDatabaseProvider
import com.galravo.easytodo.controller.modules.AppSettingsProvider
import com.galravo.easytodo.controller.modules.CoroutineScopeProvider
import com.galravo.easytodo.core.models.TaskList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

internal val appContext: Context get() = ApplicationProvider.getApplicationContext()

/**
 * Builds an AppDatabase with the calls the Hilt graph makes and waits for its initialization
 * listener; returns it with the schema version the file reported.
 */
internal fun openAppDatabase(): Pair<AppDatabase, Long> {
    // The same provider calls the app's graph makes, so this database behaves as the app's.
    val database = AppDatabaseProvider.provideAppDatabase(
        context = appContext,
        scope = CoroutineScopeProvider.provideCoroutineScope(),
        settings = AppSettingsProvider.provideAppSettings(appContext),
    )
    // -1 survives only if the listener never fires, and the assert below fails first then.
    var version = -1L
    val latch = CountDownLatch(1)
    // The listener runs off the test thread; await makes the written version visible once the
    // latch opens.
    database.setInitializationListener(object : AppDatabase.InitializationListener {
        override fun onInitialized(oldVersion: Long) {
            version = oldVersion
            latch.countDown()
        }
    })
    // Fails after 10 s instead of hanging the run.
    assertTrue("database initialized", latch.await(10, TimeUnit.SECONDS))
    return database to version
}

/** Runs the main looper until [condition] holds (work launched on Dispatchers.IO). */
internal fun waitFor(what: String, condition: () -> Boolean) {
    // Ten seconds in all; the condition is rechecked every 20 ms, with the main looper idled
    // between so posted callbacks run.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

internal suspend fun AppDatabase.lists(): List<TaskList> =
    mutableListOf<TaskList>().also { getTasksListInto(database = this, list = it) }
