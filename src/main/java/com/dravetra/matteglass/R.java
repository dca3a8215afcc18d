package com.dravetra.matteglass;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int matteCornerLeftBottomRadius = 0x7f040210;
        public static final int matteCornerLeftTopRadius = 0x7f040211;
        public static final int matteCornerRadius = 0x7f040212;
        public static final int matteCornerRightBottomRadius = 0x7f040213;
        public static final int matteCornerRightTopRadius = 0x7f040214;
        public static final int matteDownSample = 0x7f040215;
        public static final int matteLayColor = 0x7f040216;
        public static final int matteRadius = 0x7f040217;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] MatteGlassView = {
                0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213,
                0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217
        };
        public static final int MatteGlassView_matteCornerLeftBottomRadius = 0;
        public static final int MatteGlassView_matteCornerLeftTopRadius = 1;
        public static final int MatteGlassView_matteCornerRadius = 2;
        public static final int MatteGlassView_matteCornerRightBottomRadius = 3;
        public static final int MatteGlassView_matteCornerRightTopRadius = 4;
        public static final int MatteGlassView_matteDownSample = 5;
        public static final int MatteGlassView_matteLayColor = 6;
        public static final int MatteGlassView_matteRadius = 7;

        private styleable() {
        }
    }
}
