/*
 * Holds typed references into the view tree inflated from R.layout.item_report_row: a CardView
 * root with four TextView children. The inflate overloads create the tree and pass it to bind.
 * bind resolves the four ids in order and either returns a holder with every field set, or throws
 * naming the first absent id.
 */
package com.dorvelin.harshpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvelin.harshpe.R;

public final class ItemReportRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; only bind calls it, after the four null checks pass.
   */
  private ItemReportRowBinding(@NonNull CardView rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvDate, @NonNull TextView tvRemark, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind receives the CardView root itself; attachToParent true
   * with a null parent fails at addView.
   */
  @NonNull
  public static ItemReportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if tvAmount and tvDate are found but tvRemark is absent, the break carries
    // R.id.tvRemark, and tvStatus is not searched.
    missingId: {
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Unlike the other holders here, the root is cast to CardView, so a layout whose root is of
      // another type throws ClassCastException.
      return new ItemReportRowBinding((CardView) rootView, tvAmount, tvDate, tvRemark, tvStatus);
    }
    // Reached only after a break, with id holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
