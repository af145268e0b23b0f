/*
 * Binds a bottom-menu item and exposes its ConstraintLayout root, plus an image child and a text
 * child, as fields. inflate builds the item_bottom_menu layout and passes it to bind. bind casts
 * the root, looks up the two children by id, and throws with the missing id's resource name if
 * either is absent.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ItemBottomMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView, so clBottomMenu and getRoot() refer to one view.
     */
    @NonNull
    public final ConstraintLayout clBottomMenu;

    @NonNull
    public final AppCompatImageView imageBottomMenu;

    @NonNull
    public final TextView textBottomMenu;

    private ItemBottomMenuBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout clBottomMenu,
                                  @NonNull AppCompatImageView imageBottomMenu,
                                  @NonNull TextView textBottomMenu) {
        this.rootView = rootView;
        this.clBottomMenu = clBottomMenu;
        this.imageBottomMenu = imageBottomMenu;
        this.textBottomMenu = textBottomMenu;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false gives the root LayoutParams of the
        // parent's type. The view is added only when attachToParent asks for it, and a null parent
        // must not be combined with true.
        View root = inflater.inflate(AppResources.layout.item_bottom_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBottomMenuBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // The root is cast, not looked up, because findChildViewById searches only below the
            // given view. A root that is not a ConstraintLayout fails here with
            // ClassCastException, before any child lookup.
            ConstraintLayout clBottomMenu = (ConstraintLayout) rootView;

            id = AppResources.id.image_bottom_menu;
            // The unchecked generic result is cast on assignment. A view with this id that is not
            // an AppCompatImageView raises ClassCastException rather than reaching the
            // missing-view path.
            AppCompatImageView imageBottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (imageBottomMenu == null) {
                break missingId;
            }

            id = AppResources.id.text_bottom_menu;
            TextView textBottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (textBottomMenu == null) {
                break missingId;
            }

            return new ItemBottomMenuBinding((ConstraintLayout) rootView, clBottomMenu,
                    imageBottomMenu, textBottomMenu);
        }
        // Reached only through a break. For example, with image_bottom_menu present and
        // text_bottom_menu absent, id still holds text_bottom_menu and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
