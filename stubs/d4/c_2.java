// Stand-in for the Google Mobile Ads SDK's ad listener, which no registry serves.
// Empty defaults: a0() clicked, g(error) failed to load.
package d4;

public abstract class c_2 {
    public void a0() {
    }

    public void g(m_2 error) {
    }
}
