package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with

internal object HistoryDrawerEditTopAppBarClosure1x1x1: (AnimatedContentScope<Int>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentScope<Int>): ContentTransform {
        return if (scope.targetState > scope.initialState) {
            slideInVertically { height -> -height } with slideOutVertically { height -> height }
        } else {
            slideInVertically { height -> height } with slideOutVertically { height -> -height }
        }
    }
}
