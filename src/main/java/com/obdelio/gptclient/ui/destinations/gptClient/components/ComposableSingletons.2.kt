package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

// Shared composable lambda instances used by the history drawer
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$HistoryDrawerKt` {
    internal val lambda_1: (LazyItemScope, Composer?, Int) -> Unit =
        composableLambdaInstance(2086337341, false, ComposableSingletonsHistoryDrawerKtClosure) as (LazyItemScope, Composer?, Int) -> Unit

    internal val lambda_2: (Composer?, Int) -> Unit =
        composableLambdaInstance(-631555112, false, ComposableSingletonsHistoryDrawerKtClosure2) as (Composer?, Int) -> Unit

    internal val lambda_3: (AnimatedVisibilityScope, Int, Composer?, Int) -> Unit =
        composableLambdaInstance(365013827, false, ComposableSingletonsHistoryDrawerKtClosure3) as (AnimatedVisibilityScope, Int, Composer?, Int) -> Unit

    internal val lambda_4: (Composer?, Int) -> Unit =
        composableLambdaInstance(916084251, false, ComposableSingletonsHistoryDrawerKtClosure4) as (Composer?, Int) -> Unit

    internal val lambda_5: (Composer?, Int) -> Unit =
        composableLambdaInstance(1468183318, false, ComposableSingletonsHistoryDrawerKtClosure5) as (Composer?, Int) -> Unit

    internal val lambda_6: (Modifier, Composer?, Int) -> Unit =
        composableLambdaInstance(-917634169, false, ComposableSingletonsHistoryDrawerKtClosure6) as (Modifier, Composer?, Int) -> Unit

    internal val lambda_7: (Composer?, Int) -> Unit =
        composableLambdaInstance(1133488041, false, ComposableSingletonsHistoryDrawerKtClosure7) as (Composer?, Int) -> Unit
}
