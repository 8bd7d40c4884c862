// Stand-in for the Google Mobile Ads SDK's response info, which no registry serves.
package d4;

public final class s_2 {
    private final String adapterName;

    public s_2(String adapterName) {
        this.adapterName = adapterName;
    }

    /** The name of the adapter (network) that served the ad. */
    public String a() {
        return adapterName;
    }
}
