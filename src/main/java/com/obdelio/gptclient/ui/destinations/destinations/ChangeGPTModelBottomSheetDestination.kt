/*
 * Defines the GPT-model picker as a bottom-sheet destination whose route takes one optional,
 * nullable gptModel query argument. Callers build a Direction through invoke, which uses
 * gPTModelEnumNavType to serialize the model into the query string. argsFrom later reads it back
 * with the same nav type, from either a Bundle or a SavedStateHandle. The key "gptModel" must be
 * spelled the same in the route template, the argument list and both readers, or the value is
 * lost. The sheet returns its result to the caller as a String.
 */
package com.obdelio.gptclient.ui.destinations.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.obdelio.gptclient.database.dataStore.GPTModel
import com.obdelio.gptclient.ui.destinations.navtype.gPTModelEnumNavType
import com.obdelio.gptclient.ui.destinations.settings.gptModel.ChangeGPTModelBottomSheet
import com.obdelio.gptclient.ui.destinations.settings.gptModel.ChangeGPTModelNavArgs
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

object ChangeGPTModelBottomSheetDestination : TypedDestination<ChangeGPTModelNavArgs> {

    /**
     * Turns a ready ChangeGPTModelNavArgs into a Direction by unwrapping its single field and
     * passing it to the builder below.
     */
    override fun invoke(navArgs: ChangeGPTModelNavArgs): Direction = invoke(navArgs.gptModel)

    operator fun invoke(
        gptModel: GPTModel? = null,
    ): Direction {
        // For a model m, the route becomes change_g_p_t_model_bottom_sheet?gptModel= followed by
        // whatever serializeValue produces for m.
        return Direction(
            baseRoute + "?gptModel=" + gPTModelEnumNavType.serializeValue(gptModel)
        )
    }

    override val baseRoute = "change_g_p_t_model_bottom_sheet"

    /**
     * {gptModel} is the placeholder that the navigation library matches against the query value
     * that invoke appends.
     */
    override val route = "$baseRoute?gptModel={gptModel}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("gptModel") {
                type = gPTModelEnumNavType
                // Being nullable with a null default makes the argument optional, so the sheet can
                // be opened without choosing a model.
                nullable = true
                defaultValue = null
            }
        )

    override val style: DestinationStyle = DestinationStyleBottomSheet

    @Composable
    override fun DestinationScope<ChangeGPTModelNavArgs>.Content() {
        ChangeGPTModelBottomSheet(
            backResult = resultBackNavigator<String>(),
        )
    }

    /**
     * safeGet is used here because the Bundle itself may be null.
     */
    override fun argsFrom(bundle: Bundle?): ChangeGPTModelNavArgs {
        return ChangeGPTModelNavArgs(
            gptModel = gPTModelEnumNavType.safeGet(bundle, "gptModel"),
        )
    }

    /**
     * Reads the same key through the same nav type, so the arguments come out the same whether
     * they come from a Bundle or from saved state.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ChangeGPTModelNavArgs {
        return ChangeGPTModelNavArgs(
            gptModel = gPTModelEnumNavType.get(savedStateHandle, "gptModel"),
        )
    }
}
