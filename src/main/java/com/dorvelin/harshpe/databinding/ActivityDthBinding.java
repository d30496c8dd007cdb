/*
 * Builds a typed holder over the activity_dth layout: a recharge button, amount and number fields,
 * an operator spinner, a toolbar, an info text and the included progress layout. inflate inflates
 * the layout and hands its root to bind. bind finds each view by id in a fixed order and, for
 * loadingLayout, wraps the found view in a LayoutProgressBinding. If any lookup returns null, bind
 * stops at that view and throws a NullPointerException naming it, so a partly filled binding is
 * never returned.
 */
package com.dorvelin.harshpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvelin.harshpe.R;

/**
 * Binding for activity_dth, shared by the DTH and postpaid screens.
 */
public final class ActivityDthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etDthNumber;

  /**
   * Holds a nested binding rather than the raw view, so callers reach the progress layout's own
   * children through it.
   */
  @NonNull
  public final LayoutProgressBinding loadingLayout;

  @NonNull
  public final Spinner spinnerOperator;

  @NonNull
  public final Toolbar topAppBar;

  @NonNull
  public final TextView tvDthInfo;

  private ActivityDthBinding(@NonNull FrameLayout rootView, @NonNull Button btnRecharge,
      @NonNull EditText etAmount, @NonNull EditText etDthNumber,
      @NonNull LayoutProgressBinding loadingLayout, @NonNull Spinner spinnerOperator,
      @NonNull Toolbar topAppBar, @NonNull TextView tvDthInfo) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.etAmount = etAmount;
    this.etDthNumber = etDthNumber;
    this.loadingLayout = loadingLayout;
    this.spinnerOperator = spinnerOperator;
    this.topAppBar = topAppBar;
    this.tvDthInfo = tvDthInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, even though the view is not
    // attached yet.
    View root = inflater.inflate(R.layout.activity_dth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnRecharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etDthNumber;
      EditText etDthNumber = ViewBindings.findChildViewById(rootView, id);
      if (etDthNumber == null) {
        break missingId;
      }

      // The included layout is first found as a plain View and then bound; its own child lookups
      // happen inside LayoutProgressBinding.bind.
      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutProgressBinding binding_loadingLayout = LayoutProgressBinding.bind(loadingLayout);

      id = R.id.spinnerOperator;
      Spinner spinnerOperator = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOperator == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      Toolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tvDthInfo;
      TextView tvDthInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDthInfo == null) {
        break missingId;
      }

      return new ActivityDthBinding((FrameLayout) rootView, btnRecharge, etAmount, etDthNumber,
          binding_loadingLayout, spinnerOperator, topAppBar, tvDthInfo);
    }
    // id still holds the value set just before the failed lookup, for example R.id.spinnerOperator
    // if the spinner is absent. getResourceName turns it into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
