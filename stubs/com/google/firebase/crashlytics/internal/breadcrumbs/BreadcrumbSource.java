// Stand-in for Firebase Crashlytics' BreadcrumbSource interface, which no registry serves.
package com.google.firebase.crashlytics.internal.breadcrumbs;

/** Source that breadcrumb handlers register with. */
public interface BreadcrumbSource {
  void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
