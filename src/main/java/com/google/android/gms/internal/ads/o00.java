/*
 * Holds keyed flag definitions: a session sample rate defaulting to 3.0E-4 and four boolean
 * switches, of which only the first defaults to true.
 */
package com.google.android.gms.internal.ads;

public abstract class o00 {

   public static final h00 a = h00.a("gads:cui_monitoring_session_sample_rate", 3.0E-4D);
   public static final h00 b = h00.d("gads:cui_monitoring_enabled", true);
   public static final h00 c = h00.d("gads:cui_monitoring_v2_enabled", false);
   public static final h00 d = h00.d("gads:cui_monitoring_v3_enabled", false);
   public static final h00 e = h00.d("gads:cui_monitoring_v4_enabled", false);
}
