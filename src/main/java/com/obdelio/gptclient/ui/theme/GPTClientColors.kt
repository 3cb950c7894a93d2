/*
 * Holds the app's sixteen named colors as Compose state, so composables that read a color
 * recompose when it changes. Values can only be changed through updateColorsFrom, which copies
 * every field from another instance. copy makes a separate instance with its own state holders,
 * and toString prints every color in a multi-line layout.
 */
package com.obdelio.gptclient.ui.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Цвета приложения
 */

class GPTClientColors(
    bg: Color,
    white: Color,
    primary: Color,
    placeholder: Color,
    divider: Color,
    accent: Color,
    tabInactive: Color,
    destructive: Color,
    blueGray: Color,
    secondary: Color,
    surface: Color,
    locked: Color,
    green: Color,
    textField: Color,
    dark: Color,
    card: Color,
) {
    /**
     * Each color is backed by its own mutableStateOf holder. Reading one inside composition
     * subscribes the reader to that color alone. The private setter leaves updateColorsFrom as the
     * only outside way to change a value.
     */
    var bg by mutableStateOf(bg)
        private set
    var white by mutableStateOf(white)
        private set
    var primary by mutableStateOf(primary)
        private set
    var placeholder by mutableStateOf(placeholder)
        private set
    var divider by mutableStateOf(divider)
        private set
    var accent by mutableStateOf(accent)
        private set
    var tabInactive by mutableStateOf(tabInactive)
        private set
    var destructive by mutableStateOf(destructive)
        private set
    var blueGray by mutableStateOf(blueGray)
        private set
    var secondary by mutableStateOf(secondary)
        private set
    var surface by mutableStateOf(surface)
        private set
    var locked by mutableStateOf(locked)
        private set
    var green by mutableStateOf(green)
        private set
    var textField by mutableStateOf(textField)
        private set
    var dark by mutableStateOf(dark)
        private set
    var card by mutableStateOf(card)
        private set

    /**
     * Builds a new instance from the current values, with fresh state holders. Later calls to
     * updateColorsFrom on this object do not change the copy, and the other way round.
     */
    fun copy(): GPTClientColors {
        return GPTClientColors(
            bg = bg,
            white = white,
            primary = primary,
            placeholder = placeholder,
            divider = divider,
            accent = accent,
            tabInactive = tabInactive,
            destructive = destructive,
            blueGray = blueGray,
            secondary = secondary,
            surface = surface,
            locked = locked,
            green = green,
            textField = textField,
            dark = dark,
            card = card
        )
    }

    /**
     * Assigns all sixteen fields from other, one state write each. Only composables that read a
     * color whose value actually changed are invalidated, and the holders stay the same objects.
     * Any new color field must be added here as well as in copy and toString, or it will silently
     * keep its old value.
     */
    fun updateColorsFrom(other: GPTClientColors) {
        bg = other.bg
        white = other.white
        primary = other.primary
        placeholder = other.placeholder
        divider = other.divider
        accent = other.accent
        tabInactive = other.tabInactive
        destructive = other.destructive
        blueGray = other.blueGray
        secondary = other.secondary
        surface = other.surface
        locked = other.locked
        green = other.green
        textField = other.textField
        dark = other.dark
        card = other.card
    }

    /**
     * The raw string keeps its line breaks and leading spaces, so the output spans several
     * indented lines. Each value comes from Color's own toString.
     */
    override fun toString(): String {
        return """GPTClientColors(
            bg=$bg,
            white=$white,
            primary=$primary,
            placeholder=$placeholder,
            divider=$divider,
            accent=$accent,
            tabInactive=$tabInactive,
            destructive=$destructive,
            blueGray=$blueGray,
            secondary=$secondary,
            surface=$surface,
            locked=$locked,
            green=$green,
            textField=$textField,
            dark=$dark,
            card=$card
        )"""
    }
}
