// Stand-in for the Google Mobile Ads SDK's media content, which no registry serves: a plain colour
// that a MediaView paints.
package d4;

public final class n_2 {
    private final int color;

    public n_2(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
