package com.obdelio.gptclient.ui.navGraphs

import com.ramcosta.composedestinations.annotation.NavGraph

/**
 * Корневой навигационный граф приложения
 *
 * @property start Запускает ли этот навигационный граф приложение
 */

@NavGraph(default = true)
annotation class RootNavGraph(
    val start: Boolean = false
)
