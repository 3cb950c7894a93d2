/*
 * Holds fixed composable lambdas for the settings screen as object fields, so each is created once
 * and reused: two arrow icons, a title text whose modifier comes from the caller, and two empty
 * slots.
 */
@file:Suppress("ktlint")

package com.obdelio.gptclient.ui.destinations.settings

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.obdelio.gptclient.R
import com.obdelio.gptclient.ui.theme.GPTClientTheme

internal object ComposableSingletonsSettingsScreenKt {
  /**
   * The null content description marks this icon as decorative, so accessibility services skip it.
   */
  val lambda_1: @Composable () -> Unit = @Composable {
          Icon(
              painter = painterResource(id = R.drawable.ic_arrow),
              contentDescription = null,
              tint = GPTClientTheme.colors.placeholder
          )
        }
  /**
   * Back arrow in the theme's primary color, also without a content description.
   */
  val lambda_2: @Composable () -> Unit = @Composable {
            Icon(
              painter = painterResource(id = R.drawable.ic_arrow_back),
              contentDescription = null,
              tint = GPTClientTheme.colors.primary
          )
          }
  /**
   * This is the only lambda here that takes a parameter, so the caller decides the title's
   * placement through the Modifier.
   */
  val lambda_3: @Composable (Modifier) -> Unit = @Composable {
        // Settings title: 17sp text with 22sp line height at weight 600, which is SemiBold in
        // Compose.
        modifier: Modifier -> Text(text = stringResource(id = R.string.settings), modifier = modifier, color = GPTClientTheme.colors.primary, fontSize = 17.sp, fontWeight = FontWeight(weight = 600), lineHeight = 22.sp) }
  // Empty slot content
  val lambda_4: @Composable () -> Unit = @Composable {
            }
  // Empty slot content
  val lambda_5: @Composable () -> Unit = @Composable {
            }
}
