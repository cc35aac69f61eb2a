/*
 * Binds the registration layout the same way as the other bindings: inflate builds the tree from
 * the layout resource and optionally attaches it, then bind checks seven required children and
 * keeps them with the ScrollView root. Several field names match those of the login binding, but
 * each lookup searches only below the root it is given, so the two layouts never share view
 * instances. Any absent child makes bind throw, so a returned instance has every field filled.
 */
package com.garmevik.sbhapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevik.sbhapp.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The root must be a ScrollView, and getRoot returns it with that narrower type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonForRegister;

  @NonNull
  public final CheckBox checkBoxForPrivacyPolicy;

  @NonNull
  public final EditText editTextForAccount;

  @NonNull
  public final EditText editTextForPassword;

  @NonNull
  public final ImageView imageForGoBack;

  @NonNull
  public final TextView textViewForGoLogin;

  @NonNull
  public final TextView textViewForPrivacyPolicy;

  private ActivityRegisterBinding(@NonNull ScrollView rootView, @NonNull Button buttonForRegister,
      @NonNull CheckBox checkBoxForPrivacyPolicy, @NonNull EditText editTextForAccount,
      @NonNull EditText editTextForPassword, @NonNull ImageView imageForGoBack,
      @NonNull TextView textViewForGoLogin, @NonNull TextView textViewForPrivacyPolicy) {
    this.rootView = rootView;
    this.buttonForRegister = buttonForRegister;
    this.checkBoxForPrivacyPolicy = checkBoxForPrivacyPolicy;
    this.editTextForAccount = editTextForAccount;
    this.editTextForPassword = editTextForPassword;
    this.imageForGoBack = imageForGoBack;
    this.textViewForGoLogin = textViewForGoLogin;
    this.textViewForPrivacyPolicy = textViewForPrivacyPolicy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params. The caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. The explicit addView below does that only
    // on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so a missing child throws after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if only
      // textViewForGoLogin is absent, the first five succeed and id is left as that view's id.
      id = R.id.buttonForRegister;
      Button buttonForRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonForRegister == null) {
        break missingId;
      }

      id = R.id.checkBoxForPrivacyPolicy;
      CheckBox checkBoxForPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxForPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.editTextForAccount;
      EditText editTextForAccount = ViewBindings.findChildViewById(rootView, id);
      if (editTextForAccount == null) {
        break missingId;
      }

      id = R.id.editTextForPassword;
      EditText editTextForPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextForPassword == null) {
        break missingId;
      }

      id = R.id.imageForGoBack;
      ImageView imageForGoBack = ViewBindings.findChildViewById(rootView, id);
      if (imageForGoBack == null) {
        break missingId;
      }

      id = R.id.textViewForGoLogin;
      TextView textViewForGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewForGoLogin == null) {
        break missingId;
      }

      id = R.id.textViewForPrivacyPolicy;
      TextView textViewForPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewForPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. If rootView is not a ScrollView, the cast
      // throws ClassCastException.
      return new ActivityRegisterBinding((ScrollView) rootView, buttonForRegister,
          checkBoxForPrivacyPolicy, editTextForAccount, editTextForPassword, imageForGoBack,
          textViewForGoLogin, textViewForPrivacyPolicy);
    }
    // Converts the last id tried, which is the failed one, into its resource name so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
