/*
 * Converts between Reminder objects and reminder rows through the generated reminderQueries on
 * AppDatabase's db. Each write passes a Reminder, or a few fields, by name to one query, and every
 * write except the insert targets the row by uuid. The marked-done and snooze updates stamp
 * editedDate with the current time, while updateReminder keeps the Reminder's own value. Reads
 * hand reminderMapper to the query so each row comes back as a Reminder. Deleting branches on
 * cloudId, and updateReminderCloudId links a row to its cloud copy afterwards.
 */
package com.galravo.easytodo.database

import com.galravo.easytodo.core.models.Reminder
import com.galravo.easytodo.core.models.RepeatInterval

/**
 * The id is not passed, so the stored id comes from the database side and only reaches a Reminder
 * when reminderMapper reads the row back. All other fields are copied unchanged, including deleted
 * and editedDate.
 */
fun AppDatabase.insertReminder(reminder: Reminder) =
    db.reminderQueries.insertReminder(
        cloudId = reminder.cloudId,
        uuid = reminder.uuid,
        title = reminder.title,
        description = reminder.description,
        deleted = reminder.deleted,
        createdDate = reminder.createdDate,
        editedDate = reminder.editedDate,
        time = reminder.time,
        isSticky = reminder.isSticky,
        lastTimeFired = reminder.lastTimeFired,
        timesFired = reminder.timesFired,
        markedDone = reminder.markedDone,
        intervalType = reminder.intervalType,
        intervalNumber = reminder.intervalNumber,
        firingWeekDays = reminder.firingWeekDays,
        sameMonthDay = reminder.sameMonthDay,
        isForever = reminder.isForever,
        untilDate = reminder.untilDate,
        untilEvents = reminder.untilEvents
    )

/**
 * A reminder without a cloud id has never been synced, so its row can go at once. A synced one is
 * only flagged, with editedDate stamped, so the removal can still reach the cloud copy.
 */
fun AppDatabase.deleteReminder(reminder: Reminder) {
    // Reminders with a cloud id are only flagged as removed, others are deleted outright
    if (reminder.cloudId == null) db.reminderQueries.deleteReminder(
        uuid = reminder.uuid
    )
    else db.reminderQueries.removeReminder(
        editedDate = System.currentTimeMillis(),
        uuid = reminder.uuid
    )
}

/**
 * Stamps editedDate with the current time, so toggling done counts as an edit even though only one
 * flag changes.
 */
fun AppDatabase.updateReminderMarkedDone(uuid: String, done: Boolean) {
    db.reminderQueries.updateReminderMarkedDone(
        markedDone = done,
        editedDate = System.currentTimeMillis(),
        uuid = uuid
    )
}

/**
 * Writes only the firing state (time, timesFired, lastTimeFired and intervalType) and stamps
 * editedDate with the current time. Title, description and the repeat limits are left as stored.
 */
fun AppDatabase.updateReminderSnooze(
    uuid: String,
    timesFired: Long,
    intervalType: RepeatInterval,
    time: Long,
    lastTimeFired: Long
) {
    db.reminderQueries.updateReminderSnooze(
        lastTimeFired = lastTimeFired,
        timesFired = timesFired,
        intervalType = intervalType,
        time = time,
        editedDate = System.currentTimeMillis(),
        uuid = uuid
    )
}

/**
 * Records the id handed back after a sync. Unlike the other updates it does not stamp editedDate.
 */
fun AppDatabase.updateReminderCloudId(uuid: String, cloudId: String) {
    db.reminderQueries.updateReminderCloudId(
        cloudId = cloudId,
        uuid = uuid
    )
}

/**
 * Overwrites every column except id and deleted on the row with this uuid, cloudId included.
 * editedDate is taken from the Reminder rather than stamped, so the caller must set it if the
 * change should count as newer.
 */
fun AppDatabase.updateReminder(reminder: Reminder) {
    db.reminderQueries.updateReminder(
        title = reminder.title,
        cloudId = reminder.cloudId,
        description = reminder.description,
        createdDate = reminder.createdDate,
        editedDate = reminder.editedDate,
        time = reminder.time,
        isSticky = reminder.isSticky,
        lastTimeFired = reminder.lastTimeFired,
        timesFired = reminder.timesFired,
        markedDone = reminder.markedDone,
        intervalType = reminder.intervalType,
        intervalNumber = reminder.intervalNumber,
        firingWeekDays = reminder.firingWeekDays,
        sameMonthDay = reminder.sameMonthDay,
        isForever = reminder.isForever,
        untilDate = reminder.untilDate,
        untilEvents = reminder.untilEvents,
        uuid = reminder.uuid
    )
}

fun AppDatabase.getReminderByUUID(uuid: String): Reminder? {
    // executeAsOneOrNull gives null when no row has this uuid and throws if more than one does.
    return db.reminderQueries.getReminderByUUID(uuid, ::reminderMapper).executeAsOneOrNull()
}

/**
 * Returns nothing. Results go to the caller's list through executeAsList(list), and the query
 * decides which rows count as undeleted.
 */
suspend fun AppDatabase.getUndeletedReminders(list: MutableList<Reminder>) {
    db.reminderQueries.getUndeletedReminders(::reminderMapper).executeAsList(list)
}

/**
 * Builds and returns a new list instead of filling one, with each row passed through
 * reminderMapper.
 */
fun AppDatabase.getAllReminders(): List<Reminder> {
    return db.reminderQueries.getAllReminders(::reminderMapper).executeAsList()
}

/**
 * The query calls this with one argument per selected column in column order, so the parameter
 * order must match the query. A new column needs a parameter here and a field in Reminder.
 */
fun reminderMapper(
    id: Long,
    cloudId: String?,
    uuid: String,
    title: String,
    description: String,
    deleted: Boolean,
    createdDate: Long,
    editedDate: Long,
    time: Long,
    isSticky: Boolean,
    lastTimeFired: Long,
    timesFired: Long,
    markedDone: Boolean,
    intervalType: RepeatInterval,
    intervalNumber: Long,
    firingWeekDays: String,
    sameMonthDay: Boolean,
    isForever: Boolean,
    untilDate: Long?,
    untilEvents: Long?
): Reminder =
    Reminder(
        id = id,
        cloudId = cloudId,
        uuid = uuid,
        title = title,
        description = description,
        deleted = deleted,
        createdDate = createdDate,
        editedDate = editedDate,
        time = time,
        isSticky = isSticky,
        lastTimeFired = lastTimeFired,
        timesFired = timesFired,
        markedDone = markedDone,
        intervalType = intervalType,
        intervalNumber = intervalNumber,
        firingWeekDays = firingWeekDays,
        sameMonthDay = sameMonthDay,
        isForever = isForever,
        untilDate = untilDate,
        untilEvents = untilEvents
    )
