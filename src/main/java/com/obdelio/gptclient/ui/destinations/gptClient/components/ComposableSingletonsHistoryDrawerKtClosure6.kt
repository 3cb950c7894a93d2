/*
 * Singleton composable that draws the my_chats string as a title in white, 22 sp at weight 600
 * with a matching 22 sp line height. It takes its modifier from the caller instead of building a
 * new one.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.components.TopAppBarDefaults
import com.obdelio.gptclient.ui.theme.GPTClientTheme

internal object ComposableSingletonsHistoryDrawerKtClosure6 : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        Text(
            text = stringResource(R.string.my_chats),
            modifier = modifier.padding(start = TopAppBarDefaults.DefaultTitleTextHorizontalPaddingValues),
            color = GPTClientTheme.colors.white,
            fontSize = 22.sp,
            fontWeight = FontWeight(600),
            lineHeight = 22.sp,
        )
    }
}
