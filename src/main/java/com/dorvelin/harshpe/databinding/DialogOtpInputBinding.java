/*
 * Holds a typed reference to the single EditText in the view tree inflated from
 * R.layout.dialog_otp_input, next to its LinearLayout root. Both inflate overloads hand the new
 * tree to bind, which either wraps it or throws.
 */
package com.dorvelin.harshpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvelin.harshpe.R;

public final class DialogOtpInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etOtpInput;

  private DialogOtpInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etOtpInput) {
    this.rootView = rootView;
    this.etOtpInput = etOtpInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtpInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated root is returned separately from parent, and is added to it only when
   * attachToParent is true, which then needs parent to be non-null.
   */
  @NonNull
  public static DialogOtpInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_otp_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtpInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With only one child, the break can only carry R.id.etOtpInput, so the thrown message always
    // names that id.
    missingId: {
      id = R.id.etOtpInput;
      EditText etOtpInput = ViewBindings.findChildViewById(rootView, id);
      if (etOtpInput == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView holds the EditText but is not a LinearLayout.
      return new DialogOtpInputBinding((LinearLayout) rootView, etOtpInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
