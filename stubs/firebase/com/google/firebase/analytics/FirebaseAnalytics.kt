// Stand-in for Firebase Analytics (no registry here serves it): only the members the app calls. It records nothing.
package com.google.firebase.analytics

class FirebaseAnalytics
