package com.galravo.easytodo.database

import android.content.Context
import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.galravo.easyToDoDb.EasyToDoDatabase
import com.galravo.easytodo.core.app.AppSettings
import com.galravo.easytodo.core.models.RepeatInterval
import com.galravo.easytodo.core.models.TaskListType
import com.galravo.easytodo.core.models.TaskPriority
import com.galravo.easytodo.core.models.TaskType
import database.Reminder
import database.Task
import database.TaskList
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AppDatabase(
    val context: Context,
    private val settings: AppSettings,
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) {

    interface InitializationListener {
        fun onInitialized(oldVersion: Long)
    }

    private val driver = AndroidSqliteDriver(
        schema = EasyToDoDatabase.Schema,
        context = context,
        name = "easyToDoDB"
    )

    val db = EasyToDoDatabase(
        driver = driver,
        ReminderAdapter = Reminder.Adapter(
            intervalTypeAdapter = EnumColumnAdapter<RepeatInterval>()
        ),
        TaskAdapter = Task.Adapter(
            typeAdapter = EnumColumnAdapter<TaskType>(),
            priorityAdapter = EnumColumnAdapter<TaskPriority>(),
        ),
        TaskListAdapter = TaskList.Adapter(
            typeAdapter = EnumColumnAdapter<TaskListType>()
        )
    )

    /**
     * These three fields are read and written together under synchronized(this), so a listener
     * sees either the pending state or the finished one.
     */
    private var isInitialized = false
    private var listener: InitializationListener? = null
    private var oldVersion: Long = 0

    init {
        scope.launch { initialize() }
    }

    private suspend fun initialize() {
        // SQLite reports 0 for a freshly created file, which selects the create branch below.
        val currentVersion = getDatabaseVersion().await()
        val schemaVersion = EasyToDoDatabase.Schema.version

        if (currentVersion == 0L) {
            // Database was just created
            EasyToDoDatabase.Schema.create(driver)
            setDatabaseVersion(schemaVersion).await()
        } else if (schemaVersion > currentVersion) {
            // Run migrations
            EasyToDoDatabase.Schema.migrate(
                driver,
                oldVersion = currentVersion,
                newVersion = schemaVersion,
            )
            setDatabaseVersion(schemaVersion)
        }
        // Kept for listeners that register later, e.g. 3 when migrating from 3 to 5.
        oldVersion = currentVersion
        // Only a listener registered before this point is called here; later ones are answered
        // directly by setInitializationListener. The lock keeps a registration from falling
        // between the two.
        synchronized(this) {
            listener?.onInitialized(currentVersion)
            isInitialized = true
        }
    }

    /**
     * Takes the first column of the first row; an empty result or a null value yields 0, which is
     * treated as a new database.
     */
    private fun getDatabaseVersion(): QueryResult<Long> =
        driver.executeQuery(null, "PRAGMA $versionPragma", { cursor ->
            QueryResult.Value(if (cursor.next().value) cursor.getLong(0) ?: 0L else 0L)
        }, 0)

    private fun setDatabaseVersion(newVersion: Long): QueryResult<Long> =
        driver.execute(null, "PRAGMA $versionPragma=$newVersion", 0)

    /**
     * A listener set before startup ends is called later on the scope's thread, and a second one
     * set before then replaces the first.
     */
    fun setInitializationListener(listener: InitializationListener) {
        synchronized(this) {
            if (isInitialized) {
                listener.onInitialized(oldVersion)
            } else {
                this.listener = listener
            }
        }
    }

    suspend fun addPreLoadedContent() {
        // The flag is set only at the end, so if the steps below are interrupted, the next call
        // inserts both lists again.
        if (settings.getPreloadedContentAdded()) {
            return
        }
        val personalTaskList = com.galravo.easytodo.core.models.TaskList(
            id = null,
            uuid = UUID.randomUUID().toString(),
            title = "Personal",
            color = 0,
            tagUIDs = "",
            createdDate = System.currentTimeMillis()
        )
        insertTaskList(personalTaskList)
        val workTaskList = com.galravo.easytodo.core.models.TaskList(
            id = null,
            uuid = UUID.randomUUID().toString(),
            title = "Work",
            color = 0,
            tagUIDs = "",
            createdDate = System.currentTimeMillis()
        )
        insertTaskList(workTaskList)
        settings.setPersonalListUUID(personalTaskList.uuid)
        settings.setWorkListUUID(workTaskList.uuid)
        // The Personal list becomes the default list.
        settings.setDefaultListUUID(personalTaskList.uuid)
        settings.setPreloadedContentAdded(true)
    }

    companion object {
        /**
         * SQLite's integer header field, used only to track the schema version.
         */
        private const val versionPragma = "user_version"
    }

}
