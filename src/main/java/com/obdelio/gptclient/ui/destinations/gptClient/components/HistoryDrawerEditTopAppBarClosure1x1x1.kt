/*
 * Picks the AnimatedContent transition for an Int-keyed top app bar: when the target state exceeds
 * the initial one, new content slides in from above while the old leaves downward; otherwise both
 * directions are reversed.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

internal object HistoryDrawerEditTopAppBarClosure1x1x1: (AnimatedContentTransitionScope<Int>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Int>): ContentTransform {
        // Equal states fall to the else branch, e.g. 2 to 2 slides upward.
        return if (scope.targetState > scope.initialState) {
            slideInVertically { height -> -height } togetherWith slideOutVertically { height -> height }
        } else {
            slideInVertically { height -> height } togetherWith slideOutVertically { height -> -height }
        }
    }
}
