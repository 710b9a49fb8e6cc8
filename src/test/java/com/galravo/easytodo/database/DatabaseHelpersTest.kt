/*
 * Round-trips tasks, task lists, tags and reminders through the database helpers, comparing every
 * field after insert and update. Ids are cleared before each comparison because the database
 * assigns them. Each type is deleted twice: without a cloudId the row disappears even from raw
 * queries. With a cloudId the row stays, flagged deleted, while the app's loading helpers leave it
 * out.
 */
package com.galravo.easytodo.database

import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.core.models.RepeatInterval
import com.galravo.easytodo.core.models.Tag
import com.galravo.easytodo.core.models.Task
import com.galravo.easytodo.core.models.TaskList
import com.galravo.easytodo.core.models.TaskPriority
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Insert, update, finish and delete through the helpers; a row with a cloudId is only marked
 * deleted and left out of what the app loads.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseHelpersTest {

    /**
     * Lazy, so the database opens only when a test first uses it; openAppDatabase waits for
     * initialization, and .first drops the reported version.
     */
    private val database by lazy { openAppDatabase().first }

    /**
     * getTasks fills a caller-supplied list; this wraps it so the list comes back as a value.
     */
    private suspend fun tasks() = mutableListOf<Task>().also { getTasks(database = database, list = it) }

    @Test
    fun tasksRoundTrip() = runBlocking<Unit> {
        // Every field is set to a non-default value, so any column the insert dropped would break
        // the equality check below.
        val task = Task(
            uuid = "t1", listUUID = "l1", reminderUUID = "r1", title = "Milk", details = "2 l",
            indented = true, priority = TaskPriority.High, color = 3, tagUIDs = "a,b",
            attachmentUIDs = "", createdDate = 1000, editedDate = 2000
        )
        database.insertTask(task)
        assertEquals(listOf(task), tasks().map { it.copy(id = null) })
        // The edit changes createdDate as well, so this also checks that update writes that
        // column.
        val edited = task.copy(
            listUUID = "l2", reminderUUID = null, title = "Oat milk", details = "",
            priority = TaskPriority.Low, color = 5, tagUIDs = "a", createdDate = 900, editedDate = 3000
        )
        database.updateTask(edited)
        assertEquals(listOf(edited), tasks().map { it.copy(id = null) })
        updateTaskFinished(database = database, uuid = "t1", finished = true)
        val finished = tasks().single()
        // finished changes and editedDate moves past 3000, so updateTaskFinished also stamps the
        // edit time from the clock.
        assertTrue(finished.finished && finished.editedDate > 3000)

        database.deleteTask(finished)
        // The raw selectAll query also returns rows flagged deleted, so an empty result means the
        // row is truly gone.
        assertTrue(database.db.taskQueries.selectAll().executeAsList().isEmpty())
        database.insertTask(task)
        // Only the cloudId tells these two deletes apart: this one keeps the row flagged deleted,
        // while tasks() hides it.
        database.deleteTask(task.copy(cloudId = "c1"))
        assertTrue(tasks().isEmpty())
        assertTrue(database.db.taskQueries.selectAll().executeAsList().single().deleted)
    }

    @Test
    fun listsRoundTrip() = runBlocking<Unit> {
        // The database may already hold preloaded lists, so the expected results are built on top
        // of whatever is here.
        val before = database.lists()
        val list = TaskList(uuid = "l1", title = "Home", deadline = 50, color = 2, tagUIDs = "a", createdDate = 1000, editedDate = 1500)
        database.insertTaskList(list)
        assertEquals(list, getTaskList(database = database, listUUID = "l1")?.copy(id = null))
        val edited = list.copy(title = "House", deadline = null, color = 4, tagUIDs = "", editedDate = 2000)
        database.updateTaskList(edited)
        // Only l1's id is cleared because the other lists keep their stored ids; the edited list
        // is expected after the ones already present.
        assertEquals(before + edited, database.lists().map { if (it.uuid == "l1") it.copy(id = null) else it })

        database.deleteTaskList(edited)
        assertNull(getTaskList(database = database, listUUID = "l1"))
        database.insertTaskList(list)
        database.deleteTaskList(list.copy(cloudId = "c1"))
        // getTaskList still finds a row marked deleted, whereas lists() below leaves it out.
        assertTrue(getTaskList(database = database, listUUID = "l1")!!.deleted)
        // The next start loads the lists again: the removed one stays out of the drawer.
        assertEquals(before, database.lists())
    }

    @Test
    fun tagsRoundTrip() = runBlocking<Unit> {
        suspend fun tags() = mutableListOf<Tag>().also { getUndeletedTags(database = database, list = it) }
        // The tag starts with cloudId c1; the rename clears it, so the first delete removes the
        // row and the second, on the original tag, only flags it.
        val tag = Tag(cloudId = "c1", uuid = "g1", title = "home", createdDate = 1000, editedDate = 1500)
        database.insertTag(tag)
        assertEquals(listOf(tag), tags().map { it.copy(id = null) })
        val renamed = tag.copy(cloudId = null, title = "house", createdDate = 900, editedDate = 2000)
        database.updateTag(renamed)
        assertEquals(listOf(renamed), tags().map { it.copy(id = null) })

        database.deleteTag(renamed)
        assertTrue(database.db.tagQueries.getAllTags().executeAsList().isEmpty())
        database.insertTag(tag)
        database.deleteTag(tag)
        assertTrue(tags().isEmpty())
        assertTrue(database.db.tagQueries.getAllTags().executeAsList().single().deleted)
    }

    @Test
    fun remindersRoundTrip() = runBlocking<Unit> {
        val reminder = Reminder(
            uuid = "r1", title = "Call", description = "mum", createdDate = 1000, editedDate = 1500,
            time = 5000, isSticky = true, lastTimeFired = 0, timesFired = 0,
            intervalType = RepeatInterval.Week, intervalNumber = 2, firingWeekDays = "1,3",
            sameMonthDay = true, isForever = false, untilDate = 9000, untilEvents = 4
        )
        database.insertReminder(reminder)
        assertEquals(reminder, database.getReminderByUUID("r1")?.copy(id = null))
        val edited = reminder.copy(
            cloudId = "c1", title = "Ring", description = "", createdDate = 900, editedDate = 2000,
            time = 6000, isSticky = false, intervalType = RepeatInterval.None, intervalNumber = 1,
            firingWeekDays = "", sameMonthDay = false, isForever = true, untilDate = null, untilEvents = null
        )
        database.updateReminder(edited)
        assertEquals(edited, database.getReminderByUUID("r1")?.copy(id = null))
        // The snooze update after this call must leave markedDone set, as the list of fields below
        // checks.
        database.updateReminderMarkedDone(uuid = "r1", done = true)
        database.updateReminderSnooze(uuid = "r1", timesFired = 3, intervalType = RepeatInterval.Day, time = 7000, lastTimeFired = 6500)
        val fired = database.getReminderByUUID("r1")!!
        assertEquals(listOf(true, 3L, RepeatInterval.Day, 7000L, 6500L), with(fired) { listOf(markedDone, timesFired, intervalType, time, lastTimeFired) })
        // Like the task helper, these updates stamp editedDate from the clock, moving it past the
        // 2000 set in the edit.
        assertTrue(fired.editedDate > 2000)

        // fired carries cloudId c1 from the edit, so this delete only flags the row, and
        // getUndeletedReminders skips it.
        database.deleteReminder(fired)
        assertTrue(database.getReminderByUUID("r1")!!.deleted)
        assertTrue(mutableListOf<Reminder>().also { database.getUndeletedReminders(it) }.isEmpty())
        // Passing the same row without a cloudId removes it outright, so getAllReminders finds
        // nothing.
        database.deleteReminder(fired.copy(cloudId = null))
        assertTrue(database.getAllReminders().isEmpty())
    }
}
