/*
 * Binds the three views that FoodsDetailActivity uses by their ids and clears them again in
 * unbind. The webView id goes into the field mWebView, and a missing id makes findRequiredView
 * fail with a message that names that field.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

public class FoodsDetailActivity$$ViewBinder<T extends FoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.lblTitle = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.imgThum, "field 'imgThum'");
    target.imgThum = finder.castView(view, R.id.imgThum, "field 'imgThum'");
  }

  @Override public void unbind(T target) {
    target.lblTitle = null;
    target.mWebView = null;
    target.imgThum = null;
  }
}
