/*
 * Holds the form state for creating or editing a task list as Compose observable properties and
 * converts it back into a TaskList. import loads an existing list with its tags. toTaskList
 * rebuilds a list, keeping id, uuid, cloudId, type, creation date and deleted flag from the loaded
 * list, and fills new values when none was loaded. Subclasses supply saving and deleting.
 */
package com.galravo.easytodo.ui.components.modal

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.galravo.easytodo.core.models.Tag
import com.galravo.easytodo.core.models.TaskList
import com.galravo.easytodo.core.models.TaskListType
import com.galravo.easytodo.ui.common.TagChipsState
import com.galravo.easytodo.ui.common.datetime.DateMenuState
import com.galravo.easytodo.ui.common.datetime.TimeMenuState
import com.galravo.easytodo.ui.utils.uuid

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

abstract class AddTaskListState : TimeMenuState, DateMenuState, TagChipsState, TagDao {

    var currentTaskList by mutableStateOf<TaskList?>(null)

    var title by mutableStateOf("")
    var deadline by mutableStateOf<Instant?>(null)

    /**
     * With no deadline set, this reads as now plus five days, so the time menu has a default to
     * show; writing it sets deadline.
     */
    override var time: Instant
        get() = deadline
            ?: (Clock.System.now().plus(5.toDuration(DurationUnit.DAYS)))
        set(newValue) {
            deadline = newValue
        }

    abstract fun insertTaskList(list: TaskList)

    abstract fun updateTaskList(list: TaskList)

    abstract fun deleteTaskList(list: TaskList)

    fun import(taskList: TaskList, tags: List<Tag>) {
        currentTaskList = taskList
        title = taskList.title
        // TaskList keeps the deadline as epoch milliseconds; a null deadline stays null.
        deadline = taskList.deadline?.let { Instant.fromEpochMilliseconds(it) }
        this.tags = tags
    }

    override var tags: List<Tag> by mutableStateOf(emptyList())
    override var tagSelectionDialog: Boolean by mutableStateOf(false)
    override var dateMenu: Boolean by mutableStateOf(false)
    override var timeMenu: Boolean by mutableStateOf(false)

    fun toTaskList(): TaskList {
        // Tags are stored as their uuids joined by commas, so no tags gives an empty string;
        // editedDate is set to now on every call.
        return TaskList(
            id = currentTaskList?.id,
            uuid = currentTaskList?.uuid ?: uuid(),
            cloudId = currentTaskList?.cloudId,
            title = title,
            type = currentTaskList?.type ?: TaskListType.Default,
            deadline = deadline?.toEpochMilliseconds(),
            color = 0L,
            tagUIDs = tags.joinToString(separator = ",") { it.uuid },
            createdDate = currentTaskList?.createdDate ?: Clock.System.now().toEpochMilliseconds(),
            editedDate = Clock.System.now().toEpochMilliseconds(),
            deleted = currentTaskList?.deleted ?: false
        )
    }

}
