/*
 * Click callback that launches the stored share intent through the held context.
 */
package com.obdelio.gptclient.ui.destinations.settings

import android.content.Context
import android.content.Intent

/**
 * Starts the share-app intent.
 */

internal class SettingsScreenSettingsScreenClosure11x1x7(
    private val context: Context,
    private val intentShareApp: Intent
) : () -> Unit {
    override fun invoke() {
        // A new activity start is requested on every invocation.
        context.startActivity(intentShareApp)
    }
}
