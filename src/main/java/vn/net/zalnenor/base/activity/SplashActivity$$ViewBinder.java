package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textViewCopyright, "field 'textViewCopyright'");
    target.copyrightView = finder.castView(view, R.id.textViewCopyright, "field 'textViewCopyright'");
  }

  /**
   * Clears the view reference so the activity no longer holds it after unbinding.
   */
  @Override public void unbind(T target) {
    target.copyrightView = null;
  }
}
