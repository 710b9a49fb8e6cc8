package com.galravo.easytodo.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Color takes a packed ARGB Long, so the leading FF in each value is full alpha. Every role here
 * is opaque, and dropping those two digits would make the color transparent.
 */
internal val md_theme_light_primary = Color(0xFF00639C)
internal val md_theme_light_onPrimary = Color(0xFFFFFFFF)
internal val md_theme_light_primaryContainer = Color(0xFFCEE5FF)
internal val md_theme_light_onPrimaryContainer = Color(0xFF001D33)
internal val md_theme_light_secondary = Color(0xFF006B5F)
internal val md_theme_light_onSecondary = Color(0xFFFFFFFF)
internal val md_theme_light_secondaryContainer = Color(0xFF75F8E3)
internal val md_theme_light_onSecondaryContainer = Color(0xFF00201C)
internal val md_theme_light_tertiary = Color(0xFF006B55)
internal val md_theme_light_onTertiary = Color(0xFFFFFFFF)
internal val md_theme_light_tertiaryContainer = Color(0xFF7FF8D3)
internal val md_theme_light_onTertiaryContainer = Color(0xFF002118)
internal val md_theme_light_error = Color(0xFFBA1A1A)
internal val md_theme_light_errorContainer = Color(0xFFFFDAD6)
internal val md_theme_light_onError = Color(0xFFFFFFFF)
internal val md_theme_light_onErrorContainer = Color(0xFF410002)
/**
 * Background and surface share one value, as do their "on" colors, so content reads the same
 * whether it sits on the window or on a surface.
 */
internal val md_theme_light_background = Color(0xFFFCFCFF)
internal val md_theme_light_onBackground = Color(0xFF1A1C1E)
internal val md_theme_light_surface = Color(0xFFFCFCFF)
internal val md_theme_light_onSurface = Color(0xFF1A1C1E)
internal val md_theme_light_surfaceVariant = Color(0xFFDEE3EB)
internal val md_theme_light_onSurfaceVariant = Color(0xFF42474E)
internal val md_theme_light_outline = Color(0xFF72777F)
internal val md_theme_light_inverseOnSurface = Color(0xFFF1F0F4)
internal val md_theme_light_inverseSurface = Color(0xFF2F3033)
internal val md_theme_light_inversePrimary = Color(0xFF97CBFF)
internal val md_theme_light_shadow = Color(0xFF000000)
/**
 * The surface tint matches primary, so tinted elevated surfaces take on the primary hue.
 */
internal val md_theme_light_surfaceTint = Color(0xFF00639C)
internal val md_theme_light_outlineVariant = Color(0xFFC2C7CF)
internal val md_theme_light_scrim = Color(0xFF000000)

/**
 * The dark primary is the light inversePrimary, and the dark inversePrimary is the light primary.
 * The two schemes mirror each other, so changing one side means changing its partner too.
 */
internal val md_theme_dark_primary = Color(0xFF97CBFF)
internal val md_theme_dark_onPrimary = Color(0xFF003354)
internal val md_theme_dark_primaryContainer = Color(0xFF004A77)
internal val md_theme_dark_onPrimaryContainer = Color(0xFFCEE5FF)
internal val md_theme_dark_secondary = Color(0xFF55DBC7)
internal val md_theme_dark_onSecondary = Color(0xFF003731)
internal val md_theme_dark_secondaryContainer = Color(0xFF005047)
internal val md_theme_dark_onSecondaryContainer = Color(0xFF75F8E3)
internal val md_theme_dark_tertiary = Color(0xFF61DBB8)
internal val md_theme_dark_onTertiary = Color(0xFF00382B)
internal val md_theme_dark_tertiaryContainer = Color(0xFF00513F)
internal val md_theme_dark_onTertiaryContainer = Color(0xFF7FF8D3)
internal val md_theme_dark_error = Color(0xFFFFB4AB)
internal val md_theme_dark_errorContainer = Color(0xFF93000A)
internal val md_theme_dark_onError = Color(0xFF690005)
internal val md_theme_dark_onErrorContainer = Color(0xFFFFDAD6)
internal val md_theme_dark_background = Color(0xFF1A1C1E)
internal val md_theme_dark_onBackground = Color(0xFFE2E2E5)
internal val md_theme_dark_surface = Color(0xFF1A1C1E)
internal val md_theme_dark_onSurface = Color(0xFFE2E2E5)
internal val md_theme_dark_surfaceVariant = Color(0xFF42474E)
internal val md_theme_dark_onSurfaceVariant = Color(0xFFC2C7CF)
internal val md_theme_dark_outline = Color(0xFF8C9199)
/**
 * In dark mode the inverse pair swaps with the regular surface pair: inverseOnSurface equals
 * surface and inverseSurface equals onSurface.
 */
internal val md_theme_dark_inverseOnSurface = Color(0xFF1A1C1E)
internal val md_theme_dark_inverseSurface = Color(0xFFE2E2E5)
internal val md_theme_dark_inversePrimary = Color(0xFF00639C)
internal val md_theme_dark_shadow = Color(0xFF000000)
internal val md_theme_dark_surfaceTint = Color(0xFF97CBFF)
internal val md_theme_dark_outlineVariant = Color(0xFF42474E)
internal val md_theme_dark_scrim = Color(0xFF000000)

/**
 * This seed is not referenced by either fixed scheme in this file; every role above is spelled out
 * literally.
 */
val seed = Color(0xFF209CEE)
