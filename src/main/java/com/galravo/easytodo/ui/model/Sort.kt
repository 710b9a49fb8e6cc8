/*
 * Sorting strategies for a task list, each able to save itself to settings as a type string plus a
 * reversal flag and to be rebuilt by getFromSettings. Every subclass sorts the given list in place
 * by one Task field and skips lists of zero or one item. The stored flag's meaning differs by
 * type: date and name sorts store the negation of their own flag, while priority and position
 * sorts store theirs directly. The reader applies the same inversion, so saving and then loading
 * restores the same direction.
 */
package com.galravo.easytodo.ui.model

import com.russhwolf.settings.Settings
import com.galravo.easytodo.core.app.AppSettings
import com.galravo.easytodo.core.models.Task

sealed class Sort {

    abstract fun saveInSettings(settings: AppSettings)

    abstract fun sortList(list: MutableList<Task>)

    class EditedDateSort(val isDescending: Boolean) : Sort() {

        override fun saveInSettings(settings: AppSettings) {
            settings.settings.putString(SortTypeKey, EditedDateTypeValue)
            // Descending saves false here, and getFromSettings negates it back to descending.
            settings.settings.putBoolean(IsReversedKey, !isDescending)
        }

        override fun sortList(list: MutableList<Task>) {
            if (isDescending) {
                if (list.size > 1) list.sortByDescending { it.editedDate }
            } else {
                if (list.size > 1) list.sortBy { it.editedDate }
            }
        }
    }

    class CreatedDateSort(val isDescending: Boolean) : Sort() {

        override fun saveInSettings(settings: AppSettings) {
            settings.settings.putString(SortTypeKey, CreatedDateTypeValue)
            settings.settings.putBoolean(IsReversedKey, !isDescending)
        }

        override fun sortList(list: MutableList<Task>) {
            if (isDescending) {
                if (list.size > 1) list.sortByDescending { it.createdDate }
            } else {
                if (list.size > 1) list.sortBy { it.createdDate }
            }
        }
    }

    class PrioritySort(val isReversed: Boolean) : Sort() {

        override fun saveInSettings(settings: AppSettings) {
            settings.settings.putString(SortTypeKey, PriorityTypeValue)
            settings.settings.putBoolean(IsReversedKey, isReversed)
        }

        override fun sortList(list: MutableList<Task>) {
            // Reversed sorts lowest priorityIndex first, while the default puts the highest index
            // first.
            if (isReversed) {
                if (list.size > 1) list.sortBy { it.priority.priorityIndex }
            } else {
                if (list.size > 1) list.sortByDescending { it.priority.priorityIndex }
            }
        }
    }

    class NameSort(val isAtoZ: Boolean) : Sort() {

        override fun saveInSettings(settings: AppSettings) {
            settings.settings.putString(SortTypeKey, NameSortValue)
            settings.settings.putBoolean(IsReversedKey, !isAtoZ)
        }

        override fun sortList(list: MutableList<Task>) {
            if (isAtoZ) {
                // Titles compare as plain strings, which is case-sensitive, so uppercase letters
                // sort before lowercase ones.
                if (list.size > 1) list.sortBy { it.title }
            } else {
                if (list.size > 1) list.sortByDescending { it.title }
            }
        }
    }

    class PositionSort(private val isReversed: Boolean) : Sort() {

        override fun saveInSettings(settings: AppSettings) {
            settings.settings.putString(SortTypeKey, PositionTypeValue)
            settings.settings.putBoolean(IsReversedKey, isReversed)
        }

        override fun sortList(list: MutableList<Task>) {
            // Reversed sorts lowest position first, while the default puts the highest position
            // first.
            if (isReversed) {
                if (list.size > 1) list.sortBy { it.position }
            } else {
                if (list.size > 1) list.sortByDescending { it.position }
            }
        }
    }

    companion object {

        /**
         * These keys and values are shared by every subclass and by the reader, so renaming one
         * stops previously saved sorts from loading.
         */
        private const val IsReversedKey = "is_reversed"
        private const val SortTypeKey = "sort_type"

        private const val CreatedDateTypeValue = "created_date"
        private const val EditedDateTypeValue = "edited_date"
        private const val PriorityTypeValue = "priority"
        private const val PositionTypeValue = "position"
        private const val NameSortValue = "name_sort"

        fun getFromSettings(settings: AppSettings): Sort? {
            return getFromSettings(settings.settings)
        }

        private fun getFromSettings(prefs: Settings): Sort? {
            // A missing key reads as empty, and ifEmpty turns that into null, so nothing saved
            // yields a null Sort.
            val sortingType: String? = prefs.getString(SortTypeKey, "").ifEmpty { null }
            if (sortingType != null) {
                // An unrecognised type string also yields null, leaving the choice of a fallback
                // to the caller.
                return when (sortingType) {
                    EditedDateTypeValue -> {
                        // A missing flag reads as false, which negates to true, so the default is
                        // newest edited date first.
                        EditedDateSort(!prefs.getBoolean(IsReversedKey, false))
                    }
                    PriorityTypeValue -> {
                        // Priority and position take the flag unnegated, matching how they saved
                        // it.
                        PrioritySort(prefs.getBoolean(IsReversedKey, false))
                    }
                    PositionTypeValue -> {
                        PositionSort(prefs.getBoolean(IsReversedKey, false))
                    }
                    NameSortValue -> {
                        NameSort(!prefs.getBoolean(IsReversedKey, false))
                    }
                    CreatedDateTypeValue -> {
                        CreatedDateSort(!prefs.getBoolean(IsReversedKey, false))
                    }
                    else -> null
                }
            }
            return null
        }
    }

}
