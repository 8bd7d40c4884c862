// Stand-in for the Google Mobile Ads SDK's request info, which no registry serves: the ad unit id
// of a request.
package k4;

public final class b3_2 {
    private final String adUnitId;

    public b3_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String a() {
        return adUnitId;
    }
}
