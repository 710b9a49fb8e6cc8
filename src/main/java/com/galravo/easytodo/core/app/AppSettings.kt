/*
 * Typed getters and setters over a key-value Settings store, where each pair shares one string
 * key, so a getter returns what its setter last wrote, or a fixed default when nothing is stored.
 */
package com.galravo.easytodo.core.app

import com.russhwolf.settings.Settings

class AppSettings(val settings: Settings) {

    fun getThemeType(): SavedThemeType {
        // The default comes from ThemeType but is parsed as SavedThemeType, which works only
        // because both enums declare a constant named System; a stored name matching no constant
        // makes valueOf throw.
        return SavedThemeType.valueOf(
            settings.getString("theme_type", ThemeType.System.name)
        )
    }

    fun setThemeType(type: SavedThemeType) {
        settings.putString("theme_type", type.name)
    }

    fun getIsFirstTime(): Boolean = settings.getBoolean("is_first_time", true)
    fun setIsFirstTime(set: Boolean) = settings.putBoolean("is_first_time", set)

    fun getSavedIsProMember(): Boolean = settings.getBoolean("is_pro_member", false)
    fun setSavedIsProMember(value: Boolean) {
        settings.putBoolean("is_pro_member", value)
    }

    fun getStorageType(): AppStorageType {
        // valueOf throws IllegalArgumentException if the stored string names no AppStorageType,
        // and nothing stored yields InAppFileStorage.
        return AppStorageType.valueOf(
            settings.getString("storage_type", AppStorageType.InAppFileStorage.name)
        )
    }

    fun setStorageType(type: AppStorageType) {
        settings.putString("storage_type", type.name)
    }

    fun getPreloadedContentAdded(): Boolean = settings.getBoolean("preloaded_added", false)
    fun setPreloadedContentAdded(added: Boolean) = settings.putBoolean("preloaded_added", added)
    /**
     * The empty string is the default and takeIf maps it to null, so an unset list and one saved
     * as empty both read as null.
     */
    fun getPersonalListUUID(): String? = settings.getString("personal_list", "").takeIf { it.isNotEmpty() }
    fun setPersonalListUUID(uuid: String) = settings.putString("personal_list", uuid)
    fun getWorkListUUID(): String? = settings.getString("work_list", "").takeIf { it.isNotEmpty() }
    fun setWorkListUUID(uuid: String) = settings.putString("work_list", uuid)
    fun getDefaultListUUID(): String? = settings.getString("default_list", "").takeIf { it.isNotEmpty() }
    fun setDefaultListUUID(uuid: String) = settings.putString("default_list", uuid)
    fun getLastTimeRatedApp(): Long = settings.getLong("last_time_rated", 0L)
    fun setLastTimeRatedApp(time: Long) = settings.putLong("last_time_rated", time)
    fun getLastTimeProSet(): Long = settings.getLong("last_pro_set", 0L)
    /**
     * Writes the same is_pro_member key as setSavedIsProMember.
     */
    fun setIsProMemberSaved(set: Boolean) = settings.putBoolean("is_pro_member", set)
    fun setLastTimeProSet(time: Long) = settings.putLong("last_pro_set", time)

}
