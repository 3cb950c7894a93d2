/*
 * Navigation argument types that let destinations receive ErrorType and GPTModel enum values, each
 * built from its enum class.
 */
package com.obdelio.gptclient.ui.destinations.navtype

import com.obdelio.gptclient.core.chat.ErrorType
import com.obdelio.gptclient.database.dataStore.GPTModel
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType

/**
 * Кастомные типы перечислений для упрощения навигации.
 */
val errorTypeEnumNavType = DestinationsEnumNavType(ErrorType::class.java)
/**
 * Same wrapper as the line above, applied to GPTModel.
 */
val gPTModelEnumNavType = DestinationsEnumNavType(GPTModel::class.java)
