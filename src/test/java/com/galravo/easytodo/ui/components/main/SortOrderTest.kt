/*
 * Checks every Sort without any screen: each one sorts a fixed list of three tasks, is saved into
 * the app settings and read back, and the copy read must be the same class and give the same
 * order. Each read must see the Sort saved just before it.
 */
package com.galravo.easytodo.ui.components.main

import com.galravo.easytodo.app
import com.galravo.easytodo.controller.modules.AppSettingsProvider
import com.galravo.easytodo.core.models.Task
import com.galravo.easytodo.core.models.TaskPriority
import com.galravo.easytodo.ui.model.Sort
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules under job 9: each Sort orders both ways, and reads back from the settings as it was saved. */
@RunWith(RobolectricTestRunner::class)
class SortOrderTest {

    /**
     * Only the title, dates and priority vary; the title doubles as uuid.
     */
    private fun task(title: String, created: Long, edited: Long, priority: TaskPriority) = Task(
        uuid = title, listUUID = "list", reminderUUID = null, title = title, details = "", priority = priority,
        color = 0L, tagUIDs = "", attachmentUIDs = "", createdDate = created, editedDate = edited
    )

    @Test
    fun eachOrderBothWaysAndReadBack() {
        val settings = AppSettingsProvider.provideAppSettings(app)
        // Fresh settings hold no sort, so reading gives null.
        assertNull(Sort.getFromSettings(settings))
        val tasks = listOf(
            task("b", created = 1, edited = 30, priority = TaskPriority.Low),
            task("c", created = 2, edited = 10, priority = TaskPriority.Urgent),
            task("a", created = 3, edited = 20, priority = TaskPriority.NoPriority),
        )
        fun Sort.order() = tasks.toMutableList().also { sortList(it) }.joinToString("") { it.title }
        // With created b=1, c=2, a=3, CreatedDateSort(true) gives a, c, b, newest first; with
        // edited b=30, c=10, a=20, EditedDateSort(true) gives b, a, c. PrioritySort(false) puts
        // Urgent c before Low b before a with no priority.
        val expected = listOf(
            Sort.CreatedDateSort(true) to "acb", Sort.CreatedDateSort(false) to "bca",
            Sort.EditedDateSort(true) to "bac", Sort.EditedDateSort(false) to "cab",
            Sort.NameSort(true) to "abc", Sort.NameSort(false) to "cba",
            Sort.PrioritySort(false) to "cba", Sort.PrioritySort(true) to "abc",
        )
        for ((sort, order) in expected) {
            sort.saveInSettings(settings)
            val read = Sort.getFromSettings(settings)!!
            assertEquals("${sort::class.simpleName} $order", listOf(order, sort::class, order), listOf(sort.order(), read::class, read.order()))
        }
    }
}
