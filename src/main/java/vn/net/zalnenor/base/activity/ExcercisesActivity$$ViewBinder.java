/*
 * Fills the seven view fields of an ExcercisesActivity from its inflated layout, and clears them
 * again. bind looks up each id in source through the finder, which fails when a required view is
 * absent, then casts the view to the field's declared type. The quoted field name only labels that
 * failure. unbind sets the same seven fields to null, so it must come after bind and the fields
 * are unusable afterwards.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

public class ExcercisesActivity$$ViewBinder<T extends ExcercisesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup-and-cast pair writes one field, so adding a bound field means adding a pair here
   * and a null assignment in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnChallenges, "field 'btnChallenges'");
    target.challengesButton = finder.castView(view, R.id.btnChallenges, "field 'btnChallenges'");
    view = finder.findRequiredView(source, R.id.btnExcercises, "field 'btnExcercises'");
    target.exercisesButton = finder.castView(view, R.id.btnExcercises, "field 'btnExcercises'");
    view = finder.findRequiredView(source, R.id.btnAlarm, "field 'btnAlarm'");
    target.alarmButton = finder.castView(view, R.id.btnAlarm, "field 'btnAlarm'");
    view = finder.findRequiredView(source, R.id.btnInfor, "field 'btnInfor'");
    target.inforButton = finder.castView(view, R.id.btnInfor, "field 'btnInfor'");
    view = finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
    target.moreButton = finder.castView(view, R.id.btnMore, "field 'btnMore'");
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.titleLabel = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.challengesButton = null;
    target.exercisesButton = null;
    target.alarmButton = null;
    target.inforButton = null;
    target.moreButton = null;
    target.titleLabel = null;
    target.listView = null;
  }
}
