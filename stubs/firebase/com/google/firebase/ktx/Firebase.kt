// Stand-in for Firebase's Kotlin entry point (no registry here serves it): only the members the app calls.
package com.google.firebase.ktx

object Firebase
