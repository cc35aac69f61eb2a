/*
 * Binds the business fragment layout: inflate builds the tree, optionally attaches it to a parent,
 * and calls bind. bind checks for a brand container, an apply button and three input fields, then
 * keeps them with the NestedScrollView root. Any missing view makes bind throw with that view's
 * id, so callers never get a binding with an unset field.
 */
package com.garmevik.sbhapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevik.sbhapp.R;

public final class FragmentBusinessBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout brandContainer;

  @NonNull
  public final Button buttonForApply;

  @NonNull
  public final EditText editTextForApplyBudget;

  @NonNull
  public final EditText editTextForApplyName;

  @NonNull
  public final EditText editTextForApplyPhoneNumber;

  private FragmentBusinessBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout brandContainer, @NonNull Button buttonForApply,
      @NonNull EditText editTextForApplyBudget, @NonNull EditText editTextForApplyName,
      @NonNull EditText editTextForApplyPhoneNumber) {
    this.rootView = rootView;
    this.brandContainer = brandContainer;
    this.buttonForApply = buttonForApply;
    this.editTextForApplyBudget = editTextForApplyBudget;
    this.editTextForApplyName = editTextForApplyName;
    this.editTextForApplyPhoneNumber = editTextForApplyPhoneNumber;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only. The optional addView below requires a non-null
    // parent and runs before bind.
    View root = inflater.inflate(R.layout.fragment_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      // Checked in field order. For example, if the container and button are found but
      // editTextForApplyBudget is not, the break leaves id set to that field's id.
      id = R.id.brandContainer;
      LinearLayout brandContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandContainer == null) {
        break missingId;
      }

      id = R.id.buttonForApply;
      Button buttonForApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonForApply == null) {
        break missingId;
      }

      id = R.id.editTextForApplyBudget;
      EditText editTextForApplyBudget = ViewBindings.findChildViewById(rootView, id);
      if (editTextForApplyBudget == null) {
        break missingId;
      }

      id = R.id.editTextForApplyName;
      EditText editTextForApplyName = ViewBindings.findChildViewById(rootView, id);
      if (editTextForApplyName == null) {
        break missingId;
      }

      id = R.id.editTextForApplyPhoneNumber;
      EditText editTextForApplyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextForApplyPhoneNumber == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. If rootView is not a NestedScrollView, this
      // cast throws ClassCastException.
      return new FragmentBusinessBinding((NestedScrollView) rootView, brandContainer,
          buttonForApply, editTextForApplyBudget, editTextForApplyName, editTextForApplyPhoneNumber);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
