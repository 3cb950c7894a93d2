/*
 * A no-argument callback. Invoking it starts an activity for the stored Intent through the stored
 * Context.
 */
package com.obdelio.gptclient.ui.destinations.apiKey.infoAboutApiKey

import android.content.Context
import android.content.Intent

internal class InfoAboutApiKeyScreenInfoAboutApiKeyScreenClosure5x1x1(
    private val context: Context,
    private val openAiWebSiteIntent: Intent
) : () -> Unit {
    override fun invoke() {
        context.startActivity(openAiWebSiteIntent)
    }
}
