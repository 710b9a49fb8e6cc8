/*
 * Holds the mutable repeat settings that a reminder editor reads and writes, along with flags for
 * which dialogs and menus are open.
 */
package com.galravo.easytodo.ui.components.reminder

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.galravo.easytodo.core.models.RepeatInterval

import kotlinx.datetime.LocalDate

interface RepeatIntervalState {

    var intervalNumber : Long
    var intervalType : RepeatInterval

    /**
     * Read-only reference to an observable list, so Compose tracks added or removed days.
     */
    val weekDays : SnapshotStateList<String>

    var sameMonthDay : Boolean

    var isForever : Boolean

    var untilDate : LocalDate?

    var untilEvents : Long?

    var intervalDialogState : Boolean
    var dialogIntervalMenu : Boolean
    var intervalDialogIntervalMenu : Boolean
    var untilMenuState : Boolean

}
