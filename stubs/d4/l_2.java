// Stand-in for the Google Mobile Ads SDK's full-screen content callback, which no registry serves.
// Every method is an empty default: a() clicked, b() dismissed, c(error) failed to show, e() shown.
package d4;

public abstract class l_2 {
    public void a() {
    }

    public void b() {
    }

    public void c(a_2 error) {
    }

    public void e() {
    }
}
