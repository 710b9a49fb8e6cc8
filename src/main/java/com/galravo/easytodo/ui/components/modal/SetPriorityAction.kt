/*
 * Builds a click handler that sets the given priority and closes the priority menu.
 */
package com.galravo.easytodo.ui.components.modal

import com.galravo.easytodo.core.models.TaskPriority

fun AddTaskState.setPriorityAction(priority: TaskPriority): () -> Unit {
    return {
        this.priority = priority
        priorityMenu = false
    }
}
