/*
 * Builds the settings screen in Compose. The public entry point is bound to the root navigation
 * graph and turns each result from the add-API-key sheet into a toast. It then hands one
 * navigation lambda per destination to a private overload, which lays out the rows. Rows come from
 * two builders: one with a trailing value slot and an optional info slot, and one plain action
 * row. The pro rows follow the model's three-state flag. Outbound actions start activities from
 * Intents remembered per composition, and a footer shows the app version.
 */
package com.obdelio.gptclient.ui.destinations.settings

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.components.LabeledIcon
import com.obdelio.gptclient.ui.components.TopAppBarDefaults
import com.obdelio.gptclient.ui.destinations.destinations.AddApiKeyBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.ChangeGPTModelBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.ContactsBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.ContextDepthBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.ContextDepthInfoBottomSheetDestination
import com.obdelio.gptclient.ui.destinations.destinations.TemperatureBottomSheetDestination
import com.obdelio.gptclient.ui.navGraphs.RootNavGraph
import com.obdelio.gptclient.ui.navGraphs.RootNavigator
import com.obdelio.gptclient.ui.theme.GPTClientTheme
import com.google.accompanist.insets.ui.Scaffold
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * The rating row opens this address and the share row sends it as plain text, so changing it
 * changes both actions.
 */
private const val GooglePlayAddress = "https://play.google.com/store/apps/details?id=APP_ID"

/**
 * Public entry point. The view model defaults to a Hilt-provided instance, and the result
 * recipient delivers the Boolean sent back when the add-API-key sheet closes.
 */
@RootNavGraph
@Composable
fun SettingsScreen(
    model: SettingsViewModel = hiltViewModel(),
    rootNavigator: RootNavigator,
    addApiKeyResultRecipient: ResultRecipient<AddApiKeyBottomSheetDestination, Boolean>
) {
    val context = LocalContext.current
    // A cancelled sheet does nothing. A returned value of false shows the saved message and true
    // shows the deleted message, so the meaning of the Boolean is fixed by this branch.
    addApiKeyResultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> {}
            is NavResult.Value -> {
                if (result.value.not()) {
                    Toast.makeText(context, context.getString(R.string.api_key_saved), Toast.LENGTH_SHORT).also {
                        // Gravity.TOP with a y offset of 100 pixels asks for the toast near the
                        // top of the window instead of the default position; the deleted branch
                        // below uses the same placement.
                        it.setGravity(Gravity.TOP, 0, 100)
                        it.show()
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.api_key_deleted), Toast.LENGTH_SHORT).also {
                        it.setGravity(Gravity.TOP, 0, 100)
                        it.show()
                    }
                }
            }
        }
    }
    // Each lambda wraps exactly one rootNavigator call, so the private overload never touches the
    // navigator. The model sheet is opened with a null argument.
    SettingsScreen(
        model = model,
        popBackStack = { rootNavigator.popBackStack() },
        navigateToContactsBottomSheet = { rootNavigator.navigate(ContactsBottomSheetDestination) },
        navigateToAddKeyBottomSheet = { rootNavigator.navigate(AddApiKeyBottomSheetDestination) },
        navigateToChangeGPTModelBottomSheet = { rootNavigator.navigate(ChangeGPTModelBottomSheetDestination(null)) },
        navigateToTemperatureBottomSheet = { rootNavigator.navigate(TemperatureBottomSheetDestination) },
        navigateToContextDepthInfoBottomSheet = { rootNavigator.navigate(ContextDepthInfoBottomSheetDestination) },
        navigateToContextDepthBottomSheet = { rootNavigator.navigate(ContextDepthBottomSheetDestination) }
    )
}

