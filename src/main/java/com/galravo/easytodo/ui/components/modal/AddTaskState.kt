/*
 * Holds the editable, Compose-observable form state for creating or editing one task and turns it
 * back into a Task. import fills the fields from an existing task, the UI edits them, checkErrors
 * validates the title and task list, and toTask builds the resulting Task. Values the form does
 * not edit are copied from currentTask so an edit keeps them. Saving, deleting and notification
 * setup are left to abstract hooks that a subclass supplies.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.core.models.Tag
import com.galravo.easytodo.core.models.Task
import com.galravo.easytodo.core.models.TaskList
import com.galravo.easytodo.core.models.TaskPriority
import com.galravo.easytodo.core.models.TaskType
import com.galravo.easytodo.ui.common.TagChipsState
import com.galravo.easytodo.ui.components.reminder.ReminderState
import com.galravo.easytodo.ui.utils.uuid

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.Clock

abstract class AddTaskState : TagChipsState, TagDao {

    abstract val scope: CoroutineScope

    abstract fun onCreateTask(task: Task)

    abstract fun onUpdateTask(task: Task)

    abstract fun onDeleteTask(task: Task)

    abstract suspend fun insertTaskList(taskList: TaskList)
    abstract suspend fun updateTaskList(taskList: TaskList)

    abstract suspend fun insertReminder(reminder: Reminder)
    abstract suspend fun updateReminder(reminder: Reminder)
    abstract suspend fun deleteReminder(reminder: Reminder)

    abstract suspend fun setupNotifications()

    /**
     * Null means a new task, so toTask generates a fresh uuid and createdDate and uses
     * TaskType.Default.
     */
    var currentTask by mutableStateOf<Task?>(null)

    var title by mutableStateOf("")

    var details by mutableStateOf("")

    var reminderState by mutableStateOf<ReminderState?>(null)

    var finished by mutableStateOf(false)

    var priority by mutableStateOf(TaskPriority.NoPriority)

    var color by mutableStateOf(0L)

    var taskList by mutableStateOf<TaskList?>(null)

    override var tags by mutableStateOf(listOf<Tag>())

    /**
     * Kept as a list here, but Task stores it as one comma-joined string.
     */
    var attachmentUIDs by mutableStateOf(listOf<String>())

    override var tagSelectionDialog by mutableStateOf(false)

    var priorityMenu by mutableStateOf(false)

    var taskListMenu by mutableStateOf(false)


    /**
     * Reminder state, task list and tags are passed in already resolved, because Task only carries
     * their ids.
     */
    fun import(
        fromTask: Task,
        selectedTaskList: TaskList?,
        taskTags: List<Tag>,
        reminderState: ReminderState?
    ) {
        currentTask = fromTask
        title = fromTask.title
        details = fromTask.details
        this.reminderState = reminderState
        finished = fromTask.finished
        priority = fromTask.priority
        color = fromTask.color
        taskList = selectedTaskList
        tags = taskTags
        // An empty string splits to [""], which toTask joins back to "", so the stored value
        // survives the round trip; "a,b" becomes ["a","b"] and then "a,b" again.
        attachmentUIDs = fromTask.attachmentUIDs.split(",")
    }

    /**
     * Null means no error; only checkErrors sets these two fields.
     */
    var titleError by mutableStateOf<String?>(null)

    var taskListError by mutableStateOf<String?>(null)

    // Returns true when any field has an error
    fun checkErrors(): Boolean {
        // Both checks always run, so one call refreshes both messages even when the title already
        // failed.
        var any = false

        // Only an empty title fails, so a title of spaces passes.
        if (title.isEmpty()) {
            titleError = "Title cannot be empty"
            any = true
        } else {
            titleError = null
        }

        if (taskList == null) {
            taskListError = "Task List cannot be empty"
            any = true
        } else {
            taskListError = null
        }

        return any
    }

    /**
     * The taskList parameter is a list UUID and shadows the taskList property inside this method.
     * editedDate is always set to now, while createdDate keeps its existing value.
     */
    fun toTask(taskList: String, reminder: String? = null): Task {
        return Task(
            id = this.currentTask?.id,
            uuid = this.currentTask?.uuid ?: uuid(),
            cloudId = this.currentTask?.cloudId,
            listUUID = taskList,
            reminderUUID = reminder,
            type = this.currentTask?.type ?: TaskType.Default,
            title = this.title,
            details = this.details,
            indented = this.currentTask?.indented ?: false,
            finished = this.finished,
            priority = this.priority,
            color = this.color,
            tagUIDs = this.tags.joinToString(",") { it.uuid },
            attachmentUIDs = attachmentUIDs.joinToString(","),
            createdDate = this.currentTask?.createdDate ?: Clock.System.now().toEpochMilliseconds(),
            editedDate = Clock.System.now().toEpochMilliseconds(),
            deleted = this.currentTask?.deleted ?: false
        )

    }

}
