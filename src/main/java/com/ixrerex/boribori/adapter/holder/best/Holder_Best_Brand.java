/*
 * Renders the best-brand ranking as up to ten numbered text buttons and keeps one of them
 * highlighted. bind fills the first N buttons from the brand list (capped at ten), stamps the
 * current date, then highlights rank 1. A click reports the brand and its zero-based index to
 * OnBrandClickListener and moves the highlight to the clicked button. Both highlight paths first
 * reset all ten buttons to grey on white, then colour one button white on the dark colour, so only
 * that one stands out.
 */
package com.ixrerex.boribori.adapter.holder.best;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.holder.base.BaseViewHolder;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.BrandDTO;
import com.ixrerex.boribori.data.model.BrandListModel;
import com.ixrerex.boribori.databinding.ItemHolderBestBrandBinding;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class Holder_Best_Brand extends BaseViewHolder<BrandListModel> {

    /**
     * View binding for the layout that holds the ten brand text views and the date label.
     */
    private ItemHolderBestBrandBinding binding;
    /**
     * Called on every brand click without a check, so it must be non-null.
     */
    private OnBrandClickListener mListener;

    public Holder_Best_Brand(ItemHolderBestBrandBinding binding, OnBrandClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.mListener = listener;
    }

    @Override
    public void bind(BrandListModel dto, PreferenceHelper preferenceHelper, int position, int tabPosition, String dispCornerCd) {

        List<BrandDTO> brandDTOList = dto.brandDTOList;
        int size = brandDTOList.size();
        // The cases have no break until case 1, so entering at case N fills buttons N down to 1. A
        // list of 12 is capped to 10 and fills all ten buttons. A list of 3 enters at case 3 and
        // fills buttons 3, 2 and 1. An empty list hits default and sets nothing.
        switch (brandDTOList.size() > 10 ? 10 : size) {
            case 10:
                binding.textBestBrand10.setText("10. " + brandDTOList.get(9).mainNmKr);
                // Each listener passes the zero-based index of its brand (9 for the tenth button)
                // and captures the list from this bind.
                binding.textBestBrand10.setOnClickListener(view -> {
                    onClickBestBrand(binding.textBestBrand10, brandDTOList.get(9), itemView.getContext(), 9, position, preferenceHelper);
                });

            case 9:
                binding.textBestBrand9.setText("9. " + brandDTOList.get(8).mainNmKr);
                binding.textBestBrand9.setOnClickListener(view -> {
                    onClickBestBrand(binding.textBestBrand9, brandDTOList.get(8), itemView.getContext(), 8, position, preferenceHelper);
                });

            case 8:
                binding.textBestBrand8.setText("8. " + brandDTOList.get(7).mainNmKr);
                binding.textBestBrand8.setOnClickListener(view -> {
                    onClickBestBrand(binding.textBestBrand8, brandDTOList.get(7), itemView.getContext(), 7, position, preferenceHelper);
                });

            case 7:
                binding.textBestBrand7.setText("7. " + brandDTOList.get(6).mainNmKr);
                binding.textBestBrand7.setOnClickListener(view -> {
                    onClickBestBrand(binding.textBestBrand7, brandDTOList.get(6), itemView.getContext(), 6, position, preferenceHelper);
                });

            case 6:
                binding.textBestBrand6.setText("6. " + brandDTOList.get(5).mainNmKr);
                binding.textBestBrand6.setOnClickListener(view -> {
                    onClickBestBrand(binding.textBestBrand6, brandDTOList.get(5), itemView.getContext(), 5, position, preferenceHelper);
                });

            case 5:
                binding.textBestBrand5.setText("5. " + brandDTOList.get(4).mainNmKr);
                binding.textBestBrand5.setOnClickListener(view -> {
                    onClickBestBrand(binding.textBestBrand5, brandDTOList.get(4), itemView.getContext(), 4, position, preferenceHelper);
                });

            case 4:
                binding.textBestBrand4.setText("4. " + brandDTOList.get(3).mainNmKr);
                binding.textBestBrand4.setOnClickListener(view -> {
                    onClickBestBrand(binding.textBestBrand4, brandDTOList.get(3), itemView.getContext(), 3, position, preferenceHelper);
                });

            case 3:
                binding.textBestBrand3.setText("3. " + brandDTOList.get(2).mainNmKr);
                binding.textBestBrand3.setOnClickListener(view -> {
                    onClickBestBrand(binding.textBestBrand3, brandDTOList.get(2), itemView.getContext(), 2, position, preferenceHelper);
                });

            case 2:
                binding.textBestBrand2.setText("2. " + brandDTOList.get(1).mainNmKr);
                binding.textBestBrand2.setOnClickListener(view -> {
                    onClickBestBrand(binding.textBestBrand2, brandDTOList.get(1), itemView.getContext(), 1, position, preferenceHelper);
                });

            case 1:
                binding.textBestBrand1.setText("1. " + brandDTOList.get(0).mainNmKr);
                binding.textBestBrand1.setOnClickListener(view -> {
                    onClickBestBrand(binding.textBestBrand1, brandDTOList.get(0), itemView.getContext(), 0, position, preferenceHelper);
                });
                break;
            default:
                break;
        }

        // The label shows the device's current date as year.month.day with dots, not a date taken
        // from the brand data.
        SimpleDateFormat dayFm = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        String thisDate = dayFm.format(System.currentTimeMillis());
        binding.textBestBrandDate.setText(thisDate + " 기준");

        // Rank 1 is highlighted on every bind, replacing any highlight left by an earlier click.
        // With an empty list, get(0) throws before any colours change. The exception is printed,
        // logged and recorded to Crashlytics, so the bind does not crash.
        try {
            setFirstRankState(binding.textBestBrand1, brandDTOList.get(0), itemView.getContext(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Holder_Best_Brand brandDTOList Exception");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Notifies the listener first, then repaints. All ten buttons return to the default colours,
     * and the clicked one gets white text on the dark background. The index sent is the brand's
     * zero-based rank.
     */
    private void onClickBestBrand(TextView textView, BrandDTO brandList, Context context, int position, int position2, PreferenceHelper preferenceHelper) {
        mListener.onItemClick(brandList, position);
        initTextColor(binding.textBestBrand1, context);
        initTextColor(binding.textBestBrand2, context);
        initTextColor(binding.textBestBrand3, context);
        initTextColor(binding.textBestBrand4, context);
        initTextColor(binding.textBestBrand5, context);
        initTextColor(binding.textBestBrand6, context);
        initTextColor(binding.textBestBrand7, context);
        initTextColor(binding.textBestBrand8, context);
        initTextColor(binding.textBestBrand9, context);
        initTextColor(binding.textBestBrand10, context);
        textView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        textView.setBackgroundColor(context.getResources().getColor(R.color.color_383e5c));
    }

    /**
     * Unselected look: grey text on a white background.
     */
    private void initTextColor(TextView textView, Context context) {
        textView.setTextColor(context.getResources().getColor(R.color.color_707070));
        textView.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
    }

    /**
     * Applies the same reset-and-highlight as a click but does not notify the listener, so bind
     * can mark rank 1 without reporting a selection.
     */
    public void setFirstRankState(TextView textView, BrandDTO brandList, Context context, int type) {
        initTextColor(binding.textBestBrand1, context);
        initTextColor(binding.textBestBrand2, context);
        initTextColor(binding.textBestBrand3, context);
        initTextColor(binding.textBestBrand4, context);
        initTextColor(binding.textBestBrand5, context);
        initTextColor(binding.textBestBrand6, context);
        initTextColor(binding.textBestBrand7, context);
        initTextColor(binding.textBestBrand8, context);
        initTextColor(binding.textBestBrand9, context);
        initTextColor(binding.textBestBrand10, context);
        textView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        textView.setBackgroundColor(context.getResources().getColor(R.color.color_383e5c));
    }

    /**
     * Implemented by the owner of this holder to react to a brand choice; position is zero-based.
     */
    public interface OnBrandClickListener {
        void onItemClick(BrandDTO brandList, int position);
    }

}
