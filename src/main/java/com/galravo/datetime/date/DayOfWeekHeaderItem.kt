/*
 * Draws one weekday label as a fixed 40 dp cell of a lazy grid. The label is centred at 80%
 * opacity in the theme's onBackground color, at 14 sp with W600 weight.
 */
package com.galravo.datetime.date

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class DayOfWeekHeaderItem(private val label: String) {

    /**
     * This is a member extension, so a caller needs both this object and a LazyGridItemScope in
     * scope, such as inside a grid item block.
     */
    @Composable
    fun LazyGridItemScope.Item() {

        Box(modifier = Modifier.size(40.dp)) {

            // fillMaxSize followed by wrapContentSize(Center) stretches the Text over the 40 dp
            // box and then centres the label within it.
            Text(
                modifier = Modifier
                    .alpha(0.8f)
                    .fillMaxSize()
                    .wrapContentSize(Alignment.Center),
                color = MaterialTheme.colorScheme.onBackground,
                style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W600),
                text = label,
            )

        }
    }

}
