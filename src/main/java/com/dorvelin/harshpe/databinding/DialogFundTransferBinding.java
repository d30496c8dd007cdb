/*
 * Holds typed references into the view tree inflated from R.layout.dialog_fund_transfer: a
 * ScrollView root with a Button, two EditText and two TextView children. Callers get an instance
 * through either inflate overload or through bind on an existing view. bind is the single place
 * where all five ids are resolved and checked. Reading the fields needs no further null checks,
 * because construction fails outright when any child is absent.
 */
package com.dorvelin.harshpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvelin.harshpe.R;

public final class DialogFundTransferBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final TextView tvUserName;

  /**
   * Reached only from bind, after all five lookups have returned non-null views.
   */
  private DialogFundTransferBinding(@NonNull ScrollView rootView, @NonNull Button btnTransfer,
      @NonNull EditText etAmount, @NonNull EditText etRemark, @NonNull TextView tvUserMobile,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnTransfer = btnTransfer;
    this.etAmount = etAmount;
    this.etRemark = etRemark;
    this.tvUserMobile = tvUserMobile;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFundTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false still lets the inflater build layout params from
   * parent, while the returned view stays the ScrollView root that bind expects. A null parent
   * with attachToParent true throws NullPointerException at addView.
   */
  @NonNull
  public static DialogFundTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fund_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFundTransferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow field order. If etAmount and tvUserName are both absent, the break fires at
    // etAmount, so only that id reaches the exception message.
    missingId: {
      id = R.id.btnTransfer;
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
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

      id = R.id.tvUserMobile;
      TextView tvUserMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMobile == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a wrong root type shows up only when every child id was
      // found.
      return new DialogFundTransferBinding((ScrollView) rootView, btnTransfer, etAmount, etRemark,
          tvUserMobile, tvUserName);
    }
    // getResourceName gives "package:type/entry", so the message ends in something like
    // "com.dorvelin.harshpe:id/tvUserName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
