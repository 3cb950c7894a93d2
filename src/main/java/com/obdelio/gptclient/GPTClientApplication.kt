/*
 * Starts Firebase when the app process is created, then keeps a Firebase Analytics handle; Hilt
 * generates the base class that sets up dependency injection.
 */
package com.obdelio.gptclient

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class GPTClientApplication : Hilt_GPTClientApplication() {
    private var firebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        firebaseAnalytics = Firebase.analytics
    }
}
