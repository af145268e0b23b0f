/*
 * Row with a single text view: tapping it opens a new plan search dialog on the fragment manager
 * given at construction, then logs a search event. Logging failures are printed and sent to
 * Crashlytics instead of leaving the click handler.
 */
package com.ixrerex.boribori.adapter.holder.plan;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.ui.dialog.PlanSearchDialogFragment;
import com.ixrerex.boribori.util.DataStoryUtils;

public class Holder_Plan_Search_Move extends BaseViewHolder {

    private TextView tv_move_search;
    private FragmentManager fragmentManager;

    public Holder_Plan_Search_Move(View view, FragmentManager fragmentManager) {
        super(view);

        this.fragmentManager = fragmentManager;

        tv_move_search = view.findViewById(R.id.holder_plan_search_tv);
    }

    @Override
    public void bind(Object data, PreferenceHelper preferenceUtils, int parentPosition, int childPosition, String viewType) {
        // Each tap builds a new dialog. Its getTag() is null before it is added, so it is shown
        // without a tag.
        tv_move_search.setOnClickListener(v -> {
            PlanSearchDialogFragment planSearchDialogFragment = new PlanSearchDialogFragment();
            planSearchDialogFragment.show(fragmentManager, planSearchDialogFragment.getTag());
            // Logging runs after the dialog is shown, so an exception here cannot keep the dialog
            // from opening.
            try {
                DataStoryUtils.loggingDataStory(itemView.getContext(), "BRMPL", "plan", "display",
                        "search","","", preferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_Plan_Search_Move loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }
}
