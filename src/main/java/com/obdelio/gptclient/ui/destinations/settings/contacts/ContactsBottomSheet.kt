/*
 * Shows a contacts sheet with three rows. Two rows open a Telegram or Instagram page through an
 * ACTION_VIEW intent, and the third copies a support mail address to the clipboard and shows a
 * toast. ContactsBottomSheet reads the shared modal sheet state and passes it to coroutines
 * launched from both the system back handler and the close button, so both exits use one scope.
 * Contacts builds the intents and address with remember, and ContactsTopAppBar draws the title and
 * close button. DefaultContactsItem renders each row, turning its HTML label into styled text.
 */
package com.obdelio.gptclient.ui.destinations.settings.contacts

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.style.StyleSpan
import android.view.Gravity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.components.TopAppBarDefaults
import com.obdelio.gptclient.ui.navGraphs.RootNavGraph
import com.obdelio.gptclient.ui.theme.GPTClientTheme
import com.obdelio.gptclient.utils.LocalModalBottomSheetState
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@RootNavGraph
@Composable
fun ContactsBottomSheet() {
    // The scope follows this composable's lifetime, so coroutines started from back or close are
    // cancelled if the sheet leaves composition.
    val scope = rememberCoroutineScope()
    // Read from a composition local, so this composable must sit under a provider of
    // LocalModalBottomSheetState; the same state object is handed to both launched blocks.
    val state = LocalModalBottomSheetState.current

    // While this is composed, system back runs this launch instead of the default back dispatch.
    BackHandler {
        scope.launch(block = ContactsBottomSheetContactsBottomSheetClosure1x1(state))
    }

    // Each tap on close starts a new coroutine, so two quick taps launch two blocks with the same
    // state.
    Contacts(
        popBackStack = {
            scope.launch(block = ContactsBottomSheetContactsBottomSheetClosure2x1(state))
        }
    )
}


@Composable
private fun Contacts(
    popBackStack: () -> Unit
) {
    val context = LocalContext.current
    // Remembered as false and never reassigned, so the keyed remembers below always take their
    // non-VIP branch.
    val isVip = remember { false }

    // Rebuilt only when isVip changes; otherwise the same Intent object is reused across
    // recompositions.
    val telegramIntent = remember(isVip) {
        Intent(
            Intent.ACTION_VIEW, Uri.parse(
                if (isVip) "https://t.me/example_app"
                else "https://t.me/example_app_support"
            )
        )
    }

    val instagramIntent = remember {
        Intent(
            Intent.ACTION_VIEW, Uri.parse(
                "https://instagram.com/example.apps?igshid=YmMyMTA2M2Y="
            )
        )
    }

    // Fetched once from the composition's context and reused by every tap on the mail row.
    val clipboardManager = remember {
        context
            .getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager
    }

    // Keyed on isVip like the Telegram intent, so the copied address and the displayed label
    // always agree.
    val mailAddress = remember(isVip) {
        if (isVip) "support.vip@app.example"
        else "support@app.example"
    }

    // Rows are stacked top to bottom in a fixed order, with dividers inset 20 dp on each side
    // between them.
    Column(
        Modifier
            .background(GPTClientTheme.colors.bg)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ContactsTopAppBar(popBackStack)

        DefaultContactsItem(
            onClick = { context.startActivity(telegramIntent) },
            icon = R.drawable.ic_telegram,
            contactName = stringResource(id = R.string.write_to_telegram)
        )

        Divider(
            Modifier.padding(horizontal = 20.dp),
            color = GPTClientTheme.colors.divider
        )

        DefaultContactsItem(
            onClick = { context.startActivity(instagramIntent) },
            icon = R.drawable.ic_instagram,
            contactName = stringResource(id = R.string.write_to_instagram)
        )

        Divider(
            Modifier.padding(horizontal = 20.dp),
            color = GPTClientTheme.colors.divider
        )

        // The mail row opens no app: it puts the address on the clipboard under the label copy,
        // then confirms with a toast. The address is also formatted into the row's string
        // resource, and isMail hides the trailing arrow.
        DefaultContactsItem(
            onClick = {
                clipboardManager
                    .setPrimaryClip(
                        ClipData.newPlainText(
                            "copy",
                            mailAddress
                        )
                    )

                Toast
                    .makeText(
                        context,
                        context.getString(R.string.address_copied),
                        Toast.LENGTH_SHORT
                    )
                    .apply {
                        // Centered on screen, then shifted 200 pixels down from the center.
                        setGravity(Gravity.CENTER, 0, 200)
                        show()
                    }
            },
            icon = R.drawable.ic_mail,
            contactName = stringResource(id = R.string.obdelio_mail, mailAddress),
            isMail = true
        )

        Spacer(Modifier.height(24.dp))
    }
}

