package com.galravo.easytodo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.platform.ViewRootForTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app as Android does (EasyToDoApp from the manifest, then the launcher MainActivity),
 * lets the main looper settle, writes a picture of the window to target/easytodo.png and prints
 * the texts shown. Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Five idle passes, 100 ms apart, give posted work and frame callbacks time to run before
        // the picture is taken.
        repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
        val window = activity.window.decorView
        // createBitmap throws when the width or height is 0, so the decor view must be laid out by
        // this point.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must exist or
        // outputStream throws.
        val file = File("target/easytodo.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window picture: ${file.absolutePath}")
        println("Texts shown:")
        composeRoots(window).forEach { root -> texts(root.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Collects every Compose root in the decor view's tree, searching depth-first.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode) {
        // The unmerged tree is used, so each text is printed once at its own node, in depth-first
        // order.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("  ${it.text}") }
        node.children.forEach { texts(it) }
    }
}
