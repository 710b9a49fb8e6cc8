// Stand-in for the Firebase.analytics extension of com.google.firebase.analytics.ktx (Firebase
// Analytics is not served here). It gives the one in-memory FirebaseAnalytics instance.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = instance
