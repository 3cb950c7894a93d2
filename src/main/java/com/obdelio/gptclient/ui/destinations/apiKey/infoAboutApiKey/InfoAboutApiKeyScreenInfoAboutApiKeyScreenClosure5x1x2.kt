/*
 * A no-argument callback that launches the stored createApiKeyWebSiteIntent through
 * Context.startActivity. Apart from the intent, it matches the openAiWebSiteIntent callback.
 */
package com.obdelio.gptclient.ui.destinations.apiKey.infoAboutApiKey

import android.content.Context
import android.content.Intent

internal class InfoAboutApiKeyScreenInfoAboutApiKeyScreenClosure5x1x2(
    private val context: Context,
    private val createApiKeyWebSiteIntent: Intent
) : () -> Unit {
    override fun invoke() {
        context.startActivity(createApiKeyWebSiteIntent)
    }
}
