// Stand-in for the Google Mobile Ads SDK's flag reader, which no registry serves: reads the current
// value of a flag.
package k4;

import com.google.android.gms.internal.ads.h00;

public final class t_2 {
    private static final t_2 INSTANCE = new t_2();

    private t_2() {
    }

    public static t_2 c() {
        return INSTANCE;
    }

    public Object b(h00 flag) {
        return flag.e();
    }
}
