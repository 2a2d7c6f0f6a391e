/*
 * Wires DayDetailPlankActivity to its layout. Five views are stored in fields, and skip, btnStop
 * and btnCancel get ButterKnife debouncing click listeners that call completeDay, togglePause and
 * cancelExercise. unbind clears those five fields only; btnCancel has no field, and the listeners
 * stay on the views.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vacify.android.app30dayplank.R;

public class DayDetailPlankActivity$$ViewBinder<T extends DayDetailPlankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.titleLabel = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.txtSumary, "field 'txtSumary'");
    target.summaryLabel = finder.castView(view, R.id.txtSumary, "field 'txtSumary'");
    view = finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'");
    target.countLabel = finder.castView(view, R.id.txtCount, "field 'txtCount'");
    view = finder.findRequiredView(source, R.id.skip, "field 'skip' and method 'skip'");
    target.skipButton = finder.castView(view, R.id.skip, "field 'skip'");
    // completeDay also ignores clicks within 1.3 s of the last recorded one, on top of this
    // debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.completeDay();
      }
    });
    view = finder.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'btnStop'");
    target.stopButton = finder.castView(view, R.id.btnStop, "field 'btnStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        // The same button pauses and resumes, depending on the target's running flag.
        target.togglePause();
      }
    });
    // Looked up only to attach the listener; no field receives this view.
    view = finder.findRequiredView(source, R.id.btnCancel, "method 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.cancelExercise();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleLabel = null;
    target.summaryLabel = null;
    target.countLabel = null;
    target.skipButton = null;
    target.stopButton = null;
  }
}
