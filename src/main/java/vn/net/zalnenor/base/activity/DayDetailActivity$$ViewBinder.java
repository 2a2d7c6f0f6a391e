/*
 * Connects DayDetailActivity's title, list, rest-day layout and rest-day text fields to their
 * views. bind finds each id in source as a required view and casts it into the target field, and
 * unbind sets the same four fields back to null.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

public class DayDetailActivity$$ViewBinder<T extends DayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.titleLabel = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.llRestDay, "field 'llRestDay'");
    target.restDayLayout = finder.castView(view, R.id.llRestDay, "field 'llRestDay'");
    view = finder.findRequiredView(source, R.id.txtRestDay, "field 'txtRestDay'");
    target.restDayText = finder.castView(view, R.id.txtRestDay, "field 'txtRestDay'");
  }

  /**
   * Only the field references are dropped here; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.titleLabel = null;
    target.listView = null;
    target.restDayLayout = null;
    target.restDayText = null;
  }
}
