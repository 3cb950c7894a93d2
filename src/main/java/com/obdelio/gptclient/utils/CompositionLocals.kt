package com.obdelio.gptclient.utils

import androidx.activity.ComponentActivity
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** Активити приложения, которую предоставляет MainActivity. */
val localActivity: ProvidableCompositionLocal<ComponentActivity> =
    staticCompositionLocalOf { error("localActivity is not provided") }

/** Состояние нижнего листа навигации, которое предоставляет ChatGPTApplication. */
@OptIn(ExperimentalMaterialApi::class)
val LocalModalBottomSheetState: ProvidableCompositionLocal<ModalBottomSheetState> =
    staticCompositionLocalOf { error("LocalModalBottomSheetState is not provided") }
