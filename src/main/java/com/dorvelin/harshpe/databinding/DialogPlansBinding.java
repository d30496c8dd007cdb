/*
 * Holds typed references into the view tree inflated from R.layout.dialog_plans: a LinearLayout
 * root, one ImageView and two RecyclerView children. The inflate overloads create the tree and
 * pass it to bind, which resolves the three ids in order. bind either returns a fully populated
 * holder or throws with the resource name of the first id that is absent.
 */
package com.dorvelin.harshpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvelin.harshpe.R;

public final class DialogPlansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvPlan;

  @NonNull
  public final RecyclerView rvType;

  /**
   * Private; bind supplies every argument only after its null checks pass.
   */
  private DialogPlansBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvPlan, @NonNull RecyclerView rvType) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvPlan = rvPlan;
    this.rvType = rvType;
  }

  /**
   * Returns the same LinearLayout handed to bind, so a dialog can use it as its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false inside the inflater call so the returned view is the layout root; the
   * manual addView then attaches it only on request, and a null parent in that case throws.
   */
  @NonNull
  public static DialogPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlansBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Example: if ivClose is found but rvPlan is not, id holds R.id.rvPlan at the break, and
      // rvType is not searched.
      id = R.id.rvPlan;
      RecyclerView rvPlan = ViewBindings.findChildViewById(rootView, id);
      if (rvPlan == null) {
        break missingId;
      }

      id = R.id.rvType;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      // The LinearLayout cast follows all lookups, and throws ClassCastException for any other
      // root type.
      return new DialogPlansBinding((LinearLayout) rootView, ivClose, rvPlan, rvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
