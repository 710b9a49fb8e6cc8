/*
 * Declares the fixed light and dark Material 3 color roles as Compose Color constants and builds
 * them into two schemes, lightColors and darkColors. EasyToDoTheme uses these schemes only when it
 * skips the dynamic path, that is, when dynamicColor is false or the device is below API 31. Each
 * literal is packed ARGB with alpha in the top byte. Every entry here starts with FF, so all
 * colors are opaque. Many roles reuse the same literal, both within a palette and across the two
 * palettes, so edit matching entries together.
 */
package com.galravo.easytodo.ui.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Light surfaceTint and dark inversePrimary reuse this literal. Changing one of them alone breaks
 * the match.
 */
internal val md_theme_light_primary = Color(0xFF00639C)
/**
 * Light onPrimary, onSecondary, onTertiary and onError all use this same 0xFFFFFFFF literal.
 */
internal val md_theme_light_onPrimary = Color(0xFFFFFFFF)
/**
 * The dark palette reuses this value unchanged as onPrimaryContainer. In the same way, light
 * secondaryContainer, tertiaryContainer and errorContainer reappear as their dark on-container
 * counterparts.
 */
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
/**
 * errorContainer is declared before onError here and in the scheme builders. The builders take
 * named arguments, so this order has no effect.
 */
internal val md_theme_light_onError = Color(0xFFFFFFFF)
internal val md_theme_light_onErrorContainer = Color(0xFF410002)
/**
 * Light background and surface share one value, as do onBackground and onSurface, so content drawn
 * on either looks the same.
 */
internal val md_theme_light_background = Color(0xFFFCFCFF)
internal val md_theme_light_onBackground = Color(0xFF1A1C1E)
internal val md_theme_light_surface = Color(0xFFFCFCFF)
internal val md_theme_light_onSurface = Color(0xFF1A1C1E)
internal val md_theme_light_surfaceVariant = Color(0xFFDEE3EB)
/**
 * Dark surfaceVariant and dark outlineVariant use the same literal.
 */
internal val md_theme_light_onSurfaceVariant = Color(0xFF42474E)
internal val md_theme_light_outline = Color(0xFF72777F)
internal val md_theme_light_inverseOnSurface = Color(0xFFF1F0F4)
internal val md_theme_light_inverseSurface = Color(0xFF2F3033)
/**
 * Matches dark primary and dark surfaceTint.
 */
internal val md_theme_light_inversePrimary = Color(0xFF97CBFF)
internal val md_theme_light_shadow = Color(0xFF000000)
internal val md_theme_light_surfaceTint = Color(0xFF00639C)
/**
 * Reused as dark onSurfaceVariant.
 */
internal val md_theme_light_outlineVariant = Color(0xFFC2C7CF)
/**
 * Scrim uses the same literal in both palettes.
 */
internal val md_theme_light_scrim = Color(0xFF000000)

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
/**
 * Dark background, surface and inverseOnSurface share this literal, which is also light
 * onBackground and onSurface.
 */
internal val md_theme_dark_background = Color(0xFF1A1C1E)
/**
 * Dark onBackground, onSurface and inverseSurface share one value.
 */
internal val md_theme_dark_onBackground = Color(0xFFE2E2E5)
internal val md_theme_dark_surface = Color(0xFF1A1C1E)
internal val md_theme_dark_onSurface = Color(0xFFE2E2E5)
internal val md_theme_dark_surfaceVariant = Color(0xFF42474E)
internal val md_theme_dark_onSurfaceVariant = Color(0xFFC2C7CF)
internal val md_theme_dark_outline = Color(0xFF8C9199)
internal val md_theme_dark_inverseOnSurface = Color(0xFF1A1C1E)
internal val md_theme_dark_inverseSurface = Color(0xFFE2E2E5)
internal val md_theme_dark_inversePrimary = Color(0xFF00639C)
internal val md_theme_dark_shadow = Color(0xFF000000)
/**
 * Copies dark primary, just as light surfaceTint copies light primary.
 */
