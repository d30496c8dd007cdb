/*
 * Holds typed references into the view tree inflated from R.layout.dialog_change_password: the
 * LinearLayout root, one Button and two EditText children. Both inflate overloads end in bind. It
 * looks up each child id in a fixed order, then either builds the holder or throws, naming the
 * first id it could not find.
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

public final class DialogChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmitChange;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  /**
   * Private, so each instance comes from bind, which has already checked that none of the three
   * children is null.
   */
  private DialogChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmitChange, @NonNull EditText etNewPassword,
      @NonNull EditText etOldPassword) {
    this.rootView = rootView;
    this.btnSubmitChange = btnSubmitChange;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the call returns the layout's own root rather than parent,
   * then adds that root by hand; attachToParent true with a null parent fails at parent.addView
   * with a NullPointerException.
   */
  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if btnSubmitChange is found but etNewPassword is not, the break leaves id at
    // R.id.etNewPassword, and etOldPassword is never looked up.
    missingId: {
      id = R.id.btnSubmitChange;
      Button btnSubmitChange = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitChange == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      // The cast runs only after every child is found, and throws ClassCastException if rootView
      // is not a LinearLayout.
      return new DialogChangePasswordBinding((LinearLayout) rootView, btnSubmitChange, etNewPassword,
          etOldPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
