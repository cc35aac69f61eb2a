/*
 * Binds one bottom-bar item layout: inflate builds a fresh LinearLayout tree, optionally adds it
 * to a parent, and calls bind, which requires an icon ImageView and a label TextView below the
 * root. Each inflate call gives a separate tree and a separate binding. If either child is absent,
 * bind throws with that child's id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmevik.sbhapp.R;

public final class ViewForBottomBarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewForBottomBarItem;

  @NonNull
  public final TextView textViewForBottomBarItem;

  private ViewForBottomBarItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewForBottomBarItem, @NonNull TextView textViewForBottomBarItem) {
    this.rootView = rootView;
    this.imageViewForBottomBarItem = imageViewForBottomBarItem;
    this.textViewForBottomBarItem = textViewForBottomBarItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForBottomBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForBottomBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. The addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_for_bottom_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForBottomBarItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      // The image is checked first, so if both children are missing, the message names the image's
      // id.
      id = R.id.imageViewForBottomBarItem;
      ImageView imageViewForBottomBarItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewForBottomBarItem == null) {
        break missingId;
      }

      id = R.id.textViewForBottomBarItem;
      TextView textViewForBottomBarItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewForBottomBarItem == null) {
        break missingId;
      }

      // Reached only when both views exist. The cast requires a LinearLayout root.
      return new ViewForBottomBarItemBinding((LinearLayout) rootView, imageViewForBottomBarItem,
          textViewForBottomBarItem);
    }
    // id is the lookup that returned null. Its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
