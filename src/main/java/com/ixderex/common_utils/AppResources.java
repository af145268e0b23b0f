/*
 * Groups Android resource IDs as static int fields in nested classes, one class per resource kind:
 * color, attr, drawable, dimen, string, styleable, id and xml. None of the fields is final, so
 * code can reassign them at runtime.
 */
package com.ixderex.common_utils;

public final class AppResources {

    public static final class color {

        public static int colorOne = 2131099682;

        public static int colorTwo = 2131099706;

        public static int colorThree = 2131099819;

        public static int colorFour = 2131099829;

        public static int colorFive = 2131099834;

        public static int colorSix = 2131100553;

    }

    public static final class attr {

        public static int attrOne = 2130968967;

        public static int attrTwo = 2130969185;

        public static int attrThree = 2130969624;

        public static int attrFour = 2130969671;

    }

    public static final class drawable {

        public static int drawableOne = 2131231230;

        public static int drawableTwo = 2131231373;

        public static int drawableThree = 2131231375;

        public static int drawableFour = 2131231376;

        public static int drawableFive = 2131231437;

    }

    /**
     * The twelve IDs run consecutively, from 2131165369 to 2131165380.
     */
    public static final class dimen {

        public static int dimenOne = 2131165369;

        public static int dimenTwo = 2131165370;

        public static int dimenThree = 2131165371;

        public static int dimenFour = 2131165372;

        public static int dimenFive = 2131165373;

        public static int dimenSix = 2131165374;

        public static int dimenSeven = 2131165375;

        public static int dimenEight = 2131165376;

        public static int dimenNine = 2131165377;

        public static int dimenTen = 2131165378;

        public static int dimenEleven = 2131165379;

        public static int dimenTwelve = 2131165380;

    }

    public static final class string {

        public static int stringOne = 2131886163;

        public static int stringTwo = 2131886212;

        public static int stringThree = 2131886213;

        public static int stringFour = 2131886214;

        public static int stringFive = 2131886538;

        public static int stringSix = 2131886540;

        public static int stringSeven = 2131886611;

        public static int stringEight = 2131886702;

        public static int stringNine = 2131886704;

    }

    /**
     * Arrays list attr IDs, and each int after an array is an index into it: styleableThree holds
     * attrThree then attrFour, so styleableFour (default 0) selects attrThree and styleableFive =
     * 1 selects attrFour.
     */
    public static final class styleable {

        /**
         * A single entry, the same ID as attr.attrTwo.
         */
        public static int[] styleableOne = {2130969185};

        /**
         * Left unassigned, so it is 0, the only position in styleableOne.
         */
        public static int styleableTwo;

        public static int[] styleableThree = {2130969624, 2130969671};

        public static int styleableFour;

        public static int styleableFive = 1;

        /**
         * A single entry, the same ID as attr.attrOne.
         */
        public static int[] styleableSix = {2130968967};

        /**
         * Also 0 by default, the only position in styleableSix.
         */
        public static int styleableSeven;

    }

    public static final class id {

        public static int idOne = 2131361936;

        public static int idTwo = 2131362018;

        public static int idThree = 2131363039;
    }

    public static final class xml {

        public static int xmlOne = 2132082694;
    }

}
