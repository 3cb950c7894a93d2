package com.obdelio.gptclient.ui.navGraphs

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Навигатор, передающий все вызовы навигации переданному навигатору
 */

class RootNavigator(navigator: DestinationsNavigator) : DestinationsNavigator by navigator
