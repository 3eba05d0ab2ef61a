/*
 * Binds the loading_dialog_ble layout, a RelativeLayout holding a text view and a progress bar.
 * Both inflate overloads pass the view to bind. bind looks up loading_text and then progressBar1,
 * and either returns a binding holding them or throws NullPointerException naming the first
 * missing ID.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class LoadingDialogBleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progressBar1;

  /**
   * The constructor only stores the views; all checking happens in bind before it is called.
   */
  private LoadingDialogBleBinding(@NonNull RelativeLayout rootView, @NonNull TextView loadingText,
      @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout parameters here; attaching happens by addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_dialog_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if loading_text is present but progressBar1 is not, the
    // message names progressBar1.
    missingId: {
      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException after both lookups succeed.
      return new LoadingDialogBleBinding((RelativeLayout) rootView, loadingText, progressBar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
