package com.ixrerex.boribori.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * Sizes here are design pixels on a 720-wide layout (standardWidth). They are scaled to the width
 * recorded by initData.
 */
public class ResolutionUtils {

    // ---------------------------------- 전용관 ------------------------------------
    // 전용관 > 전용관 카테고리 좌(로고 이미지)
    public static int BF_003_WIDTH = 570;
    public static int BF_003_HEIGHT = 420;

    // 전용관 > 전용관 카테고리 중(텍스트1)
    public static int BF_004_WIDTH = 360;
    public static int BF_004_HEIGHT = 256;

    // 전용관 > 전용관 카테고리 우(텍스트)
    public static int BF_005_WIDTH = 280;
    public static int BF_005_HEIGHT = 385;

    // 전용관 > 전용관 카테고리 좌(서브메뉴 바로가기)
    public static int BF_006_WIDTH = 330;
    public static int BF_006_HEIGHT = 420;

    // 전용관 > 좌세로형 배너 (우우가로형)
    public static int BF_007_WIDTH_WIDTH = 310;
    public static int BF_007_WIDTH_HEIGHT = 200;

    // 전용관 > 좌세로형 배너 (우가로형)
    public static int BF_007_HEIGHT_WIDTH = 310;
    public static int BF_007_HEIGHT_HEIGHT = 320;

    // 전용관 > 중세로형 배너 (우우가로형)
    public static int BF_008_WIDTH_WIDTH = 660;
    public static int BF_008_WIDTH_HEIGHT = 360;

    // 전용관 > 중세로형 배너 (우가로형)
    public static int BF_008_HEIGHT_WIDTH = 320;
    public static int BF_008_HEIGHT_HEIGHT = 360;

    // 전용관 > 상단 한개배너
    public static int BF_009_WIDTH = 720;
    public static int BF_009_HEIGHT = 460;

    // 전용관 > 탭형 카테고리
    public static int BF_010_WIDTH = 320;
    public static int BF_010_HEIGHT = 200;

    // 전용관 > 브랜드+일반 상품형 붙입형 카테고리
    public static int BF_015_WIDTH = 250;
    public static int BF_015_HEIGHT = 280;

    // 전용관 > 카테고리형(상)/붙입형(하)
    public static int BF_019_WIDTH = 210;
    public static int BF_019_HEIGHT = 210;

    // ---------------------------------- 기타 ------------------------------------
    // 기타 > 알림 배너형 - 1개
    public static int ALARM_BANNER_WIDTH = 660;
    public static int ALARM_BANNER_HEIGHT = 382;

    // ---------------------------------- 커뮤니티 ------------------------------------
    // 커뮤니티 > 상단 배너
    public static int CM_003_WIDTH = 250;
    public static int CM_003_HEIGHT = 250;

    // 커뮤니티 > 중간 배너 (상담소, 놀이터)
    public static int CM_004_WIDTH = 200;
    public static int CM_004_HEIGHT = 200;

    // 커뮤니티 > 팝업 배너
    public static int CM_006_WIDTH = 720;
    public static int CM_006_HEIGHT = 665;

    // ---------------------------------- 홈 ------------------------------------
    public static int CV_002_WIDTH = 720;
    public static int CV_002_HEIGHT = 405;

    // ---------------------------------- 아기사랑 ------------------------------------
    // 아기사랑 > 팝업 배너형
    public static int FM_001_WIDTH = 720;
    public static int FM_001_HEIGHT = 800;

    // 아기사랑 > 쿠폰
    public static int FM_006_WIDTH = 570;
    public static int FM_006_HEIGHT = 350;

    // 아기사랑 > 긴 쿠폰
    public static int FM_007_WIDTH = 520;
    public static int FM_007_HEIGHT = 260;

    // ---------------------------------- 기획전 ------------------------------------
    // 기획전 > 상단 배너(좌) 분류형 - 2개
    public static int GS_001_WIDTH = 280;
    public static int GS_001_HEIGHT = 280;

    // 기획전 > 상단 배너(우) 분류형 - 2개
    public static int GS_003_WIDTH = 210;
    public static int GS_003_HEIGHT = 210;

    // 기획전 > 가로형 배너 레이지리스트  - 1개
    public static int GS_005_WIDTH = 720;
    public static int GS_005_HEIGHT = 360;

    // 기획전 > 세로형  - 1개
    public static int GS_008_WIDTH = 500;
    public static int GS_008_HEIGHT = 500;

    // 기획전 > 쿠폰A
    public static int GS_009_WIDTH = 580;
    public static int GS_009_HEIGHT = 290;

    // 기획전 > 쿠폰B
    public static int GS_010_WIDTH = 210;
    public static int GS_010_HEIGHT = 210;
    public static int GS_010_WIDTH_BG = 720;
    public static int GS_010_HEIGHT_BG = 740;

    // 기획전 > 중세로형 배너 분류형(좌우)  - 2개
    public static int GS_013_WIDTH = 320;
    public static int GS_013_HEIGHT = 320;

    // 기획전 > 탭형   - 백그라운드 2장
    public static int GS_016_WIDTH_BG = 720;
    public static int GS_016_HEIGHT_BG = 320;

