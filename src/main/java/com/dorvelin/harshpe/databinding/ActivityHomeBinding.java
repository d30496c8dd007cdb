/*
 * Collects the home screen's views from activity_home: the add-money button, three tile grids,
 * texts named pending, success, failed and profit, the header, user name and wallet balance texts,
 * the toolbar, and the included progress layout. inflate creates the layout and passes its root to
 * bind. bind resolves the thirteen ids in alphabetical order of field name and wraps loadingLayout
 * in its own binding. A single absent view stops bind with a NullPointerException naming that id;
 * otherwise the finished binding exposes every view as a final field.
 */
package com.dorvelin.harshpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvelin.harshpe.R;

/**
 * Binding for activity_home. The three grids hold the tiles that HomeActivity finds by index.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAddMoney;

  @NonNull
  public final TextView failed;

  /**
   * The three GridLayout fields are found only by id. Their child tiles are not bound here and are
   * reached through these grids.
   */
  @NonNull
  public final GridLayout gridBill;

  @NonNull
  public final GridLayout gridOthers;

  @NonNull
  public final GridLayout gridRecharge;

  /**
   * Bound as a nested LayoutProgressBinding, so the progress layout's own views are resolved when
   * this binding is built.
   */
  @NonNull
  public final LayoutProgressBinding loadingLayout;

  @NonNull
  public final TextView pending;

  @NonNull
  public final TextView profit;

  @NonNull
  public final TextView success;

  @NonNull
  public final Toolbar topAppBar;

  @NonNull
  public final TextView tvHeaderInfo;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWalletBalance;

  private ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnAddMoney,
      @NonNull TextView failed, @NonNull GridLayout gridBill, @NonNull GridLayout gridOthers,
      @NonNull GridLayout gridRecharge, @NonNull LayoutProgressBinding loadingLayout,
      @NonNull TextView pending, @NonNull TextView profit, @NonNull TextView success,
      @NonNull Toolbar topAppBar, @NonNull TextView tvHeaderInfo, @NonNull TextView tvUserName,
      @NonNull TextView tvWalletBalance) {
    this.rootView = rootView;
    this.btnAddMoney = btnAddMoney;
    this.failed = failed;
    this.gridBill = gridBill;
    this.gridOthers = gridOthers;
    this.gridRecharge = gridRecharge;
    this.loadingLayout = loadingLayout;
    this.pending = pending;
    this.profit = profit;
    this.success = success;
    this.topAppBar = topAppBar;
    this.tvHeaderInfo = tvHeaderInfo;
    this.tvUserName = tvUserName;
    this.tvWalletBalance = tvWalletBalance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; a true flag is honoured afterwards by parent.addView,
    // which keeps the returned root as the layout's own root.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAddMoney;
      Button btnAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoney == null) {
        break missingId;
      }

      id = R.id.failed;
      TextView failed = ViewBindings.findChildViewById(rootView, id);
      if (failed == null) {
        break missingId;
      }

      id = R.id.gridBill;
      GridLayout gridBill = ViewBindings.findChildViewById(rootView, id);
      if (gridBill == null) {
        break missingId;
      }

      id = R.id.gridOthers;
      GridLayout gridOthers = ViewBindings.findChildViewById(rootView, id);
      if (gridOthers == null) {
        break missingId;
      }

      id = R.id.gridRecharge;
      GridLayout gridRecharge = ViewBindings.findChildViewById(rootView, id);
      if (gridRecharge == null) {
        break missingId;
      }

      // The view with id loadingLayout is found first and only then is its content bound, so a
      // missing include is reported under loadingLayout rather than under one of its children.
      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutProgressBinding binding_loadingLayout = LayoutProgressBinding.bind(loadingLayout);

      id = R.id.pending;
      TextView pending = ViewBindings.findChildViewById(rootView, id);
      if (pending == null) {
        break missingId;
      }

      id = R.id.profit;
      TextView profit = ViewBindings.findChildViewById(rootView, id);
      if (profit == null) {
        break missingId;
      }

      id = R.id.success;
      TextView success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      Toolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tvHeaderInfo;
      TextView tvHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderInfo == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      // This line runs only after all thirteen lookups succeed, so every field the constructor
      // sets is non-null, as its annotation states.
      return new ActivityHomeBinding((FrameLayout) rootView, btnAddMoney, failed, gridBill,
          gridOthers, gridRecharge, binding_loadingLayout, pending, profit, success, topAppBar,
          tvHeaderInfo, tvUserName, tvWalletBalance);
    }
    // Example: a layout lacking tvUserName gets through the first eleven lookups, breaks with id
    // set to R.id.tvUserName, and throws with that id's resource name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
