/*
 * Wraps the splash layout so callers reach its root ConstraintLayout and its single intro
 * ImageView through typed final fields instead of repeated id lookups. Either inflate overload
 * builds the view tree and hands it to bind, and bind can also wrap a tree inflated elsewhere. The
 * image is required: bind throws with the resource name if it is absent.
 */
package com.ixrerex.boribori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrerex.boribori.AppResources;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSplashIntro;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSplashIntro) {
    this.rootView = rootView;
    this.imageSplashIntro = imageSplashIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters and the view is added
    // by hand below. Passing attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block and reports the missing id.
    int id;
    missingId: {
      id = AppResources.id.image_splash_intro;
      ImageView imageSplashIntro = ViewBindings.findChildViewById(rootView, id);
      if (imageSplashIntro == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after the image lookup has already succeeded.
      return new ActivitySplashBinding((ConstraintLayout) rootView, imageSplashIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
