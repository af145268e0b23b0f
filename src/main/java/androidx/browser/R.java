package androidx.browser;

public final class R {

    /** R.color.* resources. */
    public static final class color {
        public static int a = 2131099692;
        public static int b = 2131099693;
        public static int c = 2131099694;
        public static int d = 2131099695;
    }

    /** R.dimen.* resources. */
    public static final class dimen {
        public static int a = 2131165268;
        public static int b = 2131165269;
    }

    /** R.id.* resources. */
    public static final class id {
        public static int a = 2131361906;
        public static int b = 2131361907;
        public static int c = 2131361908;
        public static int d = 2131361909;
        public static int e = 2131361910;
    }

    /** R.layout.* resources. */
    public static final class layout {
        public static int a = 2131558441;
        public static int b = 2131558442;
    }

    /** R.string.* resources. */
    public static final class string {
        public static int a = 2131886216;
        public static int b = 2131886301;
        public static int c = 2131886302;
        public static int d = 2131886303;
    }

    /** R.xml.* resources. */
    public static final class xml {
        public static int a = 2132082691;
    }
}
