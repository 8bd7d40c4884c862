/*
 * Wraps the value from the t51 provider's b() in a new kl1 on each a() call.
 */
package com.google.android.gms.internal.ads;

public final class ll1 implements d04 {

   private final r04 a;


   @Override
   public final Object a() {
      return new kl1(((t51)this.a).b());
   }

   public ll1(r04 provider) {
      this.a = provider;
   }
}
