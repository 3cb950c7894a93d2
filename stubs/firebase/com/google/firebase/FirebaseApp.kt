// Stand-in for Firebase (no registry here serves it): only the members the app calls. It sends nothing anywhere.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor() {
    companion object {
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = FirebaseApp()
    }
}
