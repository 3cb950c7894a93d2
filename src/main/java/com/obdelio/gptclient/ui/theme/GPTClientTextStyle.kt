package com.obdelio.gptclient.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Дефолтные стили текста
 */

data class GPTClientTextStyle(
    val h2: TextStyle = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight(600),
        lineHeight = 25.sp
    ),
    val body: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight(400),
        lineHeight = 22.sp
    ),
    val bodySemiBold: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight(600),
        lineHeight = 22.sp
    ),
    val caption: TextStyle = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight(400),
        lineHeight = 18.sp
    )
)
