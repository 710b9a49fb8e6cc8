/*
 * Bridges moko-resources strings into Compose's resource lookup and produces random UUID text.
 */
package com.galravo.easytodo.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dev.icerock.moko.resources.StringResource
import java.util.UUID

@Composable
fun stringResource(res: StringResource): String {
    // Resolves through the Android resource id carried by the moko reference.
    return stringResource(res.resourceId)
}

fun uuid(): String {
    return UUID.randomUUID().toString()
}
