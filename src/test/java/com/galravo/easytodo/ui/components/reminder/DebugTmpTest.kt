package com.galravo.easytodo.ui.components.reminder

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.galravo.easytodo.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h1400dp")
class DebugTmpTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val unlabeled = hasClickAction() and SemanticsMatcher("no label") {
        it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
            it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() &&
            it.config.getOrNull(SemanticsProperties.EditableText) == null
    }
    @Test fun debug2() = debug()
    @Test fun debug() {
        val t0 = System.currentTimeMillis()
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Personal").fetchSemanticsNodes().isNotEmpty() }
        println("DBG personal after ${System.currentTimeMillis()-t0}")
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { println("DBG root ${it.boundsInRoot}") }
        rule.onAllNodes(hasText("Personal")).fetchSemanticsNodes().forEach { println("DBG personal node ${it.boundsInRoot} ${it.config}") }
        val nodes = rule.onAllNodes(unlabeled).fetchSemanticsNodes()
        nodes.forEach { println("DBG unlabeled ${it.boundsInRoot} ${it.config}") }
        val testThread = Thread.currentThread()
        var count = 0
        androidx.compose.runtime.snapshots.Snapshot.registerApplyObserver { changed, _ ->
            count++
            if (count in 1..60 || count % 5000 == 0) println("DBG apply $count ${changed.map { it.toString().take(150) }}")
        }
        Thread {
            Thread.sleep(25_000)
            repeat(3) {
                println("DBG STACK " + testThread.stackTrace.take(60).joinToString("\n  "))
                Thread.sleep(3000)
            }
        }.apply { isDaemon = true }.start()
        val i = nodes.indices.maxBy { nodes[it].boundsInRoot.run { right + bottom } }
        rule.onAllNodes(unlabeled)[i].performClick()
        
        println("DBG after click")
        rule.onAllNodes(isRoot()).fetchSemanticsNodes(atLeastOneRootRequired = true).forEach { r -> println("DBG root2 ${r.boundsInRoot}") }
        rule.onAllNodes(isRoot())[rule.onAllNodes(isRoot()).fetchSemanticsNodes().size - 1].printToLog("DBG")
        rule.onAllNodes(isRoot())[rule.onAllNodes(isRoot()).fetchSemanticsNodes().size - 1].printToString().let { println(it) }
    }
}
