/*
 * Binds the browser fragment layout: inflate builds the tree, optionally attaches it, and calls
 * bind. bind checks for a toolbar card, its arrow and title, and a YouzanBrowser view, then keeps
 * them with the LinearLayout root. A missing view makes bind throw, so every returned instance has
 * all four fields set.
 */
package com.garmevik.sbhapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevik.sbhapp.R;
import com.youzan.androidsdkx5.YouzanBrowser;

public final class FragmentBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView toolbar;

  @NonNull
  public final ImageView toolbarLeftArrow;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final YouzanBrowser youZanBrowser;

  private FragmentBrowserBinding(@NonNull LinearLayout rootView, @NonNull CardView toolbar,
      @NonNull ImageView toolbarLeftArrow, @NonNull TextView toolbarTitle,
      @NonNull YouzanBrowser youZanBrowser) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarLeftArrow = toolbarLeftArrow;
    this.toolbarTitle = toolbarTitle;
    this.youZanBrowser = youZanBrowser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      // The toolbar and its two inner views are looked up separately from the root, so nesting
      // does not matter as long as each id lies below rootView.
      id = R.id.toolbar;
      CardView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLeftArrow;
      ImageView toolbarLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftArrow == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.youZanBrowser;
      // Assignment casts to YouzanBrowser, so a different view type with this id throws
      // ClassCastException instead of reaching the break.
      YouzanBrowser youZanBrowser = ViewBindings.findChildViewById(rootView, id);
      if (youZanBrowser == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new FragmentBrowserBinding((LinearLayout) rootView, toolbar, toolbarLeftArrow,
          toolbarTitle, youZanBrowser);
    }
    // id holds the first lookup that returned null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
