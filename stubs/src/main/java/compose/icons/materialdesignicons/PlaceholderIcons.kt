// Stand-in for the compose-icons MaterialDesignIcons icons the app names (compose-icons is not served
// here). Each icon is a plain placeholder: one filled square on the 24x24 grid, built on first use and
// cached, as the library's icons are.
package compose.icons.materialdesignicons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import compose.icons.MaterialDesignIcons

/**
 * Every icon draws the same 16-unit square, inset 4 units from each edge of the 24-unit viewport.
 * The icons can be told apart only by the name they are built with, which is the property's own
 * name, whereas each of the library's icons draws its own shape.
 */
private fun placeholderIcon(name: String): ImageVector =
    ImageVector.Builder(name = name, defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
        .apply {
            path(fill = SolidColor(Color.Black)) {
                moveTo(4f, 4f)
                lineTo(20f, 4f)
                lineTo(20f, 20f)
                lineTo(4f, 20f)
                close()
            }
        }
        .build()

private var _formatListChecks: ImageVector? = null

val MaterialDesignIcons.FormatListChecks: ImageVector
    get() = _formatListChecks ?: placeholderIcon("FormatListChecks").also { _formatListChecks = it }

private var _formatTextbox: ImageVector? = null

val MaterialDesignIcons.FormatTextbox: ImageVector
    get() = _formatTextbox ?: placeholderIcon("FormatTextbox").also { _formatTextbox = it }

private var _microsoftWindows: ImageVector? = null

val MaterialDesignIcons.MicrosoftWindows: ImageVector
    get() = _microsoftWindows ?: placeholderIcon("MicrosoftWindows").also { _microsoftWindows = it }

private var _restore: ImageVector? = null

val MaterialDesignIcons.Restore: ImageVector
    get() = _restore ?: placeholderIcon("Restore").also { _restore = it }

private var _sortAlphabeticalAscending: ImageVector? = null

val MaterialDesignIcons.SortAlphabeticalAscending: ImageVector
    get() = _sortAlphabeticalAscending ?: placeholderIcon("SortAlphabeticalAscending").also { _sortAlphabeticalAscending = it }

private var _sortAlphabeticalDescending: ImageVector? = null

val MaterialDesignIcons.SortAlphabeticalDescending: ImageVector
    get() = _sortAlphabeticalDescending ?: placeholderIcon("SortAlphabeticalDescending").also { _sortAlphabeticalDescending = it }

private var _sortAscending: ImageVector? = null

val MaterialDesignIcons.SortAscending: ImageVector
    get() = _sortAscending ?: placeholderIcon("SortAscending").also { _sortAscending = it }

private var _sortCalendarAscending: ImageVector? = null

val MaterialDesignIcons.SortCalendarAscending: ImageVector
    get() = _sortCalendarAscending ?: placeholderIcon("SortCalendarAscending").also { _sortCalendarAscending = it }

private var _sortCalendarDescending: ImageVector? = null

val MaterialDesignIcons.SortCalendarDescending: ImageVector
    get() = _sortCalendarDescending ?: placeholderIcon("SortCalendarDescending").also { _sortCalendarDescending = it }

private var _sortDescending: ImageVector? = null

val MaterialDesignIcons.SortDescending: ImageVector
    get() = _sortDescending ?: placeholderIcon("SortDescending").also { _sortDescending = it }

private var _tagPlus: ImageVector? = null

val MaterialDesignIcons.TagPlus: ImageVector
    get() = _tagPlus ?: placeholderIcon("TagPlus").also { _tagPlus = it }

private var _timerOutline: ImageVector? = null

val MaterialDesignIcons.TimerOutline: ImageVector
    get() = _timerOutline ?: placeholderIcon("TimerOutline").also { _timerOutline = it }

private var _web: ImageVector? = null

val MaterialDesignIcons.Web: ImageVector
    get() = _web ?: placeholderIcon("Web").also { _web = it }
