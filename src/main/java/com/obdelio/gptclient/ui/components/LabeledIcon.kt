package com.obdelio.gptclient.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.sp

/**
 * The icon of a button that shows by its icon alone, with the button's word under it; [modifier] is the icon's.
 * [labelColor] keeps the word readable where the icon's tint is faint on its background.
 */
@Composable
fun LabeledIcon(
    painter: Painter,
    label: String,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    modifier: Modifier = Modifier,
    labelColor: Color = tint
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The label below names the button, so the icon itself carries no content description.
        Icon(painter = painter, contentDescription = null, modifier = modifier, tint = tint)
        // Small text with a tight line height keeps the icon and its label within the height of an
        // icon button.
        Text(text = label, color = labelColor, fontSize = 10.sp, lineHeight = 12.sp)
    }
}
