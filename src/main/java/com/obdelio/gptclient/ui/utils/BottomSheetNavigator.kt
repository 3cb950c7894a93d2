/*
 * Builds a BottomSheetNavigator around a given sheet state and keeps it across recompositions.
 */
package com.obdelio.gptclient.ui.utils

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi

@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun rememberBottomSheetNavigator(sheetState: ModalBottomSheetState): BottomSheetNavigator {
    // Keyed on sheetState, so passing a different state object creates a fresh navigator.
    return remember(sheetState) {
        BottomSheetNavigator(sheetState)
    }
}
