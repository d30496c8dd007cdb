/*
 * Holds typed references into the view tree inflated from R.layout.dialog_request_balance: a
 * ScrollView root with an ImageButton, a Button, three EditText children and a Spinner. Callers
 * obtain it through inflate, which creates the tree and then calls bind, or through bind directly.
 * bind checks the six ids one after another, in the order the fields are declared. It either
 * builds the holder or throws at the first absent id, so a returned instance never holds a null
 * child.
 */
package com.dorvelin.harshpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvelin.harshpe.R;

public final class DialogRequestBalanceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnCopy;

  @NonNull
  public final Button btnSubmitRequest;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etUpiRef;

  @NonNull
  public final Spinner spinnerBank;

  /**
   * Private; bind passes the views in field order, after the six lookups have all succeeded.
   */
  private DialogRequestBalanceBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnCopy,
      @NonNull Button btnSubmitRequest, @NonNull EditText etAmount, @NonNull EditText etRemark,
      @NonNull EditText etUpiRef, @NonNull Spinner spinnerBank) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnSubmitRequest = btnSubmitRequest;
    this.etAmount = etAmount;
    this.etRemark = etRemark;
    this.etUpiRef = etUpiRef;
    this.spinnerBank = spinnerBank;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching keeps the returned view as the ScrollView root.
   * attachToParent true needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static DialogRequestBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_request_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestBalanceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The six checks run in sequence, and each overwrites id before its lookup. If spinnerBank is
    // the only absent view, five lookups succeed, and the sixth break carries R.id.spinnerBank.
    missingId: {
      id = R.id.btnCopy;
      ImageButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnSubmitRequest;
      Button btnSubmitRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitRequest == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.etUpiRef;
      EditText etUpiRef = ViewBindings.findChildViewById(rootView, id);
      if (etUpiRef == null) {
        break missingId;
      }

      id = R.id.spinnerBank;
      Spinner spinnerBank = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBank == null) {
        break missingId;
      }

      // The cast to ScrollView happens after every lookup, and throws ClassCastException if the
      // root is another type.
      return new DialogRequestBalanceBinding((ScrollView) rootView, btnCopy, btnSubmitRequest,
          etAmount, etRemark, etUpiRef, spinnerBank);
    }
    // getResourceName runs only on the failure path, turning the numeric id into a readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
