/*
 * Shows the Compose UI edge to edge. The window draws behind transparent status and navigation
 * bars, and composables can reach this activity through localActivity.
 */
package com.obdelio.gptclient

import android.graphics.Color
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.WindowCompat
import com.obdelio.gptclient.ui.ChatGPTApplication
import com.obdelio.gptclient.utils.localActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.apply {
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
        }

        super.onCreate(savedInstanceState)
        setContent {
            // Children read this activity from localActivity, and it is provided only inside this
            // block, so ChatGPTApplication must stay within it.
            CompositionLocalProvider(
                localActivity provides this
            ) {
                ChatGPTApplication()
            }
        }
    }
}
