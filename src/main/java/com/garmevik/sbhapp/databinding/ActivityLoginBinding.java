/*
 * Turns the login layout into a typed object: inflate builds the view tree from the layout
 * resource, adds it to a parent if asked, then passes the root to bind. bind looks up eight
 * required children by id and keeps them alongside the ScrollView root. Callers reach an instance
 * only through inflate or bind, because the constructor is private, so every instance holds
 * references that were checked when it was made. A missing child makes bind throw rather than
 * return a partly filled object, and the root must be a ScrollView or the final cast fails.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonForLogin;

  @NonNull
  public final CheckBox checkBoxForPrivacyPolicy;

  @NonNull
  public final EditText editTextForAccount;

  @NonNull
  public final EditText editTextForPassword;

  @NonNull
  public final ImageView imageForGoBack;

  @NonNull
  public final TextView textViewForForgetPass;

  @NonNull
  public final TextView textViewForGoRegister;

  @NonNull
  public final TextView textViewForPrivacyPolicy;

  /**
   * Stores the already-checked views as given, with no lookups or checks of its own.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull Button buttonForLogin,
      @NonNull CheckBox checkBoxForPrivacyPolicy, @NonNull EditText editTextForAccount,
      @NonNull EditText editTextForPassword, @NonNull ImageView imageForGoBack,
      @NonNull TextView textViewForForgetPass, @NonNull TextView textViewForGoRegister,
      @NonNull TextView textViewForPrivacyPolicy) {
    this.rootView = rootView;
    this.buttonForLogin = buttonForLogin;
    this.checkBoxForPrivacyPolicy = checkBoxForPrivacyPolicy;
    this.editTextForAccount = editTextForAccount;
    this.editTextForPassword = editTextForPassword;
    this.imageForGoBack = imageForGoBack;
    this.textViewForForgetPass = textViewForForgetPass;
    this.textViewForGoRegister = textViewForGoRegister;
    this.textViewForPrivacyPolicy = textViewForPrivacyPolicy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but with false so
    // nothing is attached yet. When attachToParent is true, parent must be non-null, or addView is
    // called on null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a lookup fails the root stays added to parent even
    // though the call throws.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup and the lookups run in field order, so after a break
      // it holds the first absent id. For example, if the button is found but the checkbox is not,
      // the message names the checkbox's resource.
      id = R.id.buttonForLogin;
      Button buttonForLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonForLogin == null) {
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

      id = R.id.textViewForForgetPass;
      TextView textViewForForgetPass = ViewBindings.findChildViewById(rootView, id);
      if (textViewForForgetPass == null) {
        break missingId;
      }

      id = R.id.textViewForGoRegister;
      TextView textViewForGoRegister = ViewBindings.findChildViewById(rootView, id);
      if (textViewForGoRegister == null) {
        break missingId;
      }

      id = R.id.textViewForPrivacyPolicy;
      TextView textViewForPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewForPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if
      // rootView is not a ScrollView.
      return new ActivityLoginBinding((ScrollView) rootView, buttonForLogin, checkBoxForPrivacyPolicy,
          editTextForAccount, editTextForPassword, imageForGoBack, textViewForForgetPass,
          textViewForGoRegister, textViewForPrivacyPolicy);
    }
    // Reached only through a break, so id is the lookup that failed. getResourceName turns that
    // number into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
