package com.obdelio.gptclient.ui.destinations.settings.contextDepth

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Draws the content, then two black lines across it at one third and two thirds of its height.
 */
internal object ContextDepthBottomSheetContextDepthBottomSheetClosure5x1x1 : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        with(scope) {
            // The content is drawn first so that both lines appear on top of it.
            drawContent()
            drawLine(
                color = Color.Black,
                start = Offset(0f, size.height / 3f),
                end = Offset(size.width, size.height / 3f),
            )
            // Dividing by 1.5 gives two thirds: with a height of 300px, the lines sit at 100 and
            // 200.
            drawLine(
                color = Color.Black,
                start = Offset(0f, size.height / 1.5f),
                end = Offset(size.width, size.height / 1.5f),
            )
        }
    }
}
