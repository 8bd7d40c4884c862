// Stand-in for Firebase Remote Config's Kotlin entry points, which no registry serves: the config
// instance of the Firebase app and the settings builder block (Kotlin: a lambda with receiver).
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

/** The remote config of the default app (one per app). */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.of(this)

/** Builds settings; the block runs on the builder (e.g. `minimumFetchIntervalInSeconds = 1800`). */
fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
