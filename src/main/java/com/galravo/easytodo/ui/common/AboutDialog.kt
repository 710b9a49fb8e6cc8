/*
 * Shows a dialog listing the platforms the app is offered on, with one button per platform that
 * opens that platform's page through the composition's URI handler. DialogBox wraps a spaced
 * column holding one styled text block and a centered column of buttons, and dismissal is passed
 * straight to the caller's onDismissRequest.
 */
package com.galravo.easytodo.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.galravo.helpers.DialogBox

private const val WebURL = "https://todo-app.example/easyToDo-web"

private const val WindowsLatestDownload = "https://todo-app.example/easyToDo-web/latest-windows.html"

@Composable
fun AboutDialog(
    onDismissRequest: () -> Unit
) {
    // Read here because a CompositionLocal can only be read during composition; the onClick
    // lambdas capture this handler and use it later.
    val uriHandler = LocalUriHandler.current
    DialogBox(
        modifier = Modifier.padding(16.dp), onDismissRequest = onDismissRequest
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            Text(buildAnnotatedString {

                // The heading style is popped before the body style is pushed, so its typography
                // ends at the heading.
                pushStyle(MaterialTheme.typography.titleMedium.toSpanStyle())
                // The newline starts the body on its own line within the same Text.
                append("Platforms\n")
                pop()

                // Never popped, so this style covers the rest of the string.
                pushStyle(MaterialTheme.typography.bodyMedium.toSpanStyle())
                append("easyToDo is available on following platforms , ")

                append("You'll be taken to download page of the following platforms when you click these links")
            })

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Button(
                    onClick = { uriHandler.openUri(WindowsLatestDownload) },
                ){
                    Text("Windows")
                }

                Button(
                    onClick = { uriHandler.openUri(WebURL) },
                ){
                    Text("Web")
                }
            }
        }
    }
}
