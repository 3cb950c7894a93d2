/*
 * Renders a centered placeholder screen: an illustration, a centered message and two pill-shaped
 * buttons stacked in one column. EmptyState lays these out inside the caller's padding and passes
 * each navigation callback to its own private button, which calls it only when clicked. No state
 * is kept beyond each button's remembered interaction source.
 */
package com.obdelio.gptclient.ui.destinations.gptClient.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.theme.GPTClientTheme

@Composable
fun EmptyState(
    paddingValues: PaddingValues,
    navigateToAddApiKeyBottomSheet: () -> Unit,
    navigateToInfoAboutApiKeyScreen: () -> Unit
) {
    // The padding comes before fillMaxSize, so the column fills the whole area and centers its
    // children within the space left inside the padding.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.img_empty),
            contentDescription = null,
            modifier = Modifier.size(234.dp, 218.dp)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The horizontal padding keeps long, wrapped, centered lines away from the screen edges.
        Text(
            text = stringResource(id = R.string.would_be_start_to_work_add_api_key),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = GPTClientTheme.colors.primary,
            style = GPTClientTheme.textStyles.body,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(28.dp))

        AddApiKeyButton(navigateToAddApiKeyBottomSheet)

        Spacer(modifier = Modifier.height(18.dp))

        InfoAboutApiKeyButton(navigateToInfoAboutApiKeyScreen)
    }
}

@Composable
private fun AddApiKeyButton(navigateToAddApiKeyBottomSheet: () -> Unit) {
    // Clipping comes first so that both the background and the bounded ripple stay inside the pill
    // shape. A 100dp radius is larger than half the button's height, and the shape caps the radius
    // at half the shorter side, so the ends become fully round. The remembered interaction source
    // survives recomposition.
    Box(modifier = Modifier
        .clip(RoundedCornerShape(100.dp))
        .background(GPTClientTheme.colors.accent)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = true),
            onClick = { navigateToAddApiKeyBottomSheet() }
        )
    ) {
        // This padding is uneven (25 and 26 at the sides, 18 on top and 16 below), so this
        // button's size does not match the other button's.
        Text(
            text = stringResource(id = R.string.add_api_key),
            modifier = Modifier.padding(start = 25.dp, top = 18.dp, end = 26.dp, bottom = 16.dp),
            color = GPTClientTheme.colors.white,
            style = GPTClientTheme.textStyles.bodySemiBold
        )
    }
}

@Composable
private fun InfoAboutApiKeyButton(navigateToInfoAboutApiKeyScreen: () -> Unit) {
    // This button uses the same pill structure, but the colors are reversed: an accent label on a
    // surface background.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(100.dp))
            .background(GPTClientTheme.colors.surface)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = { navigateToInfoAboutApiKeyScreen() }
            )
    ) {
        Text(
            text = stringResource(id = R.string.where_take_api_key),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 18.dp),
            color = GPTClientTheme.colors.accent,
            style = GPTClientTheme.textStyles.bodySemiBold
        )
    }
}
