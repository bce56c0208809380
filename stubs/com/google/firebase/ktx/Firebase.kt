// Stand-in for Firebase's com.google.firebase.ktx.Firebase (not served by Maven Central): the receiver of
// the Kotlin extensions such as Firebase.analytics.
package com.google.firebase.ktx

object Firebase
