// Stand-in for Firebase Remote Config's settings, which no registry serves: the minimum interval
// between fetches, in seconds.
package w7;

public final class ConfigSettings {
    private final long minimumFetchIntervalSeconds;

    ConfigSettings(long minimumFetchIntervalSeconds) {
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalSeconds;
    }

    public static final class Builder {
        private long minimumFetchIntervalSeconds = 12 * 60 * 60;

        /** Sets the minimum fetch interval in seconds. */
        public Builder d(long seconds) {
            if (seconds < 0) throw new IllegalArgumentException("Negative interval: " + seconds);
            minimumFetchIntervalSeconds = seconds;
            return this;
        }

        public ConfigSettings build() {
            return new ConfigSettings(minimumFetchIntervalSeconds);
        }
    }
}
