package com.galravo.easytodo.core.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Serialized form omits id, so a decoded Reminder always has id null; uuid is the identity that
 * survives serialization. Defaults follow the reminder table's column defaults.
 */
@Serializable
data class Reminder(

    @Transient
    val id: Long? = null,

    val cloudId: String? = null,

    val uuid: String,

    val title: String,

    val description: String,

    val deleted: Boolean = false,

    val createdDate: Long,

    val editedDate: Long = createdDate,

    val time: Long,

    val isSticky: Boolean = false,

    val lastTimeFired: Long,

    val timesFired: Long,

    val markedDone: Boolean = false,

    val intervalType: RepeatInterval,

    val intervalNumber: Long,

    val firingWeekDays: String,

    val sameMonthDay: Boolean = false,

    val isForever: Boolean = true,

    val untilDate: Long? = null,

    val untilEvents: Long? = null

)
