/*
 * Holds the views of the activity_mobile layout: number and amount inputs, the amount row, pay
 * button, contact-pick icon, provider and state spinners, a plans text and the included progress
 * layout. The inflate methods build the layout and pass the root to bind. bind fetches the nine
 * views in order, wraps loadingLayout in a LayoutProgressBinding, and constructs the binding only
 * when none is missing. The root must be a FrameLayout because bind casts it to one.
 */
package com.dorvelin.harshpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvelin.harshpe.R;

/**
 * Binding for activity_mobile.
 */
public final class ActivityMobileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The amount input and amountLayout are bound as two separate fields, each looked up by its own
   * id.
   */
  @NonNull
  public final EditText amount;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ImageView icPickContact;

  /**
   * This is a nested binding; the progress layout's inner views are read through it, not through
   * this class.
   */
  @NonNull
  public final LayoutProgressBinding loadingLayout;

  @NonNull
  public final Spinner spinnerProvider;

  @NonNull
  public final Spinner spinnerState;

  @NonNull
  public final TextView tvPlans;

  private ActivityMobileBinding(@NonNull FrameLayout rootView, @NonNull EditText amount,
      @NonNull LinearLayout amountLayout, @NonNull Button btnPay, @NonNull EditText etMobile,
      @NonNull ImageView icPickContact, @NonNull LayoutProgressBinding loadingLayout,
      @NonNull Spinner spinnerProvider, @NonNull Spinner spinnerState, @NonNull TextView tvPlans) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountLayout = amountLayout;
    this.btnPay = btnPay;
    this.etMobile = etMobile;
    this.icPickContact = icPickContact;
    this.loadingLayout = loadingLayout;
    this.spinnerProvider = spinnerProvider;
    this.spinnerState = spinnerState;
    this.tvPlans = tvPlans;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. Attaching happens in the next step,
    // so the returned binding wraps the layout's own root.
    View root = inflater.inflate(R.layout.activity_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups start with amount and run in field-name order, so when several views are missing
      // the one reported is the earliest in that order.
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.icPickContact;
      ImageView icPickContact = ViewBindings.findChildViewById(rootView, id);
      if (icPickContact == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Runs only after the included view is found; the views before it have already been
      // resolved, and the views after it not yet.
      LayoutProgressBinding binding_loadingLayout = LayoutProgressBinding.bind(loadingLayout);

      id = R.id.spinnerProvider;
      Spinner spinnerProvider = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProvider == null) {
        break missingId;
      }

      id = R.id.spinnerState;
      Spinner spinnerState = ViewBindings.findChildViewById(rootView, id);
      if (spinnerState == null) {
        break missingId;
      }

      id = R.id.tvPlans;
      TextView tvPlans = ViewBindings.findChildViewById(rootView, id);
      if (tvPlans == null) {
        break missingId;
      }

      return new ActivityMobileBinding((FrameLayout) rootView, amount, amountLayout, btnPay,
          etMobile, icPickContact, binding_loadingLayout, spinnerProvider, spinnerState, tvPlans);
    }
    // Example: without tvPlans, eight lookups succeed and the exception names tvPlans; no binding
    // object is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
