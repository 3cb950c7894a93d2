/*
 * Builds the app's root screen: one animated nav controller also drives a modal bottom sheet,
 * inside the app theme. The sheet's state is created once, handed to the bottom sheet navigator,
 * and published through a composition local. The layout hosts the generated root navigation graph,
 * which has screen transitions turned off and is given a RootNavigator to inject into
 * destinations.
 */
package com.obdelio.gptclient.ui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.plusAssign
import com.obdelio.gptclient.ui.destinations.NavGraphs
import com.obdelio.gptclient.ui.navGraphs.RootNavigator
import com.obdelio.gptclient.ui.theme.GPTClientTheme
import com.obdelio.gptclient.ui.utils.rememberBottomSheetNavigator
import com.obdelio.gptclient.utils.LocalModalBottomSheetState
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.defaults.RootNavGraphDefaultAnimations
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.ramcosta.composedestinations.navigation.dependency

@OptIn(
    ExperimentalAnimationApi::class,
    ExperimentalMaterialApi::class,
    ExperimentalMaterialNavigationApi::class
)
@Composable
fun ChatGPTApplication() {
    val navController = rememberAnimatedNavController()
    // The sheet starts hidden, and with skipHalfExpanded it moves only between hidden and fully
    // expanded, never half-open.
    val bottomSheetState =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            animationSpec = SwipeableDefaults.AnimationSpec,
            skipHalfExpanded = true
        )
    val bottomSheetNavigator = rememberBottomSheetNavigator(bottomSheetState)
    // The sheet navigator must be in the controller's provider before DestinationsNavHost builds
    // the graph, or bottom sheet destinations in it have no navigator to run them.
    navController.navigatorProvider += bottomSheetNavigator
    GPTClientTheme {
        // Descendants get the same state instance the navigator drives, so reading or changing it
        // acts on the sheet the navigator shows.
        CompositionLocalProvider(LocalModalBottomSheetState provides bottomSheetState) {
            ModalBottomSheetLayout(
                bottomSheetNavigator = bottomSheetNavigator,
                sheetShape = RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp
                )
            ) {
                // With every root transition set to None, screens switch instantly, and the empty
                // map means nested graphs get no animations of their own. Each destination can
                // request the RootNavigator built here around this host's destinationsNavigator.
                DestinationsNavHost(
                    navGraph = NavGraphs.root,
                    modifier = Modifier.fillMaxSize(),
                    engine = rememberAnimatedNavHostEngine(
                        rootDefaultAnimations = RootNavGraphDefaultAnimations(
                            enterTransition = { EnterTransition.None },
                            exitTransition = { ExitTransition.None },
                            popEnterTransition = { EnterTransition.None },
                            popExitTransition = { ExitTransition.None }
                        ),
                        defaultAnimationsForNestedNavGraph = emptyMap()
                    ),
                    navController = navController,
                    dependenciesContainerBuilder = {
                        dependency(RootNavigator(destinationsNavigator))
                    }
                )
            }
        }
    }
}
