// Stand-in for the Google Mobile Ads SDK's load error, which no registry serves.
package d4;

public class m_2 extends a_2 {
    public m_2(int code, String message) {
        super(code, message);
    }
}
