// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics is not served here).
// The app only obtains the instance; nothing is sent.
package com.google.firebase.analytics

class FirebaseAnalytics internal constructor()