    // 기획전 > 상단 배너 - 1개
    public static int GS_017_WIDTH = 720;
    public static int GS_017_HEIGHT = 360;

    // 기획전 > 쿠폰D
    public static int GS_018_WIDTH = 660;
    public static int GS_018_HEIGHT = 330;
    public static int GS_018_WIDTH_BG = 720;
    public static int GS_018_HEIGHT_BG = 240;

    // 기획전 > 쿠폰E
    public static int GS_019_WIDTH = 580;
    public static int GS_019_HEIGHT = 290;
    public static int GS_019_WIDTH_BG = 720;
    public static int GS_019_HEIGHT_BG = 240;

    // 기획전 > 긴 쿠폰
    public static int GS_020_WIDTH = 580;
    public static int GS_020_HEIGHT = 290;

    // ---------------------------------- 로딩화면 ------------------------------------
    // 로딩화면 > 로딩화면 - 1개
    public static int LP_001_WIDTH = 280;
    public static int LP_001_HEIGHT = 280;

    // 로딩화면 > 로딩화면 - 2개
    public static int LP_002_WIDTH = 130;
    public static int LP_002_HEIGHT = 130;

    // 로딩화면 > 로딩화면 - EMBLEM  최하단 이미지
    public static int LP_003_EMBLEM_WIDTH = 85;
    public static int LP_003_EMBLEM_HEIGHT = 85;

    public static int LP_003_WIDTH = 720;
    public static int LP_003_HEIGHT = 360;

    /**
     * Every image size in the method below is measured against this design width.
     */
    private static int standardWidth = 720;
    public static int IMAGE_TYPE_660 = 660;
    public static int IMAGE_TYPE_720 = 720;
    public static int IMAGE_TYPE_733 = 733;
    public static int IMAGE_TYPE_435 = 435;

    public static int IMAGE_TYPE_320 = 320;
    public static int IMAGE_TYPE_160_HEIGHT = 160;
    public static int IMAGE_TYPE_210 = 210;
    public static int IMAGE_TYPE_305 = 305;
    public static int IMAGE_TYPE_320_WIDTH = 320;
    public static int IMAGE_TYPE_320_HEIGHT = 320;

    /**
     * These stay 0 until initData runs, so every scaled size is 0 before that.
     */
    private static int m_CurDisplayWidth = 0;
    private static int m_CurDisplayHeight = 0;

    public static void initData(Activity activity) {
        Window window = activity.getWindow();
        Rect rectangle = new Rect();
        // The visible frame's right and bottom edges are stored as width and height, so they
        // depend on the system bars and the window state at the time of the call.
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        setDisplay(rectangle.right, rectangle.bottom);
    }

    private static void setDisplay(int right, int bottom) {
        m_CurDisplayWidth = right;
        m_CurDisplayHeight = bottom;
    }

    public static int getDeviceWidth() {
        return m_CurDisplayWidth;
    }

    /**
     * Example on a 1080-wide frame: 360 becomes 360*1080/720 = 540. Integer division rounds down.
     */
    public static int getResolutionWidth(int inWidth) {
        return inWidth * m_CurDisplayWidth / standardWidth;
    }

    /**
     * This scales the height by the device width, like getResolutionWidth. Example on a
     * 1080-wide frame: 200x100 gives 100*1080/720 = 150.
     */
    public static int getResolutionHeight(int inWidth, int inHeight) {
        if (inWidth == standardWidth)
            return inHeight * m_CurDisplayWidth / inWidth;
        else
            return inHeight * m_CurDisplayWidth / standardWidth;
    }

    /**
     * This keeps the aspect ratio against the already-scaled width. Example on 1080: 360x256 with
     * inResolWidth 540 gives 256*540/360 = 384. If inWidth is 0, the division throws
     * ArithmeticException.
     */
    public static int getResolutionHeight(int inWidth, int inHeight, int inResolWidth) {
        if (inWidth == standardWidth)
            return inHeight * m_CurDisplayWidth / inWidth;
        else
            return inHeight * inResolWidth / inWidth;
    }

    /**
     * The layout params are changed in place without requestLayout. The new size takes effect on
     * the next layout pass.
     */
    public static void resizeImage(int grlSrcWidth, int grlSrcHeight, ImageView imageView) {
        int imageWidth = getResolutionWidth(grlSrcWidth);
        int imageHeight = getResolutionHeight(grlSrcWidth, grlSrcHeight, imageWidth);
        imageView.getLayoutParams().width = imageWidth;
        imageView.getLayoutParams().height = imageHeight;
    }

    /**
     * Gives the second view the same scaled size, so it stays exactly over the image.
     */
    public static void resizeImage(int grlSrcWidth, int grlSrcHeight, ImageView imageView, View resizeImageView) {
        int imageWidth = getResolutionWidth(grlSrcWidth);
        int imageHeight = getResolutionHeight(grlSrcWidth, grlSrcHeight, imageWidth);
        imageView.getLayoutParams().width = imageWidth;
        imageView.getLayoutParams().height = imageHeight;

        resizeImageView.getLayoutParams().width = imageWidth;
        resizeImageView.getLayoutParams().height = imageHeight;
    }
}