/**
 * The background is transparent, with zero elevation and padding, so the sheet's own background
 * shows through the bar.
 */
@Composable
private fun ContactsTopAppBar(
    popBackStack: () -> Unit
) {
    TopAppBar(
        backgroundColor = Color.Transparent,
        elevation = TopAppBarDefaults.ZeroDp,
        contentPadding = PaddingValues(TopAppBarDefaults.ZeroDp)
    ) {
        Box(
            Modifier.fillMaxSize()
        ) {
            Text(
                stringResource(R.string.contacts),
                Modifier
                    .padding(start = 20.dp)
                    .align(Alignment.CenterStart),
                color = GPTClientTheme.colors.primary,
                style = GPTClientTheme.textStyles.h2
            )

            // The icon has no content description, so screen readers get no label for the close
            // action.
            IconButton(
                onClick = popBackStack,
                Modifier
                    .padding(TopAppBarDefaults.DefaultButtonHorizontalPaddingValues)
                    .align(Alignment.CenterEnd),
                content = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null
                    )
                }
            )
        }
    }
}


/**
 * Draws one tappable row: icon, a 16 dp gap, the label, and, unless isMail is set, an arrow pushed
 * to the far end.
 */
@Composable
private fun DefaultContactsItem(
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    contactName: String,
    isMail: Boolean = false
) {
    // clickable comes before padding in the chain, so the ripple and touch area include the 16/12
    // dp padding.
    Row(
        Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = { onClick() }
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = Color.Unspecified
        )

        Spacer(Modifier.width(16.dp))

        // The label is HTML; its bold spans become semi-bold annotated styles
        val spannedString = HtmlCompat.fromHtml(contactName, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Plain text is appended first, then each StyleSpan is copied over at its own offsets. For
        // example, "<b>Email</b> us" gives the text "Email us" with SemiBold on range 0 to 5.
        val annotatedString = buildAnnotatedString {
            append(spannedString.toString())
            spannedString
                .getSpans(0, spannedString.length, StyleSpan::class.java)
                .forEach { span ->
                    val spanStyle = when (span.style) {
                        // Only bold is mapped; italic and other StyleSpan styles get an empty
                        // SpanStyle and render as normal text.
                        Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.SemiBold)
                        else -> SpanStyle()
                    }

                    addStyle(
                        spanStyle,
                        spannedString.getSpanStart(span),
                        spannedString.getSpanEnd(span)
                    )
                }
        }

        // fontWeight Normal is the base weight; the SemiBold ranges added above override it only
        // where bold tags were.
        Text(
            text = annotatedString,
            color = GPTClientTheme.colors.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp
        )

        // The weighted spacer takes all free width, so the arrow sits at the row's end whatever
        // the label length.
        if (!isMail) {
            Spacer(Modifier.weight(1f))

            Icon(
                painter = painterResource(id = R.drawable.ic_arrow),
                contentDescription = null,
                Modifier.size(24.dp),
                tint = GPTClientTheme.colors.placeholder
            )
        }
    }
}
