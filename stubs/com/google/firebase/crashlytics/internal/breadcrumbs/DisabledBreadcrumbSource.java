// Stand-in for Firebase Crashlytics' DisabledBreadcrumbSource, which no registry serves: drops
// registrations with a debug log.
package com.google.firebase.crashlytics.internal.breadcrumbs;

import com.google.firebase.crashlytics.internal.Logger;

/** Breadcrumb source that is off: registrations are dropped. */
public class DisabledBreadcrumbSource implements BreadcrumbSource {
  @Override
  public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
    Logger.getLogger().d("Breadcrumbs are off; dropped handler registration.");
  }
}
