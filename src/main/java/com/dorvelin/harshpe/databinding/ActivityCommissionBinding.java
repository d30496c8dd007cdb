/*
 * Wraps the inflated activity_commission layout in an object that holds typed references to its
 * list and toolbar. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up each required view by id and builds the binding, or throws with the resource name of
 * the first id it cannot find. getRoot hands back that root so it can be shown as the screen's
 * content.
 */
package com.dorvelin.harshpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvelin.harshpe.R;

/**
 * Binding for activity_commission.
 */
public final class ActivityCommissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerCommission;

  @NonNull
  public final Toolbar topAppBar;

  private ActivityCommissionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerCommission, @NonNull Toolbar topAppBar) {
    this.rootView = rootView;
    this.recyclerCommission = recyclerCommission;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params. The view is
    // added by hand below when asked, and in both cases bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_commission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerCommission;
      RecyclerView recyclerCommission = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCommission == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      Toolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      return new ActivityCommissionBinding((LinearLayout) rootView, recyclerCommission, topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
