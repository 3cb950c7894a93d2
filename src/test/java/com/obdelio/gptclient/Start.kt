package com.obdelio.gptclient

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.openai.OpenAiStandIn

/**
 * The start (README): the OpenAI stand-in, then the real GPTClientApplication and MainActivity under Robolectric
 * with the endpoint setting pointing at the stand-in; prints the texts the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        // use closes the scenario after the texts are printed.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForIdle()
            // Prints every text node on the first screen once composition is idle.
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
                .flatMap { it.config[SemanticsProperties.Text] }
                .forEach { println("screen: $it") }
        }
    }

    companion object {
        /** Arguments: the stand-in's options (see stubs/openai/OpenAiStandIn.java). */
        @JvmStatic
        fun main(args: Array<String>) {
            // Port 0 lets the system pick a free port; the address is read back through url().
            val standIn = OpenAiStandIn.start("--port", "0", *args)
            // Set before the tests run, so the app started by them sends its requests to
            // OpenAiStandIn.
            System.setProperty("gptclient.openai.url", standIn.url())
            println("OpenAI stand-in: ${standIn.url()}")
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            standIn.stop()
            // The exit code is 0 only when every test passed.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
