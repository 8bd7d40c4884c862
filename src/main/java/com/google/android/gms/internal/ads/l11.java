/*
 * Builds, on each call to a(), a set holding at most one rg1 that pairs the first provider's f11
 * with the shared km0.a value.
 */
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

public final class l11 implements d04 {

   private final r04 b;
   private final r04 a;
   private final r04 c;


   @Override
   public final Object a() {
      f11 item = (f11)this.a.a();
      ie3 shared = km0.a;
      l04.b(shared);
      Set result;
      // The third provider's JSONObject is only null-checked: null yields an empty set instead.
      if((JSONObject)this.c.a() == null) {
         result = Collections.emptySet();
      } else {
         result = Collections.singleton(new rg1(item, shared));
      }

      l04.b(result);
      return result;
   }

   public l11(r04 first, r04 second, r04 third) {
      this.a = first;
      this.b = second;
      this.c = third;
   }
}
