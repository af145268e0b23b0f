/*
 * Shows a full-screen dialog with a transparent background and an auto-scrolling, endlessly
 * repeating pager of up to three banner images, with a dot indicator and two close buttons.
 * newInstance stores the LnbItem list in the arguments under the class's simple name, and
 * onViewCreated reads it back from there. onCreateView inflates the binding and caches the pager
 * and indicator views. onViewCreated styles the pager and caps the list, and initView then wires
 * the adapter, the indicator and the click handlers. The injected PreferenceHelper must be set in
 * onAttach before any of those handlers run.
 */
package com.ixrerex.boribori.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.common.ImageAdapter;
import com.ixrerex.boribori.adapter.common.InfinitePagerAdapter;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.LnbItem;
import com.ixrerex.boribori.databinding.DialogToastPopupBinding;
import com.ixrerex.boribori.ui.common.ViewPagerIndicatorView;
import com.ixrerex.boribori.ui.common.scroll.AutoScrollViewPager;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

    public class ToastPopupDialogFragment extends AppCompatDialogFragment {
    
    private AutoScrollViewPager pager_fm_006;
    private ViewPagerIndicatorView indicator_fm_006;

    @Inject
    PreferenceHelper preferenceUtils;
    DialogToastPopupBinding binding;
    
    /**
     * The caller must pass an ArrayList, because the list is cast to one so it can go into the
     * bundle.
     */
    static ToastPopupDialogFragment newInstance(final List<LnbItem> list) {
        final ToastPopupDialogFragment fragment = new ToastPopupDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ToastPopupDialogFragment.class.getSimpleName(), (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, which comes before onCreateView, so preferenceUtils is
        // already set when initView's listeners use it.
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // Stretches the window to the whole screen and clears the default dialog background, so
        // only the inflated layout is visible.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_toast_popup, container, false);
        View rootView = binding.getRoot();
        pager_fm_006 = rootView.findViewById(R.id.pager_fm_006);
        indicator_fm_006 = rootView.findViewById(R.id.indicator_fm_006);
        return rootView;
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int screenPadding = Utils.dpToPx(40);
        int pagevievMargin = Utils.dpToPx(15);
        // Turning off clipToPadding with 40dp side padding lets the neighbouring pages peek in at
        // both edges, with a 15dp gap between pages.
        pager_fm_006.setClipToPadding(false);
        pager_fm_006.setPadding(screenPadding, 0, screenPadding, 0);
        pager_fm_006.setPageMargin(pagevievMargin);

        if (getArguments() != null) {
            List<LnbItem> list = getArguments().getParcelableArrayList(ToastPopupDialogFragment.class.getSimpleName());
            // Only the first three items are shown, so five items become items 0 to 2; the subList
            // is copied into a new ArrayList.
            if (list.size() > 3) {
                initView(new ArrayList<>(list.subList(0, 3)));
            } else {
                initView(list);
            }
        }
    }

    /**
     * Splits the items into parallel image and link lists, so pager position i opens linkList
     * entry i.
     */
    private void initView(List<LnbItem> list) {
        ArrayList<String> imageList = new ArrayList<>();
        ArrayList<String> linkList = new ArrayList<>();

        for (LnbItem item : list) {
            imageList.add(item.imageUrl);
            linkList.add(item.linkUrl);
        }
        int imageWidth = ResolutionUtils.getResolutionWidth(ResolutionUtils.FM_006_WIDTH);
        int imageHeight = ResolutionUtils.getResolutionHeight(ResolutionUtils.FM_006_WIDTH, ResolutionUtils.FM_006_HEIGHT, imageWidth);
        ImageAdapter adapter = new ImageAdapter(requireContext(), imageList,
                position -> {
                    Utils.startWebView(requireContext(), linkList.get(position), "main_tab_00");
                    String index ="";
                    // Makes the index a 1-based, two-digit value: position 0 gives "01" and
                    // position 9 gives "10".
                    if(position<9){
                        index = "0"+(position+1);
                    }else{
                        index = ""+(position+1);
                    }
                    try {
                        // Every page logs the corner fields of the first item, and only the index
                        // suffix on the third field differs; exceptions are recorded to
                        // Crashlytics instead of being thrown.
                        DataStoryUtils.loggingDataStory(getContext(), "BRMHM", list.get(0).cornerDesc1,list.get(0).cornerDesc2, list.get(0).cornerDesc3+"_"+index, list.get(0).cornerDesc4, list.get(0).cornerDesc5,  preferenceUtils);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log("ToastPopupDialogFragment loggingDataStory Exception");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                },imageWidth,imageHeight);

        InfinitePagerAdapter adapters = new InfinitePagerAdapter(adapter);

        binding.pagerFm006.setAdapter(adapters);
        // Pages advance every 5000 ms.
        binding.pagerFm006.setInterval(5000);
        binding.pagerFm006.startAutoScroll();

        int size = imageList.size();
        // With a single image the indicator is hidden and no page listener is attached.
        if (size == 1) {
            indicator_fm_006.setVisibility(View.GONE);
        } else {
            indicator_fm_006.init(size, R.drawable.bori_off,
                    R.drawable.bori_on, (int) getContext().getResources()
                            .getDimension(R.dimen.width_20));
            indicator_fm_006.setSelection(0);
            // Starting at item `size` keeps the modulo mapping aligned with dot 0; with three
            // images, item 3 gives 3 % 3 = 0.
            pager_fm_006.setCurrentItem(size);
            pager_fm_006.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int selectedPosition) {
                    // The infinite adapter repeats the pages, so map back to the real index
                    int position = pager_fm_006.getCurrentItem()%size;
                    // For example, with three images item 7 gives 7 % 3 = 1, which selects the
                    // second dot.
                    indicator_fm_006.setSelection(position);
                }
            });
        }

        // A plain close stores 0 under KEY_CLOSE_POPUP, overwriting any time stored by the "close
        // today" button.
        binding.linearCancel.setOnClickListener(view1 -> {
            preferenceUtils.putLongPrefs("KEY_CLOSE_POPUP", 0);
            dismiss();
            // The PLAN_MARK event is posted after dismissal, and only while the app-wide flag is
            // set.
            if (BoriBoriApp.PLAN_MARK) {
                EventBus.getDefault().post("PLAN_MARK");
            }
            DataStoryUtils.loggingDataStory(getContext(), "BRMHM", "main", "toast", "close", "", "", preferenceUtils);
        });

        binding.buttonDialogPopupCloseToday.setOnClickListener(view12 -> {
            // "Close today" stores the current epoch time in milliseconds instead of 0.
            preferenceUtils.putLongPrefs("KEY_CLOSE_POPUP", System.currentTimeMillis());
            dismiss();
            if (BoriBoriApp.PLAN_MARK) {
                EventBus.getDefault().post("PLAN_MARK");
            }
            DataStoryUtils.loggingDataStory(getContext(), "BRMHM", "main", "toast", "close", "", "", preferenceUtils);
        });
    }
}
