package database

import app.cash.sqldelight.ColumnAdapter
import com.galravo.easytodo.core.models.RepeatInterval

/**
 * Row of the reminder table; intervalType is stored as a string and needs the converter in
 * Adapter to map back to RepeatInterval.
 */
data class Reminder(
    val id: Long,
    val cloudId: String?,
    val uuid: String,
    val title: String,
    val description: String,
    val deleted: Boolean,
    val createdDate: Long,
    val editedDate: Long,
    val time: Long,
    val isSticky: Boolean,
    val lastTimeFired: Long,
    val timesFired: Long,
    val markedDone: Boolean,
    val intervalType: RepeatInterval,
    val intervalNumber: Long,
    val firingWeekDays: String,
    val sameMonthDay: Boolean,
    val isForever: Boolean,
    val untilDate: Long?,
    val untilEvents: Long?,
) {
    /**
     * Converts the stored interval type string to RepeatInterval and back.
     */
    class Adapter(
        val intervalTypeAdapter: ColumnAdapter<RepeatInterval, String>,
    )
}
