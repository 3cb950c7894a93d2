/*
 * Constant contact targets: one messenger link and one mail address per tier, premium and
 * non-premium, plus one social profile link.
 */
package com.obdelio.gptclient.ui.destinations.settings.contacts

internal object Addresses {

    const val NonPremiumTelegramAddress = "https://t.me/Sample_Support"
    const val NonPremiumMailAddress = "support@sample.example"

    const val PremiumTelegramAddress = "https://t.me/Sample"
    const val PremiumMailAddress = "support.vip@sample.example"

    const val InstagramAddress = "https://instagram.com/sample.apps"
}
