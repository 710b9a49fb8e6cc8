/*
 * Chooses a color scheme from the dark flag, the dynamic-color flag and the API level, then wraps
 * the content in MaterialTheme.
 */
package com.galravo.easytodo.ui.theme

import android.annotation.SuppressLint
import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@SuppressLint("NewApi")
@Composable
fun EasyToDoTheme(
    darkTheme: Boolean = false,
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {

    // Dynamic colors are only available on Android 12 (API 31) and above
    val colorScheme = when {
        // Because dynamicColor defaults to true, API 31+ devices never reach lightColors or
        // darkColors unless callers pass false.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        // darkTheme defaults to false, so dark colors appear only when the caller passes true.
        darkTheme -> darkColors
        else -> lightColors
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
