/*
 * Holds one task row as an immutable value. Its nested Adapter carries the two column adapters
 * that convert the type and priority fields to and from String for storage.
 */
package database

import app.cash.sqldelight.ColumnAdapter
import com.galravo.easytodo.core.models.TaskPriority
import com.galravo.easytodo.core.models.TaskType

data class Task(
    val id: Long,
    val cloudId: String?,
    val uuid: String,
    val listUUID: String,
    val reminderUUID: String?,
    val type: TaskType,
    val title: String,
    val details: String,
    val position: Long,
    val indented: Boolean,
    val finished: Boolean,
    val priority: TaskPriority,
    val color: Long,
    val tagUIDs: String,
    val attachmentUIDs: String,
    val createdDate: Long,
    val editedDate: Long,
    val deleted: Boolean,
) {
    /**
     * Both adapters are required constructor arguments, and each converts in both directions.
     */
    class Adapter(
        val typeAdapter: ColumnAdapter<TaskType, String>,
        val priorityAdapter: ColumnAdapter<TaskPriority, String>
    )
}
