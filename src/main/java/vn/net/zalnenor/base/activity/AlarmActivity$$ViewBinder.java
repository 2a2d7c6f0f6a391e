/*
 * Connects the view fields of an AlarmActivity to the views in its layout, and later releases
 * them. bind finds each view by resource id in the given source through the ButterKnife Finder,
 * casts it to the field's type and stores it on the target. unbind sets the same nine fields back
 * to null. bind has to run before any code reads these fields; AlarmActivity does this by calling
 * ButterKnife.bind(this) in onCreate.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

public class AlarmActivity$$ViewBinder<T extends AlarmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks one of these ids fails here
   * rather than leaving a null field. The quoted text names the field in that error, and it uses
   * the layout-side name, so alarmListView is reported as 'mListView'.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnChallenges, "field 'btnChallenges'");
    // castView returns the view as the type of the field it is assigned to, such as ImageView here
    // and TextView or ListView further down.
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
    view = finder.findRequiredView(source, R.id.txtNoAlarm, "field 'txtNoAlarm'");
    target.noAlarmText = finder.castView(view, R.id.txtNoAlarm, "field 'txtNoAlarm'");
    view = finder.findRequiredView(source, R.id.listViewAlarm, "field 'mListView'");
    target.alarmListView = finder.castView(view, R.id.listViewAlarm, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.imageLeft, "field 'imageLeft'");
    target.leftImage = finder.castView(view, R.id.imageLeft, "field 'imageLeft'");
  }

  /**
   * Clears the fields in the same order bind set them, so the target holds no views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.challengesButton = null;
    target.exercisesButton = null;
    target.alarmButton = null;
    target.inforButton = null;
    target.moreButton = null;
    target.titleLabel = null;
    target.noAlarmText = null;
    target.alarmListView = null;
    target.leftImage = null;
  }
}
