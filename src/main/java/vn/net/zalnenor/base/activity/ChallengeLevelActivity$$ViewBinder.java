/*
 * Connects the views of ChallengeLevelActivity's layout to the activity. bind looks up each
 * required view in the source, casts it to the field's type and stores it on the target. It then
 * attaches debounced click listeners to three image views, and these call the target's click
 * handlers. unbind clears the five view fields but leaves the click listeners attached.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vacify.android.app30dayplank.R;

import vn.net.zalnenor.base.view.ExpandableHeightGridView;

public class ChallengeLevelActivity$$ViewBinder<T extends ChallengeLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, using the quoted description in its message, so
    // every listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.titleLabel = (TextView) finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.lblTitleLevel, "field 'lblTitleLevel'");
    target.titleLevelLabel = (TextView) finder.castView(view, R.id.lblTitleLevel, "field 'lblTitleLevel'");
    view = finder.findRequiredView(source, R.id.txtProgress, "field 'txtProgress'");
    target.progressText = (TextView) finder.castView(view, R.id.txtProgress, "field 'txtProgress'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (ExpandableHeightGridView) finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = (SeekBar) finder.castView(view, R.id.seekBar, "field 'seekBar'");
    // The DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the target
    // screen or dialog once.
    view = finder.findRequiredView(source, R.id.imageAll30days, "method 'doAll30Days'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAll30DaysClick();
      }
    });
    view = finder.findRequiredView(source, R.id.imageSchedule, "method 'doSelectStartDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectStartDateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.imgShare, "method 'doShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the three views keep listeners that still refer to the target.
    target.titleLabel = null;
    target.titleLevelLabel = null;
    target.progressText = null;
    target.gridView = null;
    target.seekBar = null;
  }
}
