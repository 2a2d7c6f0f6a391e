/*
 * Binds the agree button, cast to its declared type, and the close view, stored as a plain View
 * with no cast, for GiaithichQuangcaoActivity. unbind clears both fields.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

public class GiaithichQuangcaoActivity$$ViewBinder<T extends GiaithichQuangcaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnAgree, "field 'btnAgree'");
    target.btnAgree = finder.castView(view, R.id.btnAgree, "field 'btnAgree'");
    view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose'");
    target.btnClose = view;
  }

  @Override public void unbind(T target) {
    target.btnAgree = null;
    target.btnClose = null;
  }
}
