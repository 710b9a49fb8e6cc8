/*
 * Draws one cell of the year grid: a full-width row 52dp high that holds a 72 by 36dp rounded
 * pill. The pill's fill and text colour come from DatePickerColors by the selected flag, and a
 * click on it calls onYearClicked.
 */
package com.galravo.datetime.date

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One year of the year list; the selected year sits on a filled pill.
 */
@Composable
internal fun YearPickerItem(
    year: Int,
    selected: Boolean,
    colors: DatePickerColors,
    onYearClicked: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth().height(52.dp), contentAlignment = Alignment.Center) {
        // Clip comes before background and clickable, so both the fill and the press ripple keep
        // the rounded shape; only the pill takes taps, not the whole row.
        Box(
            modifier = Modifier
                .size(width = 72.dp, height = 36.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(colors.backgroundColor(selected))
                .clickable(onClick = onYearClicked),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = year.toString(),
                color = colors.textColor(selected),
                style = TextStyle(fontSize = 18.sp),
            )
        }
    }
}
