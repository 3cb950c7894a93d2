/*
 * Destination style that turns off every navigation animation: entering, leaving, and both
 * directions of popping the back stack all return the None transition, so screens switch
 * instantly.
 */
package com.obdelio.gptclient.ui.utils

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

import com.ramcosta.composedestinations.spec.DestinationStyle

object NonAnimatedTransitions : DestinationStyle.Animated {
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition {
        return EnterTransition.None
    }

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition {
        return ExitTransition.None
    }

    /**
     * Pop transitions apply when returning via back, so overriding them too keeps back navigation
     * instant.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition {
        return EnterTransition.None
    }

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition {
        return ExitTransition.None
    }
}
