/*
 * Binds the ten view fields of QuotesActivity to views found by id in a source, and releases them
 * again. bind looks up each id with findRequiredView and casts the result with castView to the
 * field's declared type, in the same order as the fields. unbind sets the same ten fields to null.
 * bind must run before the activity reads any of these fields, as QuotesActivity does through
 * ButterKnife.bind in onCreate.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

import vn.net.zalnenor.base.view.SquareImageView;

public class QuotesActivity$$ViewBinder<T extends QuotesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only labels the field in the error ButterKnife raises when no view
    // with that id exists in source.
    view = finder.findRequiredView(source, R.id.txtContent, "field 'txtContent'");
    target.contentText = finder.castView(view, R.id.txtContent, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.titleLabel = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.txtTag, "field 'txtTag'");
    target.tagText = finder.castView(view, R.id.txtTag, "field 'txtTag'");
    // Button fields are cast to SquareImageView, so the layout views with these ids must be of
    // that type or castView fails.
    view = finder.findRequiredView(source, R.id.btnMail, "field 'btnMail'");
    target.mailButton = finder.castView(view, R.id.btnMail, "field 'btnMail'");
    view = finder.findRequiredView(source, R.id.btnFacebook, "field 'btnFacebook'");
    target.facebookButton = finder.castView(view, R.id.btnFacebook, "field 'btnFacebook'");
    view = finder.findRequiredView(source, R.id.btnTwiter, "field 'btnTwiter'");
    target.twitterButton = finder.castView(view, R.id.btnTwiter, "field 'btnTwiter'");
    view = finder.findRequiredView(source, R.id.btnSms, "field 'btnSms'");
    target.smsButton = finder.castView(view, R.id.btnSms, "field 'btnSms'");
    view = finder.findRequiredView(source, R.id.btnCopy, "field 'btnCopy'");
    target.copyButton = finder.castView(view, R.id.btnCopy, "field 'btnCopy'");
    view = finder.findRequiredView(source, R.id.scrollViewMain, "field 'scrollViewMain'");
    target.scrollView = finder.castView(view, R.id.scrollViewMain, "field 'scrollViewMain'");
    view = finder.findRequiredView(source, R.id.layoutQuotes, "field 'layoutQuotes'");
    target.quotesLayout = finder.castView(view, R.id.layoutQuotes, "field 'layoutQuotes'");
  }

  /**
   * After unbind every field reads null, so code that touches these views must not run after it.
   */
  @Override public void unbind(T target) {
    target.contentText = null;
    target.titleLabel = null;
    target.tagText = null;
    target.mailButton = null;
    target.facebookButton = null;
    target.twitterButton = null;
    target.smsButton = null;
    target.copyButton = null;
    target.scrollView = null;
    target.quotesLayout = null;
  }
}
