/*
 * Holds reusable composable lambdas as fields of two singleton objects, so each lambda exists as
 * one shared instance that is created when its object is first accessed. The chat object draws its
 * content inline. Each history-drawer field instead forwards its arguments to a matching singleton
 * in this package, which does the drawing.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.theme.GPTClientTheme

internal object ComposableSingletonsChatKt {
    /**
     * Lazy-list item content that adds a fixed 24 dp blank gap and reads nothing from the item
     * scope.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
    }

    /**
     * Empty-state text from R.string.empty_messages, centered, in the theme's secondary color at
     * 15 sp, weight 400 and a 24 sp line height. The animated-visibility receiver lets it be
     * passed as animated content, though the body uses nothing from it.
     */
    internal val lambda_2: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(R.string.empty_messages),
            color = GPTClientTheme.colors.secondary,
            fontSize = 15.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
    }
}

// Shared composable lambda instances used by the history drawer
object ComposableSingletonsHistoryDrawerKt {
    /**
     * The item scope is passed through but ignored downstream, so the result is a 24 dp spacer.
     */
    internal val lambda_1: @Composable (LazyItemScope) -> Unit = { ComposableSingletonsHistoryDrawerKtClosure(it) }

    internal val lambda_2: @Composable () -> Unit = { ComposableSingletonsHistoryDrawerKtClosure2() }

    /**
     * Only the index is shown; the scope reaches the closure unused.
     */
    internal val lambda_3: @Composable (AnimatedVisibilityScope, Int) -> Unit = { scope, index -> ComposableSingletonsHistoryDrawerKtClosure3(scope, index) }

    internal val lambda_4: @Composable () -> Unit = { ComposableSingletonsHistoryDrawerKtClosure4() }

    internal val lambda_5: @Composable () -> Unit = { ComposableSingletonsHistoryDrawerKtClosure5() }

    /**
     * The caller's modifier is forwarded so the closure can extend it with start padding.
     */
    internal val lambda_6: @Composable (Modifier) -> Unit = { ComposableSingletonsHistoryDrawerKtClosure6(it) }

    internal val lambda_7: @Composable () -> Unit = { ComposableSingletonsHistoryDrawerKtClosure7() }
}
