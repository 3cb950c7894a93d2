/*
 * Singleton composable that takes a lazy-list item scope and draws a fixed 24 dp vertical gap. It
 * ignores the scope, which is needed only to match the item-content signature.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsHistoryDrawerKtClosure : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(24.dp))
    }
}
