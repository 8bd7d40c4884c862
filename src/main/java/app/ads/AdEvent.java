/*
 * Ad lifecycle events that AdEventHandler turns into counter updates and AdLoadData posts.
 */
package app.ads;

public enum AdEvent {
    Loaded,
    Failed,
    Show,
    Click,
    Close
}
