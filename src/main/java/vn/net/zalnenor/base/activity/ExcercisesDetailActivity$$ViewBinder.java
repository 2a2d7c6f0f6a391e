/*
 * Fills the seven view fields of an ExcercisesDetailActivity, its ViewPager included, from the
 * inflated layout, and nulls them in unbind. Each lookup goes through findRequiredView, so a
 * layout missing one of these ids fails at bind time rather than later. castView then converts the
 * view to the field's type, for instance SquareImageView for the next and previous buttons.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

public class ExcercisesDetailActivity$$ViewBinder<T extends ExcercisesDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnZoom, "field 'btnZoom'");
    target.zoomButton = finder.castView(view, R.id.btnZoom, "field 'btnZoom'");
    view = finder.findRequiredView(source, R.id.btnVideo, "field 'btnVideo'");
    target.videoButton = finder.castView(view, R.id.btnVideo, "field 'btnVideo'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.nextButton = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.btnPrevious, "field 'btnPrevious'");
    target.previousButton = finder.castView(view, R.id.btnPrevious, "field 'btnPrevious'");
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.titleLabel = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.txtIndex, "field 'txtIndex'");
    target.indexText = finder.castView(view, R.id.txtIndex, "field 'txtIndex'");
    // The quoted name here differs from the field it fills; it is only the label used in the
    // failure message.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'mPager'");
  }

  @Override public void unbind(T target) {
    target.zoomButton = null;
    target.videoButton = null;
    target.nextButton = null;
    target.previousButton = null;
    target.titleLabel = null;
    target.indexText = null;
    target.viewPager = null;
  }
}
