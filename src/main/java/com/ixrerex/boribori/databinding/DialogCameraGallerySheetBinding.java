/*
 * Binds the dialog_camera_gallery_sheet layout, whose root is a LinearLayout, and holds seven
 * child views as final fields: a Material card view, a bottom sheet drag handle, two LinearLayouts
 * and three TextViews. Both inflate overloads inflate without attaching through the inflater and
 * then call bind. bind looks up each id below the root in a fixed order and either returns a
 * binding with every field non-null or throws naming the first id it could not find.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.card.MaterialCardView;
import com.ixrerex.boribori.AppResources;

public final class DialogCameraGallerySheetBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final LinearLayout llCamera;

  /**
   * The field follows the id ll_galley as written; bind looks up that exact AppResources.id entry,
   * so renaming the id in the layout requires changing the reference in bind as well.
   */
  @NonNull
  public final LinearLayout llGalley;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvGalley;

  @NonNull
  public final TextView tvTitle;

  private DialogCameraGallerySheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView card, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llGalley, @NonNull TextView tvCamera,
      @NonNull TextView tvGalley, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.dragHandle = dragHandle;
    this.llCamera = llCamera;
    this.llGalley = llGalley;
    this.tvCamera = tvCamera;
    this.tvGalley = tvGalley;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraGallerySheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraGallerySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters; attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.dialog_camera_gallery_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraGallerySheetBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block and reports the missing id.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both card and tv_title are absent, the break
      // happens at card and tv_title is never searched.
      id = AppResources.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = AppResources.id.drag_handle;
      // BottomSheetDragHandleView comes from Material Components; a view of another class under
      // drag_handle throws ClassCastException on this assignment.
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = AppResources.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = AppResources.id.ll_galley;
      LinearLayout llGalley = ViewBindings.findChildViewById(rootView, id);
      if (llGalley == null) {
        break missingId;
      }

      id = AppResources.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = AppResources.id.tv_galley;
      TextView tvGalley = ViewBindings.findChildViewById(rootView, id);
      if (tvGalley == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root and runs only after all seven lookups have
      // succeeded.
      return new DialogCameraGallerySheetBinding((LinearLayout) rootView, card, dragHandle,
          llCamera, llGalley, tvCamera, tvGalley, tvTitle);
    }
    // id holds the id of the failed lookup, and getResourceName turns it into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
