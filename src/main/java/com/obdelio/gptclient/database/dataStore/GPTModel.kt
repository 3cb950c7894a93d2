/*
 * Lists the two selectable models, each paired with the display label in text.
 */
package com.obdelio.gptclient.database.dataStore

enum class GPTModel(val text: String) {
    GTP3and5(text = "GPT-3.5"),
    GPT4(text = "GPT-4");
}
