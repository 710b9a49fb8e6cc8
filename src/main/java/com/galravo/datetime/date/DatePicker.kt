/*
 * Shows one month as a grid of days inside a horizontal pager that holds every month of the year
 * range. A title button shows or hides a year grid drawn over the pager. DatePicker owns the
 * remembered DatePickerState and the pager state and passes them down. MonthDays reads and writes
 * state.selected when a day is tapped. YearPicker gets the pager and a coroutine scope so a picked
 * year can move the pager. The page formula in DatePicker and pageMonth turn months into pages and
 * back, so the two must stay inverse to each other.
 */
package com.galravo.datetime.date

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn

/**
 * Width of the picker: seven 40dp day cells.
 */
private val PickerWidth = 280.dp

/**
 * Height of a month: the week day header and six weeks of 40dp cells.
 */
private val MonthHeight = 280.dp

/**
 * Picks a day, starting on today: a month of days, paged one month at a time, with a year list
 * opened from the month title. Every picked day is passed to onValueChange.
 */
@Composable
fun DatePicker(onValueChange: (LocalDate) -> Unit) {
    // remember keeps today fixed for this composition, so the starting month does not change if
    // the date rolls over while the picker is shown.
    val today = remember { Clock.System.todayIn(TimeZone.currentSystemDefault()) }
    // The state is created once, so the range and the initial date given here are read only on the
    // first composition; the range sets both the page count and the year list.
    val state = remember { DatePickerState(initialDate = today, yearRange = 1900..2100) }
    val colors = DatePickerColors(
        selectedBackgroundColor = MaterialTheme.colorScheme.primary,
        selectedTextColor = MaterialTheme.colorScheme.onPrimary,
        unselectedTextColor = MaterialTheme.colorScheme.onBackground,
    )
    // One page per month of yearRange, so page 0 is January of its first year.
    val pagerState = rememberPagerState(
        initialPage = (today.year - state.yearRange.first) * 12 + today.monthNumber - 1,
        pageCount = { (state.yearRange.last - state.yearRange.first + 1) * 12 },
    )
    val coroutineScope = rememberCoroutineScope()
    // The title follows the current page. For March 2024 the start page is (2024 - 1900) * 12 + 3
    // - 1 = 1490 of 201 * 12 = 2412 pages, and pageMonth(1490) gives year 1900 + 124 = 2024 and
    // month 1490 % 12 + 1 = 3.
    val viewDate = pageMonth(pagerState.currentPage, state.yearRange)

    Column(modifier = Modifier.width(PickerWidth)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(
                onClick = { state.yearPickerShowing = !state.yearPickerShowing },
                modifier = Modifier.weight(1f),
            ) {
                // The month name is the enum name, for example MARCH, so it is lowercased and its
                // first letter raised to read "March 2024".
                Text(text = "${viewDate.month.name.lowercase().replaceFirstChar { it.uppercase() }} ${viewDate.year}")
            }
            // The arrows are hidden while the year list is open, so a picked year is then the only
            // way to move the months.
            if (!state.yearPickerShowing) {
                // scrollToPage jumps to the neighbouring month without animation, counting from
                // currentPage at the time of the click.
                IconButton(onClick = {
                    coroutineScope.launch { pagerState.scrollToPage(pagerState.currentPage - 1) }
                }) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = "Previous month")
                }
                IconButton(onClick = {
                    coroutineScope.launch { pagerState.scrollToPage(pagerState.currentPage + 1) }
                }) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = "Next month")
                }
            }
        }
        // The year list covers the months while shown, so the pager stays laid out and a picked
        // year can scroll it.
        Box(modifier = Modifier.height(MonthHeight)) {
            // Each page builds its month from its own index, not from viewDate, so a neighbouring
            // page seen during a swipe shows its own days.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                MonthDays(pageMonth(page, state.yearRange), state, colors, onValueChange)
            }
            if (state.yearPickerShowing) {
                YearPicker(viewDate, state, pagerState, colors, coroutineScope)
            }
        }
    }
}

/**
 * The first day of the month shown on page.
 */
private fun pageMonth(page: Int, yearRange: IntRange): LocalDate =
    LocalDate(yearRange.first + page / 12, page % 12 + 1, 1)

/**
 * Fills a seven-column grid in order: seven week-day letters, then blank cells, then one cell per
 * day, so day 1 lands in column number blanks. The tallest month starts on a Sunday and has 31
 * days; it needs 7 + 6 + 31 = 44 cells, which is seven rows. That fits MonthHeight, so the grid
 * itself does not scroll.
 */
@Composable
private fun MonthDays(
    month: LocalDate,
    state: DatePickerState,
    colors: DatePickerColors,
    onValueChange: (LocalDate) -> Unit,
) {
    // DayOfWeek lists Monday first, which matches the blank count; each header shows the first
    // letter of the enum name.
    val weekDays = DayOfWeek.values()
    // Weeks start on Monday, so a month starting on a Wednesday leaves two blank cells.
    val blanks = month.dayOfWeek.isoDayNumber - 1
    // The day count is the distance to the first of the next month: 29 for February 2024, and 31
    // for December, whose next month falls in the next year.
    val days = month.daysUntil(month.plus(1, DateTimeUnit.MONTH))
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = Modifier.fillMaxSize(),
        userScrollEnabled = false,
    ) {
        items(weekDays.size) { index ->
            with(DayOfWeekHeaderItem(weekDays[index].name.take(1))) { Item() }
        }
        items(blanks) {
            Box(modifier = Modifier.size(40.dp))
        }
        items(days) { index ->
            val date = LocalDate(month.year, month.monthNumber, index + 1)
            // Dates are compared by value, so whichever page shows the selected date highlights
            // it, even after swiping away and back.
            val selected = date == state.selected
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(colors.backgroundColor(selected))
                    .clickable {
                        // The tap is stored in the shared state and then passed out; tapping the
                        // day that is already selected still calls onValueChange again.
                        state.selected = date
                        onValueChange(date)
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = date.dayOfMonth.toString(),
                    color = colors.textColor(selected),
                    style = TextStyle(fontSize = 14.sp),
                )
            }
        }
    }
}

/**
 * Three years a row; picking one moves the months to the same month of that year and closes the
 * list.
 */
@Composable
private fun YearPicker(
    viewDate: LocalDate,
    state: DatePickerState,
    pagerState: PagerState,
    colors: DatePickerColors,
    coroutineScope: CoroutineScope,
) {
    // Keyed on yearRange, so the list is rebuilt only when the range changes; 1900..2100 gives 201
    // entries.
    val years: List<Any> = remember(state.yearRange) { state.yearRange.toList() }
    // Opens with the viewed year's row at the top: 2024 in 1900..2100 is index 124, in row 124 / 3
    // = 41.
    val gridState = rememberLazyGridState(initialFirstVisibleItemIndex = viewDate.year - state.yearRange.first)
    val content = YearPickerItemContent(years, colors, viewDate, coroutineScope, state, pagerState)
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
        state = gridState,
    ) {
        // Each year is its own key, which is unique because the range holds no repeats; every item
        // takes one of the three columns.
        items(
            count = years.size,
            key = YearPickerKeyFunction({ _, year -> year }, years),
            span = YearPickerSpanFunction({ _, _, _ -> GridItemSpan(1) }, years),
            contentType = YearPickerContentTypeFunction(years),
        ) { index ->
            with(content) { ItemContent(index) }
        }
    }
}
