package com.galravo.easytodo.database

import com.galravo.easyToDoDb.EasyToDoDatabase
import com.galravo.easytodo.MainActivity
import com.galravo.easytodo.controller.modules.AppSettingsProvider
import com.galravo.easytodo.core.app.SavedThemeType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /** Job 1: first start creates the schema, records its version and adds the two lists once. */
    @Test
    fun firstStartAddsPersonalAndWorkOnce() = runBlocking<Unit> {
        // Starting the activity runs the graph's database setup, which adds the default lists on a
        // background coroutine.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = AppSettingsProvider.provideAppSettings(activity)
        // The preloaded flag is set once the lists are saved, so it marks when they can be read.
        waitFor("default lists") { settings.getPreloadedContentAdded() }
        val lists = activity.database.lists()
        assertEquals(listOf("Personal", "Work"), lists.map { it.title })
        assertEquals(lists[0].uuid, settings.getPersonalListUUID())
        assertEquals(lists[1].uuid, settings.getWorkListUUID())
        // Personal is also the default list.
        assertEquals(lists[0].uuid, settings.getDefaultListUUID())

        // A second AppDatabase on the same file (the next start) finds the recorded version and
        // adds nothing.
        val (second, version) = openAppDatabase()
        assertEquals(EasyToDoDatabase.Schema.version, version)
        // Called again as a later start would; the lists and default must come out unchanged.
        second.addPreLoadedContent()
        assertEquals(lists, second.lists())
        assertEquals(lists[0].uuid, settings.getDefaultListUUID())
    }

    /** AppSettings' own rules: defaults on a fresh install, "" read as no list, one pro key. */
    @Test
    fun settingsDefaultsAndKeys() {
        // Each Robolectric test has a fresh app, so these are the install defaults.
        val settings = AppSettingsProvider.provideAppSettings(appContext)
        assertEquals(SavedThemeType.System, settings.getThemeType())
        assertNull(settings.getDefaultListUUID())
        assertFalse(settings.getSavedIsProMember())

        settings.setThemeType(SavedThemeType.Dark)
        // An empty uuid is stored, but read back as no list.
        settings.setDefaultListUUID("")
        settings.setIsProMemberSaved(true)
        // Read back through a new instance, as the next start does.
        val again = AppSettingsProvider.provideAppSettings(appContext)
        assertEquals(SavedThemeType.Dark, again.getThemeType())
        assertNull(again.getDefaultListUUID())
        assertEquals(true, again.getSavedIsProMember())
    }
}
