package androidx.asynclayoutinflater;

public final class R {

    /** R.attr.* resources. */
    public static final class attr {
        public static int a = 2130968627;
        public static int b = 2130969121;
        public static int c = 2130969123;
        public static int d = 2130969124;
        public static int e = 2130969126;
        public static int f = 2130969127;
        public static int g = 2130969128;
        public static int h = 2130969129;
        public static int i = 2130969131;
        public static int j = 2130969132;
        public static int k = 2130969133;
        public static int l = 2130969914;
    }

    /** R.color.* resources. */
    public static final class color {
        public static int a = 2131100496;
        public static int b = 2131100497;
        public static int c = 2131100535;
        public static int d = 2131100537;
    }

    /** R.dimen.* resources. */
    public static final class dimen {
        public static int a = 2131165310;
        public static int b = 2131165311;
        public static int c = 2131165312;
        public static int d = 2131165313;
        public static int e = 2131165314;
        public static int f = 2131165315;
        public static int g = 2131165316;
        public static int h = 2131166052;
        public static int i = 2131166053;
        public static int j = 2131166054;
        public static int k = 2131166055;
        public static int l = 2131166056;
        public static int m = 2131166057;
        public static int n = 2131166058;
        public static int o = 2131166059;
        public static int p = 2131166060;
        public static int q = 2131166061;
        public static int r = 2131166062;
        public static int s = 2131166063;
        public static int t = 2131166064;
        public static int u = 2131166065;
        public static int v = 2131166066;
    }

    /** R.drawable.* resources. */
    public static final class drawable {
        public static int a = 2131231379;
        public static int b = 2131231380;
        public static int c = 2131231381;
        public static int d = 2131231382;
        public static int e = 2131231383;
        public static int f = 2131231384;
        public static int g = 2131231385;
        public static int h = 2131231386;
        public static int i = 2131231388;
        public static int j = 2131231389;
        public static int k = 2131231390;
        public static int l = 2131231391;
    }

    /** R.id.* resources. */
    public static final class id {
        public static int a = 2131361851;
        public static int b = 2131361853;
        public static int c = 2131361854;
        public static int d = 2131361860;
        public static int e = 2131361861;
        public static int f = 2131361882;
        public static int g = 2131361896;
        public static int h = 2131361934;
        public static int i = 2131362361;
        public static int j = 2131362555;
        public static int k = 2131362556;
        public static int l = 2131362586;
        public static int m = 2131362592;
        public static int n = 2131362743;
        public static int o = 2131362744;
        public static int p = 2131362971;
        public static int q = 2131362973;
        public static int r = 2131362974;
        public static int s = 2131362975;
        public static int t = 2131363049;
        public static int u = 2131363050;
        public static int v = 2131363187;
        public static int w = 2131363188;
        public static int x = 2131363189;
        public static int y = 2131363197;
        public static int z = 2131363198;
        public static int A = 2131363217;
        public static int B = 2131363219;
    }

    /** R.integer.* resources. */
    public static final class integer {
        public static int a = 2131427400;
    }

    /** R.layout.* resources. */
    public static final class layout {
        public static int a = 2131558773;
        public static int b = 2131558774;
        public static int c = 2131558781;
        public static int d = 2131558782;
        public static int e = 2131558786;
        public static int f = 2131558787;
    }

    /** R.string.* resources. */
    public static final class string {
        public static int a = 2131886699;
    }

    /** R.style.* resources. */
    public static final class style {
        public static int a = 2131952357;
        public static int b = 2131952358;
        public static int c = 2131952360;
        public static int d = 2131952363;
        public static int e = 2131952365;
        public static int f = 2131952738;
        public static int g = 2131952739;
    }

    /** R.styleable.* resources. */
    public static final class styleable {
        public static int[] a = {
                16843173,
                16843551,
                16844359,
                2130968627,
                2130969240
        };

        public static int b;
        public static int c = 1;
        public static int d = 2;
        public static int e = 3;
        public static int f = 4;

        public static int[] g = {
                2130969123,
                2130969124,
                2130969125,
                2130969126,
                2130969127,
                2130969128,
                2130969129,
                2130969130
        };

        public static int h;
        public static int i = 1;
        public static int j = 2;
        public static int k = 3;
        public static int l = 4;
        public static int m = 5;
        public static int n = 6;
        public static int o = 7;

        public static int[] p = {
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130969121,
                2130969131,
                2130969132,
                2130969133,
                2130969914
        };

        public static int q;
        public static int r = 1;
        public static int s = 2;
        public static int t = 3;
        public static int u = 4;
        public static int v = 5;
        public static int w = 6;
        public static int x = 7;
        public static int y = 8;
        public static int z = 9;

        public static int[] A = {
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };

        public static int B;
        public static int C = 1;
        public static int D = 2;
        public static int E = 3;
        public static int F = 4;
        public static int G = 5;
        public static int H = 6;
        public static int I = 7;
        public static int J = 8;
        public static int K = 9;
        public static int L = 10;
        public static int M = 11;

        public static int[] N = {
                16843173,
                16844052
        };

        public static int O;
        public static int P = 1;
    }
}
