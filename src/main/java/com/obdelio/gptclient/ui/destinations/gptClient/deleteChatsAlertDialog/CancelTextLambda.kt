/*
 * Defines the cancel label for the delete-chats dialog, which shows the localized cancel string in
 * the theme's accent color.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.deleteChatsAlertDialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.theme.GPTClientTheme

/**
 * Typed as a RowScope extension so it fits slots that expect row content.
 */
internal val CancelTextLambda: @Composable RowScope.() -> Unit = {
	Text(
		text = stringResource(R.string.cancel),
		color = GPTClientTheme.colors.accent,
		fontSize = 14.sp,
		fontWeight = FontWeight(500),
		lineHeight = 20.sp,
	)
}
