/*
 * Renders one year cell of the year picker. A click always hides the year picker. For a year other
 * than viewDate's, the click also moves the pager to that year.
 */
package com.galravo.datetime.date

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

internal class YearPickerItemContent(
    private val items: List<Any>,
    private val colors: DatePickerColors,
    private val viewDate: LocalDate,
    private val coroutineScope: CoroutineScope,
    private val state: DatePickerState,
    private val pagerState: PagerState
) {

    @Composable
    fun LazyGridItemScope.ItemContent(index: Int) {
        // The item at this index must be an Int year, or the cast throws.
        val year = items[index] as Int
        val yearSelected = remember {
            year == viewDate.year
        }
        YearPickerItem(
            year = year,
            selected = yearSelected,
            colors = colors,
            onYearClicked = {
                if (!yearSelected) {
                    coroutineScope.launch {
                        val currentPosition = pagerState.currentPage
                        // Each year spans 12 pages. For example, from page 30 with viewDate in
                        // 2023, tapping 2025 scrolls to 30 + 2 * 12 = 54.
                        val newPosition = currentPosition + (year - viewDate.year) * 12
                        pagerState.scrollToPage(newPosition)
                    }
                }
                state.yearPickerShowing = false
            }
        )
    }

}
