/*
 * States carried by AdLoadData; there is none for a show, because a show only updates counters.
 */
package app.ads;

public enum AdLoadState {
    Loaded,
    Failed,
    Close,
    Click,
}
