/*
 * Starts MainActivity once per parameter row, with a saved theme on a day or night device, and
 * checks both the loaded theme type and the colour drawn. The theme is saved and the night
 * qualifier set before the activity is built, so the start reads both. The window is drawn into a
 * bitmap in native graphics mode, and its centre pixel is compared with the background of the
 * dynamic light or dark scheme.
 */
package com.galravo.easytodo.ui.components.main

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.ui.graphics.toArgb
import com.galravo.easytodo.MainActivity
import com.galravo.easytodo.app
import com.galravo.easytodo.controller.modules.AppSettingsProvider
import com.galravo.easytodo.core.app.SavedThemeType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * Job 14: the saved theme is applied at start. Light and Dark hold whatever the device's night mode;
 * System follows it. The screen's background is the chosen (dynamic) colour scheme's.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainThemeTest(private val saved: SavedThemeType, private val nightDevice: Boolean, private val dark: Boolean) {

    /**
     * Each row is saved theme, night device, expected dark: Light on a night device stays light,
     * Dark on a day device is dark, System on a night device is dark.
     */
    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}, night device {1}")
        fun themes() = listOf(
            arrayOf(SavedThemeType.Light, true, false),
            arrayOf(SavedThemeType.Dark, false, true),
            arrayOf(SavedThemeType.System, true, true),
        )
    }

    @Test
    fun savedThemeAppliedAtStart() {
        if (nightDevice) RuntimeEnvironment.setQualifiers("+night")
        AppSettingsProvider.provideAppSettings(app).setThemeType(saved)
        // Destroyed at the end: a MainActivity left running stalls the Compose tests run after it.
        val start = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = start.get()
        // Five rounds of idling the main looper with 100 ms pauses give loading and composition
        // time to settle before state is read and the window drawn.
        repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
        assertEquals(saved, activity.appState.themeType)

        val window = activity.window.decorView
        val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(picture))
        val scheme = if (dark) dynamicDarkColorScheme(activity) else dynamicLightColorScheme(activity)
        // Hex strings make a failing colour readable in the message; the centre of the window is
        // expected to show the background.
        assertEquals(Integer.toHexString(scheme.background.toArgb()), Integer.toHexString(picture.getPixel(window.width / 2, window.height / 2)))
        start.destroy()
    }
}
