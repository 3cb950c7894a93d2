/*
 * Click callback that launches the stored Google Play intent through the held context.
 */
package com.obdelio.gptclient.ui.destinations.settings

import android.content.Context
import android.content.Intent

/**
 * Opens the app's Google Play page.
 */

internal class SettingsScreenSettingsScreenClosure11x1x6(
    private val context: Context,
    private val intentGooglePlay: Intent
) : () -> Unit {
    override fun invoke() {
        // If no installed app can handle the intent, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(intentGooglePlay)
    }
}
