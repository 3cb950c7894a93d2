package com.obdelio.gptclient.ui.destinations.settings

/**
 * Click handler for a settings button that does nothing.
 */

internal object SettingsScreenSettingsButtonClosure : () -> Unit {
    /**
     * Empty body, so invoking this handler has no effect.
     */
    override fun invoke() {
    }
}
