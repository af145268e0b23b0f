package com.ixrerex.boribori.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.model.DetailList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of banner images, one page per DetailList entry; clicks open the entry's connUrl and log a
 * data-story event.
 */
public class Adapter_BF_005 extends PagerAdapter { // PagerAdapter 상속

    // Context : 현재 컴포넌트 컨트롤을 위한 정보를 관리 컨테이너
    private Context mContext;
    private List<DetailList> detailLists;

    private String mDynamicPageCode;

    private PreferenceHelper mPreferenceUtils;
    /**
     * Read at indexes 0 to 4 on every click, so the list needs at least five entries or the
     * logging call throws and is caught below.
     */
    private ArrayList<String> mCornerDescList;
    private int mTabPosition;

    public Adapter_BF_005(Context context, List<DetailList> detailLists, ArrayList<String> cornerDescList,
                          PreferenceHelper preferenceUtils, int tabPosition, String dynamicPageCode) {
        this.mContext = context;
        this.detailLists = detailLists;
        this.mCornerDescList = cornerDescList;
        this.mPreferenceUtils = preferenceUtils;
        this.mTabPosition = tabPosition;
        this.mDynamicPageCode = dynamicPageCode;
    }

    // instantiateItem 메소드 : View Pager 에 표현할 뷰를 생성하고 Adapter 가 가지고 있는 데이터를 이용하여 뷰를 설정
    // 생성한 뷰는 반드시 ViewContainer 에 추가 해야함
    // ViewGroup container : instantiateItem 메소드를 통해 만들어진 객체를 가지고 있는 컴포넌트
    // int position : 뷰의 정보
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 사용할 view 를 inflate
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE); // 인플레이터 객체 생성
        // attachToRoot is false because the view is added to the container explicitly further
        // down; attaching here as well would add it twice.
        View bannerLayout = inflater.inflate(R.layout.product_bf_005, container, false);

        ImageView image_bf_005_product = bannerLayout.findViewById(R.id.image_bf_005_product);
        // Width and height come from the same BF_005 base size, so the image keeps that base
        // aspect ratio at any screen width.
        int width = ResolutionUtils.getResolutionWidth(ResolutionUtils.BF_005_WIDTH);
        int height = ResolutionUtils.getResolutionHeight(ResolutionUtils.BF_005_WIDTH, ResolutionUtils.BF_005_HEIGHT, width);

        Logger.e("cks4451//resolutionWidth=" + width + "//resolutionHeight=" + height);
        image_bf_005_product.getLayoutParams().width = width;
        image_bf_005_product.getLayoutParams().height = height;
        Utils.setImageURL(mContext, image_bf_005_product, detailLists.get(position).imageUrl, true);

        // position is captured per page, so each page's listener always refers to the entry it was
        // built for, even if the list later changes.
        image_bf_005_product.setOnClickListener(v -> {
            Utils.startWebView(mContext, detailLists.get(position).connUrl, mDynamicPageCode);
            // 데이터 스토리
            String pos = position < 9 ? "0" + (position + 1) : "" + (position + 1);
            // A logging failure is recorded in Crashlytics but never stops the click, and the web
            // view has already been opened by this point.
            try {
                DataStoryUtils.loggingDataStory(mContext, mDynamicPageCode, mCornerDescList.get(0), mCornerDescList.get(1),
                        mCornerDescList.get(2) + "_" + pos, mCornerDescList.get(3), mCornerDescList.get(4), mPreferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Adapter_BF_005 loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

        container.addView(bannerLayout); // 뷰 페이저에 추가
        return bannerLayout;
    }

    // destroyItem 메소드 : instantiateItem 메소드를 통해 만들어진 객체를 삭제할때 불린다. ViewPager 밖으로 나간 페이지는 폐기한다.
    // 중간에 빠진 페이지가 있으면 새로 채워 넣고 나머지는 폐기한다.
    // ViewContainer 는 다른 컴포넌트를 포함하고 있는 컴포넌트
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the view returned by instantiateItem, which is why isViewFromObject can
        // compare by identity.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return detailLists.size(); // 뷰페이저가 가지고 있는 뷰의 개수
    }

    // isViewFromObject 메소드는 instantiateItem 메소드에서 생성한 객체가 현재 만들어진 View와 연관된 것인지 확인하는 메소드
    // instantiateItem 메소드가 반환한 값과 비교하여 같으면 어떤 객체와 관계있는 것인지 판단
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object; // instantiateItem 메소드에서 리턴된 Object 는 이 곳 파라미터 object 로 넘어옴. (만들어진 View 가 instantiateItem 메소드에서 만든것인지 비교)
    }
}
