/*
 * Looks up each required view of a MoreActivity by id and stores it in the matching field, then
 * clears those fields on unbind. bind must run before any of those fields is read, and a missing
 * id makes findRequiredView fail with the quoted field name in its message.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

public class MoreActivity$$ViewBinder<T extends MoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view under source, then casts it to the field's declared type; the
    // quoted string only labels errors.
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.titleView = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.listView = finder.castView(view, R.id.listView, "field 'mListView'");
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
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be collected once the activity releases them; the
    // fields stay null until bind runs again.
    target.titleView = null;
    target.listView = null;
    target.challengesButton = null;
    target.exercisesButton = null;
    target.alarmButton = null;
    target.inforButton = null;
    target.moreButton = null;
  }
}
