// Stand-in for the Google Mobile Ads SDK's native ad options and their builder, which no registry
// serves: an int option (b) and a boolean option (f), kept with the ads a loader makes.
package r4;

public final class b_2 {
    private final int intOption;
    private final boolean boolOption;

    b_2(int intOption, boolean boolOption) {
        this.intOption = intOption;
        this.boolOption = boolOption;
    }

    public static final class a_2 {
        private int intOption;
        private boolean boolOption;

        public a_2() {
        }

        public a_2 b(int value) {
            this.intOption = value;
            return this;
        }

        public a_2 f(boolean value) {
            this.boolOption = value;
            return this;
        }

        public b_2 a() {
            return new b_2(intOption, boolOption);
        }
    }
}
