// Stand-in for the Google Mobile Ads SDK's ad configuration, which no registry serves: the ad unit
// id a request is made for.
package d4;

public final class b_2 {
    private final String adUnitId;

    public b_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String a() {
        return adUnitId;
    }
}
