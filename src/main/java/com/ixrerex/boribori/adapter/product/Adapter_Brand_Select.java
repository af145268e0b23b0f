/*
 * Lists FavoriteModel brands, each row with a selection checkbox, a favorite checkbox and the
 * brand name. When a search term is given, its first match in the name is colored red. Section
 * headers come from each model's type: the first row gets one, and a row gets "브랜드" where type 1
 * rows give way to type 0 rows. Callers fill and edit the list through addAll, addItem, setItem
 * and removeItem, and read it back through getData.
 */
package com.ixrerex.boribori.adapter.product;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.model.FavoriteModel;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Brand_Select extends RecyclerView.Adapter<Adapter_Brand_Select.ViewHolder> {

    /**
     * Receives both checkbox clicks. The adapter itself only updates isChecked on the model.
     */
    private OnBrandEventListener onBrandEventListener;

    public Adapter_Brand_Select(OnBrandEventListener onBrandEventListener) {
        this.onBrandEventListener = onBrandEventListener;
    }

    /**
     * Stays null with the one-argument constructor, and then names are shown without any coloring.
     */
    private String search;

    public Adapter_Brand_Select(String search, OnBrandEventListener onBrandEventListener) {
        this.onBrandEventListener = onBrandEventListener;
        this.search = search;
    }

    public interface OnBrandEventListener {

        void onBrandCheck(CheckBox checkBox, FavoriteModel favoriteModel);

        void onBrandFavorite(CheckBox checkBox, FavoriteModel favoriteModel, boolean favorite);
    }

    /**
     * Starts empty. Rows appear only after addAll, addItem or setItem.
     */
    private ArrayList<FavoriteModel> arrayList = new ArrayList<>();

    class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox check_brand_name_favorite, check_brand_name;
        private TextView text_brand_name, text_brand_title;

        ViewHolder(View v) {
            super(v);
            check_brand_name_favorite = v.findViewById(R.id.check_brand_name_favorite);
            check_brand_name = v.findViewById(R.id.check_brand_name);
            text_brand_name = v.findViewById(R.id.text_brand_name);
            text_brand_title = v.findViewById(R.id.text_brand_title);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holder_brand_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FavoriteModel favoriteModel = this.arrayList.get(position);
        String brandName = favoriteModel.brandNm;

        if (search != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(brandName);
            /*
               - 해당 부분만 찾아서 색상값 적용시켜주기
               - brandNm에서 search에 해당하는 문자열이 어디부터 있는지 위치값을 찾아서
               첫번째 매개변수에 위치값을 넣어주고 두번째 매개변수로 범위를 넣어주면 됨
               (0부터 시작함)
               - 33 : SPAN_EXCLUSIVE_EXCLUSIVE 색상값 제대로 나오게 해주는 속성값
             */

            int searchIndex = brandName.indexOf(search);

            // indexOf is case-sensitive and finds only the first match. For example, brand "ABCAB"
            // with search "AB" colors only characters 0 and 1.
            Logger.e("cks4451search="+search+"//keyword="+searchIndex);
            if (searchIndex != -1) {
                // The span end is exclusive, so exactly search.length() characters starting at
                // searchIndex are colored.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f33f46")), searchIndex, searchIndex + search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.text_brand_name.setText(builder);
            } else {
                holder.text_brand_name.setText(brandName);
            }
        } else {
            holder.text_brand_name.setText(brandName);
        }

        // brandCd is set as the favorite checkbox's tag on every bind, so a recycled holder
        // carries the current model's code.
        holder.check_brand_name_favorite.setTag(favoriteModel.brandCd);
        holder.check_brand_name.setChecked(favoriteModel.isChecked);

        //브랜드 선택 기능 (바탕만 선택, 즐겨찾기 버튼 동작시 해당 조건은 동작하지 않음)
        holder.check_brand_name.setOnClickListener(v -> {
            // The listener is called before isChecked is copied from the checkbox. It therefore
            // sees the model's old isChecked while the CheckBox already holds the toggled state.
            // The row is then rebound with the model as payload.
            onBrandEventListener.onBrandCheck(holder.check_brand_name, favoriteModel);
            favoriteModel.isChecked = holder.check_brand_name.isChecked();
            notifyItemChanged(holder.getAdapterPosition(), favoriteModel);
        });

        holder.check_brand_name_favorite.setChecked(favoriteModel.isFavorite);

        //즐겨찾기 체크 리스너
        holder.check_brand_name_favorite.setOnClickListener(v -> {
            // The model's isFavorite is not written here and no notify call runs. Both are left to
            // the listener.
            onBrandEventListener.onBrandFavorite(holder.check_brand_name_favorite, favoriteModel, holder.check_brand_name_favorite.isChecked());
        });
        Logger.i(String.format("getAdapterPosition = %d, TYPE_FAVORITE = %d", holder.getAdapterPosition(), favoriteModel.getType()));
        // The title is hidden before the checks below, so a recycled holder starts without a
        // header.
        holder.text_brand_title.setVisibility(View.GONE);
        // At index 0, type 1 gets "관심브랜드", type 0 gets "브랜드", and any other type shows nothing.
        // For example, types [1, 1, 0, 0] show headers at index 0 and at index 2.
        if (holder.getAdapterPosition() == 0) {
            switch (favoriteModel.getType()) {
                case 1:
                    //관심 브랜드 리스트 첫번째 위치에 display 관심 브랜드
                    holder.text_brand_title.setVisibility(View.VISIBLE);
                    holder.text_brand_title.setText("관심브랜드");
                    break;
                case 0:
                    //전체 브랜드에 첫번째 위치에 display 브랜드
                    holder.text_brand_title.setVisibility(View.VISIBLE);
                    holder.text_brand_title.setText("브랜드");
                    break;
            }
        } else {
            // Only a 1-then-0 change in type adds a header after the first row, so a header
            // appears there only when type 1 rows come before type 0 rows in the list.
            FavoriteModel precedingModel = arrayList.get(holder.getAdapterPosition() - 1);
            if (precedingModel.getType() == 1 && favoriteModel.getType() == 0) {
                holder.text_brand_title.setVisibility(View.VISIBLE);
                holder.text_brand_title.setText("브랜드");
            } else {
                holder.text_brand_title.setText("");
                holder.text_brand_title.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    /**
     * Returns the backing list itself. Changes made through it reach the screen only after a
     * notify call.
     */
    public ArrayList<FavoriteModel> getData() {
        return this.arrayList;
    }
    /**
     * Builds a new list of the models with the given type, in their original order. The models
     * themselves are shared, not copied.
     */
    public ArrayList<FavoriteModel> getData(int type) {
        ArrayList<FavoriteModel> favoriteModels = new ArrayList<>();
        for (FavoriteModel model : arrayList) {
            if (model.getType() == type) {
                favoriteModels.add(model);
            }
        }
        return favoriteModels;
    }

    public void setItem(int position, FavoriteModel favoriteModel) {
        this.arrayList.set(position, favoriteModel);
        // Only the replaced row is rebound.
        notifyItemChanged(position);
    }

    public void addItem(int position, FavoriteModel favoriteModel) {
        this.arrayList.add(position, favoriteModel);
        // Inserting shifts later rows, and the whole list is redrawn.
        notifyDataSetChanged();
    }
    public void removeItem(int position) {
        this.arrayList.remove(position);
        notifyDataSetChanged();
    }

    public void addAll(List<FavoriteModel> list) {
        // Appends to the current items without clearing them.
        arrayList.addAll(list);
        notifyDataSetChanged();
    }
}
