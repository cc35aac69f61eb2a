/*
 * Binds the main layout: inflate builds it from the layout resource, optionally attaches it, and
 * hands the root to bind. bind resolves six required children, one of them the app's own
 * BottomBarView, and keeps them with the FrameLayout root. A missing child stops bind with an
 * exception naming that id, so a returned binding always has every field set.
 */
package com.garmevik.sbhapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevik.sbhapp.R;
import com.garmevik.sbhapp.view.BottomBarView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomBarView bottomBarView;

  @NonNull
  public final CardView bottomNavigationView;

  @NonNull
  public final FrameLayout llFrameLayout;

  @NonNull
  public final FrameLayout pageFragment;

  @NonNull
  public final LinearLayout viewForMain;

  @NonNull
  public final FrameLayout viewForSplash;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull BottomBarView bottomBarView,
      @NonNull CardView bottomNavigationView, @NonNull FrameLayout llFrameLayout,
      @NonNull FrameLayout pageFragment, @NonNull LinearLayout viewForMain,
      @NonNull FrameLayout viewForSplash) {
    this.rootView = rootView;
    this.bottomBarView = bottomBarView;
    this.bottomNavigationView = bottomNavigationView;
    this.llFrameLayout = llFrameLayout;
    this.pageFragment = pageFragment;
    this.viewForMain = viewForMain;
    this.viewForSplash = viewForSplash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to build layout params; attaching is left to the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id that is not a BottomBarView throws ClassCastException here instead of
      // breaking out.
      id = R.id.bottomBarView;
      BottomBarView bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      CardView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.llFrameLayout;
      FrameLayout llFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFrameLayout == null) {
        break missingId;
      }

      id = R.id.pageFragment;
      FrameLayout pageFragment = ViewBindings.findChildViewById(rootView, id);
      if (pageFragment == null) {
        break missingId;
      }

      id = R.id.viewForMain;
      LinearLayout viewForMain = ViewBindings.findChildViewById(rootView, id);
      if (viewForMain == null) {
        break missingId;
      }

      id = R.id.viewForSplash;
      FrameLayout viewForSplash = ViewBindings.findChildViewById(rootView, id);
      if (viewForSplash == null) {
        break missingId;
      }

      // Reached only when all six views are found. The root itself must be a FrameLayout or this
      // cast throws.
      return new ActivityMainBinding((FrameLayout) rootView, bottomBarView, bottomNavigationView,
          llFrameLayout, pageFragment, viewForMain, viewForSplash);
    }
    // After a break, id still holds the id whose lookup returned null. If the first five were
    // found but not viewForSplash, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
