/*
 * Wraps the layout_progress root in a binding object. The layout exposes no child views, so bind
 * only checks the root for null and casts it. Both inflate overloads funnel into bind.
 */
package com.dorvelin.harshpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvelin.harshpe.R;

/**
 * Binding for layout_progress, the loader that screens include as loadingLayout.
 */
public final class LayoutProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand so the returned view is the layout's own root, not
    // the container.
    View root = inflater.inflate(R.layout.layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new LayoutProgressBinding((FrameLayout) rootView);
  }
}
