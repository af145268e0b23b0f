/*
 * Binds a "more" row to typed fields. Its root is a LinearLayout, exposed both privately as
 * rootView and publicly as llMore. inflate builds the tree from a layout resource and passes its
 * root to bind. bind casts the root and requires one text child, throwing a NullPointerException
 * naming its id if that child is absent.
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

import com.ixrerex.boribori.AppResources;

public final class LayoutFilterMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView, since bind passes the one cast root for both.
     */
    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final TextView tvMore;

    private LayoutFilterMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMore,
            @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.llMore = llMore;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrows the return type to LinearLayout, matching the root this layout is bound with.
        return rootView;
    }

    @NonNull
    public static LayoutFilterMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFilterMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root is returned; addView attaches it only when
        // attachToParent is true.
        View root = inflater.inflate(AppResources.layout.y2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFilterMoreBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            // A root that is not a LinearLayout fails here with ClassCastException, before tvMore
            // is looked up.
            LinearLayout llMore = (LinearLayout) rootView;

            id = AppResources.id.gb;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            return new LayoutFilterMoreBinding((LinearLayout) rootView, llMore, tvMore);
        }
        // With one lookup, id can only hold AppResources.id.gb when this line is reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
