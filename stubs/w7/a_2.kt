// Stand-in for Firebase Remote Config's Kotlin entry points, which no registry serves: the config
// instance of an app and the settings builder block (Kotlin: a lambda with receiver).
package w7

object a_2 {
    /** The remote config of [app] (one per app). */
    @JvmStatic
    fun a(app: com.google.firebase.Firebase): RemoteConfig = RemoteConfig.of(app)

    /** Builds settings; the block runs on the builder (e.g. `d(1800)` = minimum fetch interval). */
    @JvmStatic
    fun b(init: ConfigSettings.Builder.() -> Unit): ConfigSettings =
        ConfigSettings.Builder().apply(init).build()
}
