/*
 * Holds typed references into the view tree inflated from R.layout.item_plan: a LinearLayout root
 * with three TextView children. Either inflate overload passes the new tree to bind, which checks
 * tvDesc, tvRs and tvValidity in that order and throws on the first one absent.
 */
package com.dorvelin.harshpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvelin.harshpe.R;

public final class ItemPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRs;

  @NonNull
  public final TextView tvValidity;

  /**
   * Private; reached only after bind has found all three TextViews.
   */
  private ItemPlanBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc,
      @NonNull TextView tvRs, @NonNull TextView tvValidity) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvRs = tvRs;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Keeps attachToRoot false so the inflater returns the layout root, and attaches it with addView
   * only on request; that path needs a non-null parent.
   */
  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For a layout missing tvRs, the message reads "Missing required view with ID:
    // com.dorvelin.harshpe:id/tvRs".
    missingId: {
      // id is reassigned before each lookup, so at a break it always holds the id that just
      // failed.
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvRs;
      TextView tvRs = ViewBindings.findChildViewById(rootView, id);
      if (tvRs == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after all three children were
      // found.
      return new ItemPlanBinding((LinearLayout) rootView, tvDesc, tvRs, tvValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
