/*
 * Gives typed access to the send button and mobile-number field of the activity_forgot layout. The
 * inflate overloads create the layout and delegate to bind, which requires both views and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.dorvelin.harshpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvelin.harshpe.R;

/**
 * Binding for activity_forgot.
 */
public final class ActivityForgotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etFPMobile;

  private ActivityForgotBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText etFPMobile) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etFPMobile = etFPMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView rather than by the inflater. That
    // way bind receives the new layout's root in both cases, never the parent.
    View root = inflater.inflate(R.layout.activity_forgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // btnSend is checked first, so if both views are absent the message names btnSend.
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etFPMobile;
      EditText etFPMobile = ViewBindings.findChildViewById(rootView, id);
      if (etFPMobile == null) {
        break missingId;
      }

      return new ActivityForgotBinding((LinearLayout) rootView, btnSend, etFPMobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
