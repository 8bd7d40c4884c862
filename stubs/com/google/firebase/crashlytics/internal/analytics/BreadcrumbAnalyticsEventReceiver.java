// Stand-in for Firebase Crashlytics' BreadcrumbAnalyticsEventReceiver, which no registry serves:
// turns each received event into a breadcrumb string for the registered handlers.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives events and hands each, as a JSON breadcrumb, to the handlers registered via
 * registerBreadcrumbHandler().
 */
public class BreadcrumbAnalyticsEventReceiver implements AnalyticsEventReceiver, BreadcrumbSource {
  private final List<BreadcrumbHandler> handlers = new CopyOnWriteArrayList<>();

  @Override
  public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
    // Every registered handler gets each breadcrumb; the SDK keeps only the latest handler.
    handlers.add(handler);
    Logger.getLogger().d("Registered breadcrumb handler.");
  }

  @Override
  public void onEvent(String name, Bundle params) {
    if (handlers.isEmpty()) {
      Logger.getLogger().d("No breadcrumb handler; dropped event " + name);
      return;
    }
    String breadcrumb;
    try {
      // Plain JSON, without the prefix the SDK puts before each breadcrumb.
      breadcrumb = toJson(name, params);
    } catch (JSONException e) {
      Logger.getLogger().w("Could not turn event " + name + " into a breadcrumb: " + e);
      return;
    }
    for (BreadcrumbHandler handler : handlers) {
      handler.handleBreadcrumb(breadcrumb);
    }
  }

  private static String toJson(String name, Bundle params) throws JSONException {
    JSONObject values = new JSONObject();
    if (params != null) {
      for (String key : params.keySet()) {
        values.put(key, params.get(key));
      }
    }
    JSONObject event = new JSONObject();
    event.put("name", name);
    event.put("parameters", values);
    return event.toString();
  }
}
