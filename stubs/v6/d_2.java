// Stand-in for Firebase Crashlytics' analytics breadcrumb receiver, which no registry serves:
// turns each received event into a breadcrumb string for the registered handlers.
package v6;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import u6.f_2;

/** Receives events and hands each, as a JSON breadcrumb, to the handlers registered via a(). */
public class d_2 implements b_2, w6.b_2 {
  private final List<w6.a_2> handlers = new CopyOnWriteArrayList<>();

  @Override
  public void a(w6.a_2 handler) {
    handlers.add(handler);
    f_2.f().b("Registered breadcrumb handler.");
  }

  @Override
  public void b(String name, Bundle params) {
    if (handlers.isEmpty()) {
      f_2.f().b("No breadcrumb handler; dropped event " + name);
      return;
    }
    String breadcrumb;
    try {
      breadcrumb = toJson(name, params);
    } catch (JSONException e) {
      f_2.f().k("Could not turn event " + name + " into a breadcrumb: " + e);
      return;
    }
    for (w6.a_2 handler : handlers) {
      handler.a(breadcrumb);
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
