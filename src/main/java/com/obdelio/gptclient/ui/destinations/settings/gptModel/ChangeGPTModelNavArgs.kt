/*
 * Navigation arguments for the model screen; gptModel is null when omitted.
 */
package com.obdelio.gptclient.ui.destinations.settings.gptModel

import com.obdelio.gptclient.database.dataStore.GPTModel

data class ChangeGPTModelNavArgs(
    val gptModel: GPTModel? = null,
)
