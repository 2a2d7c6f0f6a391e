/*
 * Connects the views and click handlers of the photos screen to YourPhotosActivity, replacing its
 * @Bind fields and @OnClick methods. bind fills six view fields and attaches two click listeners.
 * unbind clears the fields again. Because the activity calls ButterKnife.bind(this) right after
 * setContentView, every id looked up here must exist in that layout.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vacify.android.app30dayplank.R;

public class YourPhotosActivity$$ViewBinder<T extends vn.net.zalnenor.base.activity.YourPhotosActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source by id, then cast to the type of the field it fills.
   * findRequiredView fails with the quoted description if the id is absent, so a layout change
   * that drops any of these ids breaks binding at startup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.titleView = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.listPhotos, "field 'listPhotos'");
    target.photoList = finder.castView(view, R.id.listPhotos, "field 'listPhotos'");
    view = finder.findRequiredView(source, R.id.imgYourPhoto, "field 'imgYourPhoto'");
    target.mainImage = finder.castView(view, R.id.imgYourPhoto, "field 'imgYourPhoto'");
    view = finder.findRequiredView(source, R.id.llPhotos, "field 'llPhotos'");
    target.photosLayout = finder.castView(view, R.id.llPhotos, "field 'llPhotos'");
    view = finder.findRequiredView(source, R.id.txtNoImage, "field 'txtNoImage'");
    target.noImageText = finder.castView(view, R.id.txtNoImage, "field 'txtNoImage'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.timeText = finder.castView(view, R.id.textTime, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.btn_share_photo, "method 'share_photo'");
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a double tap shares or opens the delete dialog once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sharePhoto(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_delete_photo, "method 'delete_photo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.deletePhoto(
          );
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.photoList = null;
    target.mainImage = null;
    target.photosLayout = null;
    target.noImageText = null;
    target.timeText = null;
  }
}
