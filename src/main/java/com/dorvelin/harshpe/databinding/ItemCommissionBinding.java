/*
 * Holds typed references into the view tree inflated from R.layout.item_commission: a LinearLayout
 * root, one ImageView and three TextView children. The inflate overloads create the tree and hand
 * it to bind. bind looks up the four ids in declaration order and stops at the first one that is
 * absent. A returned holder therefore always has all four views set, so callers can write to the
 * fields directly.
 */
package com.dorvelin.harshpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvelin.harshpe.R;

public final class ItemCommissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgProviderLogo;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvProviderName;

  @NonNull
  public final TextView tvServiceName;

  /**
   * Private; every instance comes from bind, after the four null checks.
   */
  private ItemCommissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgProviderLogo, @NonNull TextView tvAmountValue,
      @NonNull TextView tvProviderName, @NonNull TextView tvServiceName) {
    this.rootView = rootView;
    this.imgProviderLogo = imgProviderLogo;
    this.tvAmountValue = tvAmountValue;
    this.tvProviderName = tvProviderName;
    this.tvServiceName = tvServiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent given, inflation uses it for layout params but does not attach; the later
   * addView attaches only when attachToParent is true, and then a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static ItemCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_commission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: with imgProviderLogo and tvAmountValue found but tvProviderName absent, the break
    // leaves id at R.id.tvProviderName, and tvServiceName is never searched.
    missingId: {
      id = R.id.imgProviderLogo;
      ImageView imgProviderLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgProviderLogo == null) {
        break missingId;
      }

      id = R.id.tvAmountValue;
      TextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tvProviderName;
      TextView tvProviderName = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderName == null) {
        break missingId;
      }

      id = R.id.tvServiceName;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      // The root cast comes after all lookups, and throws ClassCastException for a root that is
      // not a LinearLayout.
      return new ItemCommissionBinding((LinearLayout) rootView, imgProviderLogo, tvAmountValue,
          tvProviderName, tvServiceName);
    }
    // Runs only after a break, and resolves whichever id the failed step last stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
