package com.galravo.easytodo.ui.components.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galravo.easytodo.ui.common.LocalMainScreenState

@Composable
fun MainBottomBar(
    onClickTodos: () -> Unit,
    onClickFinished: () -> Unit,
) {
    // Reading the composition local here ties the highlighted button to whatever destination the
    // screen state reports during this composition.
    val navigation = LocalMainScreenState.current.currentNavigationDestination()
    CustomAppBar {
        CustomBarButton(
            isSelected = navigation == MainNavigation.Todos,
            icon = { Icon(imageVector = Icons.Default.AccountCircle, contentDescription = null) },
            text = { Text(text = "Todos") },
            onClick = onClickTodos
        )
        CustomBarButton(
            isSelected = navigation == MainNavigation.Finished,
            icon = { Icon(imageVector = Icons.Default.Done, contentDescription = null) },
            text = { Text(text = "Finished") },
            onClick = onClickFinished
        )
    }
}

/**
 * Declared on RowScope so it can use weight, which means it can only be called inside a Row such
 * as the one CustomAppBar builds.
 */
@Composable
private fun RowScope.CustomBarButton(
    isSelected: Boolean,
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    onClick: () -> Unit
) {
    // Icon and Text take their color from LocalContentColor, so a selected button turns primary
    // while an unselected one keeps the color inherited from the Surface above.
    CompositionLocalProvider(
        LocalContentColor provides if (isSelected) MaterialTheme.colorScheme.primary else LocalContentColor.current
    ) {
        // weight(1f) gives every button an equal share of the row, so with two buttons each takes
        // half the width, and the whole cell is clickable, not just the icon.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart,
        ) {
            // Align(Center) on the Column places the icon and label in the middle of the cell, in
            // place of the Box's TopStart alignment.
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                icon()
                Spacer(modifier = Modifier.height(8.dp))
                text()
            }
        }
    }
}

// Bottom bar surface whose row content is centered horizontally and vertically.
@Composable
private fun CustomAppBar(
    modifier: Modifier = Modifier,
    containerColor: Color = BottomAppBarDefaults.containerColor,
    contentColor: Color = contentColorFor(containerColor),
    tonalElevation: Dp = BottomAppBarDefaults.ContainerElevation,
    contentPadding: PaddingValues = BottomAppBarDefaults.ContentPadding,
    windowInsets: WindowInsets = BottomAppBarDefaults.windowInsets,
    content: @Composable RowScope.() -> Unit
) {
    Surface(
        modifier = modifier,
        shape = RectangleShape,
        color = containerColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation
    ) {
        // windowInsetsPadding comes before height, so the system inset is added outside the 80 dp
        // bar, while contentPadding is taken from inside those 80 dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(windowInsets)
                .height(80.dp)
                .padding(contentPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}
