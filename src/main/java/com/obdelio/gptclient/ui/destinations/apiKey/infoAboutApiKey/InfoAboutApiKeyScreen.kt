/*
 * Full-screen guide to getting an API key. It has a top bar with a back button, a scrollable list
 * of two numbered steps, and two buttons that open web pages through ACTION_VIEW intents. Step
 * draws one numbered step with an optional description. InstructionButton draws the full-width
 * accent button shared by both links. Each button's click closure receives the context and its own
 * remembered intent.
 */
package com.obdelio.gptclient.ui.destinations.apiKey.infoAboutApiKey

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.components.TopAppBar
import com.obdelio.gptclient.ui.components.TopAppBarDefaults
import com.obdelio.gptclient.ui.navGraphs.RootNavGraph
import com.obdelio.gptclient.ui.navGraphs.RootNavigator
import com.obdelio.gptclient.ui.theme.GPTClientTheme

@RootNavGraph
@Composable
fun InfoAboutApiKeyScreen(
    rootNavigator: RootNavigator,
) {
    // The context is read here and handed to the click closures, which need it alongside the
    // intents.
    val context = LocalContext.current
    // remember keeps each Intent across recompositions, so the URI is parsed once while the screen
    // stays in composition.
    val openAiWebSiteIntent = remember {
        Intent(Intent.ACTION_VIEW, Uri.parse("https://platform.openai.com"))
    }
    val createApiKeyWebSiteIntent = remember {
        Intent(Intent.ACTION_VIEW, Uri.parse("https://platform.openai.com/account/api-keys"))
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(GPTClientTheme.colors.bg)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back icon pops the root navigator's back stack.
        TopAppBar(
            startItem = {
                IconButton(
                    onClick = { rootNavigator.popBackStack() },
                    modifier = it.padding(start = TopAppBarDefaults.DefaultButtonHorizontalPaddingValues),
                    content = ComposableSingletonsInfoAboutApiKeyScreen.lambda_1
                )
            },
            middleItem = ComposableSingletonsInfoAboutApiKeyScreen.lambda_2
        )
        // weight(1f) gives the steps all the height left over by the bar and the buttons.
        // verticalScroll lets long step text scroll while both buttons stay pinned at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
        ) {
            // Step numbers are passed explicitly, so adding or reordering steps means updating
            // these numbers by hand.
            Step(1, R.string.log_in_open_ai, null)
            Step(2, R.string.create_api_key, R.string.create_api_key_description)
        }
        // The two buttons differ only in label and closure; each closure is built from the same
        // context and a different intent.
        InstructionButton(
            text = stringResource(R.string.website_open_ai),
            onClick = InfoAboutApiKeyScreenInfoAboutApiKeyScreenClosure5x1x1(context, openAiWebSiteIntent)
        )
        InstructionButton(
            text = stringResource(R.string.create_api_key_on_open_ai),
            onClick = InfoAboutApiKeyScreenInfoAboutApiKeyScreenClosure5x1x2(context, createApiKeyWebSiteIntent)
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Draws a caption from R.string.step_count formatted with number (number 2 is passed as the format
 * argument), then the title, then the description only when it is not null. The leading spacer
 * separates consecutive steps.
 */
@Composable
private fun Step(number: Int, title: Int, description: Int?) {
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = stringResource(R.string.step_count, number),
        color = GPTClientTheme.colors.secondary,
        style = GPTClientTheme.textStyles.caption
    )
    Text(
        text = stringResource(title),
        color = GPTClientTheme.colors.primary,
        fontSize = 20.sp,
        fontWeight = FontWeight(600),
        lineHeight = 25.sp
    )
    if (description != null) {
        Text(
            text = stringResource(description),
            color = GPTClientTheme.colors.primary,
            style = GPTClientTheme.textStyles.body
        )
    }
}

/**
 * A vertical padding of 4.dp on each side leaves 8.dp between two stacked buttons.
 */
@Composable
private fun InstructionButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 4.dp)
            .fillMaxWidth()
            .height(56.dp),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = GPTClientTheme.colors.accent)
    ) {
        Text(text = text, color = GPTClientTheme.colors.white)
    }
}