internal val md_theme_dark_surfaceTint = Color(0xFF97CBFF)
internal val md_theme_dark_outlineVariant = Color(0xFF42474E)
internal val md_theme_dark_scrim = Color(0xFF000000)

val seed = Color(0xFF209CEE)

/**
 * The fixed schemes used when dynamic color is not available, built from the values above.
 */
internal val lightColors = lightColorScheme(
    primary = md_theme_light_primary,
    onPrimary = md_theme_light_onPrimary,
    primaryContainer = md_theme_light_primaryContainer,
    onPrimaryContainer = md_theme_light_onPrimaryContainer,
    secondary = md_theme_light_secondary,
    onSecondary = md_theme_light_onSecondary,
    secondaryContainer = md_theme_light_secondaryContainer,
    onSecondaryContainer = md_theme_light_onSecondaryContainer,
    tertiary = md_theme_light_tertiary,
    onTertiary = md_theme_light_onTertiary,
    tertiaryContainer = md_theme_light_tertiaryContainer,
    onTertiaryContainer = md_theme_light_onTertiaryContainer,
    error = md_theme_light_error,
    errorContainer = md_theme_light_errorContainer,
    onError = md_theme_light_onError,
    onErrorContainer = md_theme_light_onErrorContainer,
    background = md_theme_light_background,
    onBackground = md_theme_light_onBackground,
    surface = md_theme_light_surface,
    onSurface = md_theme_light_onSurface,
    surfaceVariant = md_theme_light_surfaceVariant,
    onSurfaceVariant = md_theme_light_onSurfaceVariant,
    outline = md_theme_light_outline,
    inverseOnSurface = md_theme_light_inverseOnSurface,
    inverseSurface = md_theme_light_inverseSurface,
    inversePrimary = md_theme_light_inversePrimary,
    surfaceTint = md_theme_light_surfaceTint,
    outlineVariant = md_theme_light_outlineVariant,
    scrim = md_theme_light_scrim,
)

/**
 * EasyToDoTheme selects this when darkTheme is true and it skips the dynamic path. Each role maps
 * to the md_theme_dark_ value of the same name, and any role not named keeps the library default.
 */
internal val darkColors = darkColorScheme(
    primary = md_theme_dark_primary,
    onPrimary = md_theme_dark_onPrimary,
    primaryContainer = md_theme_dark_primaryContainer,
    onPrimaryContainer = md_theme_dark_onPrimaryContainer,
    secondary = md_theme_dark_secondary,
    onSecondary = md_theme_dark_onSecondary,
    secondaryContainer = md_theme_dark_secondaryContainer,
    onSecondaryContainer = md_theme_dark_onSecondaryContainer,
    tertiary = md_theme_dark_tertiary,
    onTertiary = md_theme_dark_onTertiary,
    tertiaryContainer = md_theme_dark_tertiaryContainer,
    onTertiaryContainer = md_theme_dark_onTertiaryContainer,
    error = md_theme_dark_error,
    errorContainer = md_theme_dark_errorContainer,
    onError = md_theme_dark_onError,
    onErrorContainer = md_theme_dark_onErrorContainer,
    background = md_theme_dark_background,
    onBackground = md_theme_dark_onBackground,
    surface = md_theme_dark_surface,
    onSurface = md_theme_dark_onSurface,
    surfaceVariant = md_theme_dark_surfaceVariant,
    onSurfaceVariant = md_theme_dark_onSurfaceVariant,
    outline = md_theme_dark_outline,
    inverseOnSurface = md_theme_dark_inverseOnSurface,
    inverseSurface = md_theme_dark_inverseSurface,
    inversePrimary = md_theme_dark_inversePrimary,
    surfaceTint = md_theme_dark_surfaceTint,
    outlineVariant = md_theme_dark_outlineVariant,
    scrim = md_theme_dark_scrim,
)
