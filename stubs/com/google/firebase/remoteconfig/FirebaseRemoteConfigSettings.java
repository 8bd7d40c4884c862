// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings, which no registry serves:
// the minimum interval between fetches, in seconds.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalSeconds;

    FirebaseRemoteConfigSettings(long minimumFetchIntervalSeconds) {
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    /**
     * This builder holds only the fetch interval; the SDK's builder also takes a fetch timeout.
     */
    public static final class Builder {
        private long minimumFetchIntervalSeconds = 12 * 60 * 60;

        /** The minimum fetch interval in seconds (Kotlin's property syntax needs the getter). */
        public long getMinimumFetchIntervalInSeconds() {
            return minimumFetchIntervalSeconds;
        }

        /** Sets the minimum fetch interval in seconds. */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            if (seconds < 0) throw new IllegalArgumentException("Negative interval: " + seconds);
            minimumFetchIntervalSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(minimumFetchIntervalSeconds);
        }
    }
}
