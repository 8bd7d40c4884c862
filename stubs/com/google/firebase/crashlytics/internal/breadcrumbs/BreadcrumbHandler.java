// Stand-in for Firebase Crashlytics' BreadcrumbHandler interface, which no registry serves.
package com.google.firebase.crashlytics.internal.breadcrumbs;

/** Handles a breadcrumb. */
public interface BreadcrumbHandler {
  void handleBreadcrumb(String breadcrumb);
}
