/*
 * Marks argument-free destinations by combining a Unit-typed destination with a direction spec.
 */
package com.obdelio.gptclient.ui.destinations.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

sealed interface DirectionDestination :
    TypedDestination<Unit>,
    DirectionDestinationSpec
