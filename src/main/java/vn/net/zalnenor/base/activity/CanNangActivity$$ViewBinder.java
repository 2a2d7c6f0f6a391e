/*
 * Connects a CanNangActivity to its layout for ButterKnife: bind looks up the title text view and
 * the weight chart by id through the Finder, which fails when a required view is missing, and
 * casts each into the target's field. unbind sets both fields back to null.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.vacify.android.app30dayplank.R;

public class CanNangActivity$$ViewBinder<T extends CanNangActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.titleView = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.lchartWeight, "field 'mChart'");
    target.weightChart = finder.castView(view, R.id.lchartWeight, "field 'mChart'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.weightChart = null;
  }
}
