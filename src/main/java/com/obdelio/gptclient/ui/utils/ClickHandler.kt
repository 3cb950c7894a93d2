/*
 * Toggles set membership, adding if absent and removing if present, and returns whether it added.
 */
package com.obdelio.gptclient.ui.utils

fun <E> MutableSet<E>.togglePresenceOf(element: E): Boolean {
    val isAdded = add(element)
    if (!isAdded) {
        remove(element)
    }
    return isAdded
}
