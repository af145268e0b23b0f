/*
 * Groups integer resource IDs by kind in nested classes, and styleable pairs six attribute-ID
 * arrays with index fields that address them by position. Each array's letter is followed
 * alphabetically by its own index fields: a then b–f, g then h–o, p then q–z, A then B–M, N then
 * O–P, Q then R. A lookup must pair an array with its own index letters. Fields are static and not
 * final, so they are not compile-time constants, and a write anywhere changes what every reader
 * sees.
 */
package androidx.swiperefreshlayout;

/**
 * IDs for non-code resources.
 */
public final class R_2 {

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
        /**
         * l is the one attr ID the slidingpanelayout class lacks, and it moves that class's l
         * value to m here.
         */
        public static int l = 2130969727;
        public static int m = 2130969914;
    }

    public static final class color {
        public static int a = 2131100496;
        public static int b = 2131100497;
        public static int c = 2131100535;
        public static int d = 2131100537;
    }

    /**
     * Same names and values as the slidingpanelayout dimen class; a through g and h through v are
     * two runs of consecutive IDs, seven and fifteen long.
     */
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

    /**
     * Sixty-seven IDs, declared alphabetically; by value they rise through a to z, then A to Z,
     * then a0 to o0, so the two-character names continue the sequence past Z.
     */
    public static final class id {
        public static int A = 2131361833;
        public static int B = 2131361834;
        public static int C = 2131361835;
        public static int D = 2131361836;
        public static int E = 2131361837;
        public static int F = 2131361838;
        public static int G = 2131361839;
        /**
         * From H onward the values equal those of the slidingpanelayout id class except P, d0
         * through g0 and h0, so H here is that class's a and o0 is its B.
         */
        public static int H = 2131361851;
        public static int I = 2131361853;
        public static int J = 2131361854;
        public static int K = 2131361860;
        public static int L = 2131361861;
        public static int M = 2131361882;
        public static int N = 2131361896;
        public static int O = 2131361934;
        public static int P = 2131362230;
        public static int Q = 2131362361;
        public static int R = 2131362555;
        public static int S = 2131362556;
        public static int T = 2131362586;
        public static int U = 2131362592;
        public static int V = 2131362743;
        public static int W = 2131362744;
        public static int X = 2131362971;
        public static int Y = 2131362973;
        public static int Z = 2131362974;
        public static int a = 2131361807;
        public static int a0 = 2131362975;
        public static int b = 2131361808;
        public static int b0 = 2131363049;
        public static int c = 2131361809;
        public static int c0 = 2131363050;
        public static int d = 2131361810;
        public static int d0 = 2131363176;
        public static int e = 2131361811;
        public static int e0 = 2131363177;
        public static int f = 2131361812;
        public static int f0 = 2131363178;
        public static int g = 2131361813;
        public static int g0 = 2131363179;
        public static int h = 2131361814;
        public static int h0 = 2131363184;
        public static int i = 2131361815;
        public static int i0 = 2131363187;
        public static int j = 2131361816;
        public static int j0 = 2131363188;
        public static int k = 2131361817;
        public static int k0 = 2131363189;
        public static int l = 2131361818;
        public static int l0 = 2131363197;
        public static int m = 2131361819;
        public static int m0 = 2131363198;
        public static int n = 2131361820;
        public static int n0 = 2131363217;
        public static int o = 2131361821;
        public static int o0 = 2131363219;
        public static int p = 2131361822;
        public static int q = 2131361823;
        public static int r = 2131361824;
        public static int s = 2131361825;
        public static int t = 2131361826;
        public static int u = 2131361827;
        public static int v = 2131361828;
        public static int w = 2131361829;
        public static int x = 2131361830;
        public static int y = 2131361831;
        public static int z = 2131361832;
    }

    public static final class integer {
        public static int a = 2131427400;
    }

    public static final class layout {
        /**
         * a is the only layout absent from the slidingpanelayout class, so b through g here hold
         * that class's a through f.
         */
        public static int a = 2131558473;
        public static int b = 2131558773;
        public static int c = 2131558774;
        public static int d = 2131558781;
        public static int e = 2131558782;
        public static int f = 2131558786;
        public static int g = 2131558787;
    }

    public static final class string {
        public static int a = 2131886699;
    }

    public static final class style {
        public static int a = 2131952357;
        public static int b = 2131952358;
        public static int c = 2131952360;
        public static int d = 2131952363;
        public static int e = 2131952365;
        public static int f = 2131952738;
        public static int g = 2131952739;
    }

    public static final class styleable {
        /**
         * B through M index A's twelve entries; B is 0 by default, as are O, b, h, q and R for
         * their own arrays.
         */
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
        public static int O;
        public static int P = 1;
        public static int R;
        public static int b;
        public static int c = 1;
        public static int d = 2;
        public static int e = 3;
        public static int f = 4;
        public static int h;
        public static int i = 1;
        public static int j = 2;
        public static int k = 3;
        public static int l = 4;
        public static int m = 5;
        public static int n = 6;
        public static int o = 7;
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
        /**
         * The fourth entry equals attr.a; b reads the first entry and f the fifth.
         */
        public static int[] a = {
            16843173, 16843551, 16844359, 2130968627,
            2130969240
        };
        /**
         * Eight consecutive IDs; six equal attr c through h, and the third and eighth have no attr
         * field, so j (2) and o (7) read IDs not named in attr.
         */
        public static int[] g = {
            2130969123, 2130969124, 2130969125, 2130969126,
            2130969127, 2130969128, 2130969129, 2130969130
        };
        /**
         * The last five entries equal attr b, i, j, k and m (not l, which holds a different ID
         * here), so v (5) reads attr.b's value and z (9) reads attr.m's.
         */
        public static int[] p = {
            16844082, 16844083, 16844095, 16844143,
            16844144, 2130969121, 2130969131, 2130969132,
            2130969133, 2130969914
        };
        /**
         * No entry in A equals an attr field; M (11) reads its last value.
         */
        public static int[] A = {
            16843165, 16843166, 16843169, 16843170,
            16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051
        };
        /**
         * The first entry is also the first of array a, so the same ID is reached through b in a
         * or through O in N.
         */
        public static int[] N = {
            16843173, 16844052
        };
        /**
         * Its single entry equals attr.l, the attribute this class adds, and R (0) is its only
         * index, so Q[R] and attr.l give the same ID.
         */
        public static int[] Q = {
            2130969727
        };
    }

}
