/*
 * Holds one task list row as an immutable value. Its Adapter carries the single column adapter
 * that maps the list type to and from String.
 */
package database

import app.cash.sqldelight.ColumnAdapter
import com.galravo.easytodo.core.models.TaskListType

data class TaskList(
    val id: Long,
    val uuid: String,
    val cloudId: String?,
    val title: String,
    val type: TaskListType,
    val deadline: Long?,
    val color: Long,
    val tagUIDs: String,
    val createdDate: Long,
    val editedDate: Long,
    val deleted: Boolean,
) {
    class Adapter(
        val typeAdapter: ColumnAdapter<TaskListType, String>,
    )
}
