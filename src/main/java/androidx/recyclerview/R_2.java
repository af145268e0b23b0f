/*
 * Groups integer resource IDs by kind in nested classes, and styleable pairs an attribute-ID array
 * with index fields into it. No field is final, so none is a compile-time constant usable as a
 * switch case label.
 */
package androidx.recyclerview;

/**
 * IDs for non-code resources.
 */
public final class R_2 {

    public static final class attr {
        public static int a = 2130969079;
        public static int b = 2130969080;
        public static int c = 2130969081;
        public static int d = 2130969082;
        public static int e = 2130969083;
        public static int f = 2130969251;
        public static int g = 2130969590;
        public static int h = 2130969598;
        public static int i = 2130969676;
        public static int j = 2130969687;
    }

    public static final class dimen {
        public static int a = 2131165416;
        public static int b = 2131165417;
        public static int c = 2131165418;
        public static int d = 2131165426;
        public static int e = 2131165427;
        public static int f = 2131165428;
    }

    public static final class id {
        public static int a = 2131362595;
    }

    public static final class styleable {
        /**
         * Without an initializer b defaults to 0; b through m are positions 0 to 11 in a.
         */
        public static int b;
        public static int c = 1;
        public static int d = 2;
        public static int e = 3;
        public static int f = 4;
        public static int g = 5;
        public static int h = 6;
        public static int i = 7;
        public static int j = 8;
        public static int k = 9;
        public static int l = 10;
        public static int m = 11;
        /**
         * Twelve ascending entries, eight of them equal to attr a through f and h through j, while
         * attr.g is absent; reordering the entries would shift every index.
         */
        public static int[] a = {
            16842948, 16842987, 16842993, 2130969079,
            2130969080, 2130969081, 2130969082, 2130969083,
            2130969251, 2130969598, 2130969676, 2130969687
        };
    }

}
