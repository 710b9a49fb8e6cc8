package com.galravo.helpers

import androidx.compose.runtime.Composable

/**
 * Kept as a single shared instance so callers reuse the same empty lambda.
 */
object LabeledContentContents {
    // Empty content used as a placeholder slot
    internal val emptyContent: @Composable () -> Unit = {}
}
