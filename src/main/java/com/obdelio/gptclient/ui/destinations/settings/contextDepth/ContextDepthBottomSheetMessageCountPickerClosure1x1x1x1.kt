package com.obdelio.gptclient.ui.destinations.settings.contextDepth

import android.widget.NumberPicker
import androidx.compose.runtime.State

/**
 * Implementation of [NumberPicker.OnValueChangeListener] that passes the new value
 * to the latest callback held in [State]
 */
internal class ContextDepthBottomSheetMessageCountPickerClosure1x1x1x1(

    private val currentChangeFutureValue: State<(Int) -> Unit>,

) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // The State is read on every change, so the newest callback runs rather than the one held
        // at creation.
        currentChangeFutureValue.value.invoke(newVal)
    }
}