@Composable
private fun SettingsScreen(
    model: SettingsViewModel,
    popBackStack: () -> Unit,
    navigateToContactsBottomSheet: () -> Unit,
    navigateToAddKeyBottomSheet: () -> Unit,
    navigateToChangeGPTModelBottomSheet: () -> Unit,
    navigateToTemperatureBottomSheet: () -> Unit,
    navigateToContextDepthInfoBottomSheet: () -> Unit,
    navigateToContextDepthBottomSheet: () -> Unit
) {
    val context = LocalContext.current
    // Both Intents are created inside remember without keys, so they are built once and reused
    // across recompositions of this screen.
    val intentGooglePlay = remember {
        Intent(Intent.ACTION_VIEW, Uri.parse(GooglePlayAddress))
    }
    // ACTION_SEND with the text/plain type and the address in EXTRA_TEXT lets any app that accepts
    // shared text receive the link.
    val intentShareApp = remember {
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, GooglePlayAddress)
            type = "text/plain"
        }
    }

    // The Scaffold's padding values are applied to the Column so rows start below the top bar. The
    // Column scrolls vertically when the rows are taller than the screen.
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        topBar = { TopAppBar(popBackStack = popBackStack) },
        backgroundColor = GPTClientTheme.colors.white,
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                SettingsButton(
                    icon = R.drawable.ic_ai,
                    functionName = R.string.default_model,
                    onClick = navigateToChangeGPTModelBottomSheet
                ) {
                    // The trailing slot's content is produced by a call that receives the model,
                    // so this row's value part reads the model's state.
                    SettingsScreenSettingsScreenClosure11x1x1(model)()
                }
                SettingsButton(
                    icon = R.drawable.ic_key,
                    functionName = R.string.my_api_key,
                    onClick = navigateToAddKeyBottomSheet
                ) {
                    // Unlike the other value rows, this trailing slot's content takes no model
                    // argument.
                    ComposableSingletonsSettingsScreenKt.lambda_1()
                }
                Divider(color = GPTClientTheme.colors.divider, thickness = 1.dp)

                // The flag has three states. Null hides the whole pro block, false shows only this
                // header row, and true also shows the temperature and context-depth rows below.
                if (model.proSettingsIsActive != null) {
                    // With isProSettings set to true, the row's click is disabled and its vertical
                    // padding shrinks from 22 dp to 10 dp. No onClick is passed, so the default
                    // no-op applies.
                    SettingsButton(
                        icon = R.drawable.ic_atom,
                        functionName = R.string.pro_settings,
                        isProSettings = true,
                    ) {
                        SettingsScreenSettingsScreenClosure11x1x2(model)()
                    }
                }
                if (model.proSettingsIsActive == true) {
                    SettingsButton(
                        icon = R.drawable.ic_temp,
                        functionName = R.string.temperature,
                        onClick = navigateToTemperatureBottomSheet
                    ) {
                        SettingsScreenSettingsScreenClosure11x1x3(model)()
                    }
                    // The info slot receives the lambda that opens the context-depth info sheet,
                    // while tapping the row itself opens the context-depth sheet.
                    SettingsButton(
                        icon = R.drawable.ic_book,
                        functionName = R.string.context_depth,
                        infoItem = { SettingsScreenSettingsScreenClosure11x1x4(navigateToContextDepthInfoBottomSheet)() },
                        onClick = navigateToContextDepthBottomSheet
                    ) {
                        SettingsScreenSettingsScreenClosure11x1x5(model)()
                    }
                }
                Divider(color = GPTClientTheme.colors.divider, thickness = 1.dp)
                // Rating opens the store address with ACTION_VIEW. The share row starts the
                // remembered send Intent directly, with no chooser wrapped around it.
                DefaultButton(
                    icon = R.drawable.ic_star,
                    functionName = R.string.estimate_application,
                    onClick = { context.startActivity(intentGooglePlay) }
                )
                DefaultButton(
                    icon = R.drawable.ic_support,
                    functionName = R.string.write_in_support,
                    onClick = navigateToContactsBottomSheet
                )
                DefaultButton(
                    icon = R.drawable.ic_share,
                    functionName = R.string.share_application,
                    onClick = { context.startActivity(intentShareApp) }
                )
                Spacer(Modifier.height(24.dp))
                Spacer(Modifier.weight(1f))
                InfoAboutDevelopersCompany()
                Spacer(Modifier.height(32.dp))
            }
        }
    )
}

