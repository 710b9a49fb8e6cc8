/*
 * Shows a dialog telling the user which platforms the app is on, with one button per platform that
 * opens that platform's page through the composition's URI handler; dismissal is left to the
 * caller through onDismissRequest.
 */
package com.galravo.easytodo.ui.components.commons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.galravo.helpers.DialogBox

import compose.icons.MaterialDesignIcons
import compose.icons.materialdesignicons.MicrosoftWindows
import compose.icons.materialdesignicons.Web

/**
 * Page opened by the Web button.
 */
private const val WebURL = "https://app-site.example"
/**
 * Page opened by the Windows button.
 */
private const val WindowsLatestDownload = "https://app-site.example/latest-windows.html"

@Composable
fun AboutDialog(onDismissRequest: () -> Unit) {

    // Read during composition; both button lambdas capture this handler and pass their string to
    // openUri.
    val handler = LocalUriHandler.current

    // The caller's onDismissRequest is passed through unchanged to DialogBox.
    DialogBox(
        modifier = Modifier.padding(16.dp),
        onDismissRequest = onDismissRequest
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = buildAnnotatedString {
                    // Heading and body share one Text as differently styled spans; the newline
                    // appended below starts the body on its own line.
                    withStyle(style = MaterialTheme.typography.titleMedium.toSpanStyle()) {
                        append("Platforms\n")
                    }
                    // The two body appends are joined with no space between them.
                    withStyle(style = MaterialTheme.typography.bodyMedium.toSpanStyle()) {
                        append("Sketchable is available on following platforms , ")
                        append("You'll be taken to download page of the following platforms when you click these links")
                    }
                }
            )
            // fillMaxWidth is needed for the centering to take effect; without it this column only
            // wraps the buttons and sits at the start edge.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Button(onClick = { handler.openUri(WindowsLatestDownload) }) {
                    // The icon is marked decorative because the Text beside it already labels the
                    // button.
                    Icon(
                        imageVector = MaterialDesignIcons.MicrosoftWindows,
                        contentDescription = null
                    )
                    Text(text = "Windows")
                }
                Button(onClick = { handler.openUri(WebURL) }) {
                    Icon(
                        imageVector = MaterialDesignIcons.Web,
                        contentDescription = null
                    )
                    Text(text = "Web (under construction)")
                }
            }
        }
    }

}
