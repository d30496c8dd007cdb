/*
 * Gives typed access to the activity_users layout's add-user button, user list and toolbar. Both
 * inflate overloads build the view tree and hand its root to bind. bind looks up each child by id
 * once and keeps it in a final field, so callers need no repeated lookups. A missing child stops
 * binding with an exception that names its id.
 */
package com.dorvelin.harshpe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvelin.harshpe.R;

/**
 * Binding for activity_users.
 */
public final class ActivityUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddUser;

  @NonNull
  public final RecyclerView recyclerUsers;

  @NonNull
  public final Toolbar topAppBar;

  private ActivityUsersBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddUser,
      @NonNull RecyclerView recyclerUsers, @NonNull Toolbar topAppBar) {
    this.rootView = rootView;
    this.btnAddUser = btnAddUser;
    this.recyclerUsers = recyclerUsers;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the root by hand keeps root as the layout's own
    // view. Inflating attached would return the parent instead, and bind would then search the
    // wrong tree.
    View root = inflater.inflate(R.layout.activity_users, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAddUser;
      Button btnAddUser = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUser == null) {
        break missingId;
      }

      id = R.id.recyclerUsers;
      RecyclerView recyclerUsers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUsers == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      Toolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityUsersBinding((LinearLayout) rootView, btnAddUser, recyclerUsers, topAppBar);
    }
    // getResourceName turns the numeric id into a readable name, in the form package:id/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