@Composable
private fun TopAppBar(
    popBackStack: () -> Unit
) {
    // The fully qualified name is required because this private function is also called TopAppBar.
    // An unqualified call would recurse into itself.
    com.obdelio.gptclient.ui.components.TopAppBar(
        endItem = {
            IconButton(
                onClick = popBackStack,
                modifier = it.padding(start = TopAppBarDefaults.DefaultButtonHorizontalPaddingValues),
                content = {
                    LabeledIcon(
                        painterResource(R.drawable.ic_close),
                        stringResource(R.string.close),
                        tint = GPTClientTheme.colors.primary
                    )
                }
            )
        },
        middleItem = {
            Text(
                text = stringResource(R.string.settings),
                color = GPTClientTheme.colors.primary,
                style = GPTClientTheme.textStyles.bodySemiBold
            )
        }
    )
}

/**
 * Plain action row: the full-width row is clickable with a bounded ripple, and it shows an
 * accent-tinted icon followed by a one-line label that ellipsizes when it is too long.
 */
@Composable
private fun DefaultButton(
    icon: Int,
    functionName: Int,
    onClick: () -> Unit
) {
    // The interaction source is remembered so its press state survives recomposition. It is passed
    // explicitly together with the ripple indication.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(bounded = true)
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = { onClick() }
            )
            .padding(vertical = 22.dp, horizontal = 20.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = GPTClientTheme.colors.accent,
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = stringResource(functionName),
            color = GPTClientTheme.colors.primary,
            style = GPTClientTheme.textStyles.body,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Value row laid out as icon, then a weighted label-and-info group, then a spacer and the trailing
 * item. All slots default to empty, and onClick defaults to a no-op.
 */
@Composable
private fun SettingsButton(
    icon: Int,
    functionName: Int,
    onClick: () -> Unit = {},
    isProSettings: Boolean = false,
    infoItem: @Composable () -> Unit = {},
    item: @Composable () -> Unit = {},
) {
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(bounded = true)
    // The click is enabled only when isProSettings is false, so pro header rows do not respond to
    // taps but their trailing item still can.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = isProSettings.not(),
                onClick = { onClick() }
            )
            .padding(
                vertical = if (isProSettings) 10.dp else 22.dp,
                horizontal = 20.dp
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = GPTClientTheme.colors.green,
        )
        Spacer(Modifier.width(16.dp))
        // weight(1f, fill = true) gives the label group all width left after the icon, the spacers
        // and the trailing item. The item therefore keeps its natural size, and a long label
        // ellipsizes instead of pushing the item off the row.
        Row(
            modifier = Modifier.weight(1f, true),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(functionName),
                color = GPTClientTheme.colors.primary,
                style = GPTClientTheme.textStyles.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The info slot sits directly after the label inside the weighted group, so it moves
            // with the label's end.
            infoItem()
        }
        Spacer(Modifier.width(16.dp))
        // The trailing item is measured before the weighted group takes the remaining width.
        item()
    }
}

@Composable
private fun InfoAboutDevelopersCompany() {
    val context = LocalContext.current
    // The view Intent is remembered without keys, like the screen's other Intents.
    val intent = remember {
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://developer.example/")
        )
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = context.packageManager.getPackageInfo(context.packageName, 0).versionName.let {
                stringResource(R.string.application_version, it.orEmpty())
            },
            color = GPTClientTheme.colors.secondary,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 20.sp
        )
        Spacer(modifier = Modifier.height(16.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.development_in),
                color = GPTClientTheme.colors.secondary,
                fontSize = 13.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.sp
            )
            Spacer(modifier = Modifier.width(6.dp))
            // This interaction source feeds a clickable whose indication is null, so tapping the
            // icon shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Icon(
                painter = painterResource(id = R.drawable.ic_obdelio),
                contentDescription = null,
                modifier = Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = {
                    context.startActivity(intent)
                }),
                tint = Color.Unspecified
            )
        }
    }
}
