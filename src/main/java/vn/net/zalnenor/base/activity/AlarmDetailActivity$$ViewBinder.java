/*
 * Connects AlarmDetailActivity's annotated fields and click handlers to the views found in a
 * layout source. bind looks up each id through the finder and casts the view into the matching
 * field of the target. For the seven day boxes and the time and repeat rows, it also attaches a
 * click listener that calls the target's handler. unbind clears the view fields afterwards. bind
 * must run after the target's content is set, because every lookup is required.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vacify.android.app30dayplank.R;

public class AlarmDetailActivity$$ViewBinder<T extends AlarmDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string when the id is absent from
   * source, so a layout missing any of these ids stops binding at that lookup. The string names
   * the field or method only for that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.titleLabel = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.textViewTime, "field 'textViewTime'");
    target.timeText = finder.castView(view, R.id.textViewTime, "field 'textViewTime'");
    view = finder.findRequiredView(source, R.id.linearLayoutMain, "field 'linearLayoutMain'");
    target.mainLayout = finder.castView(view, R.id.linearLayoutMain, "field 'linearLayoutMain'");
    view = finder.findRequiredView(source, R.id.checkboxEnable, "field 'checkboxEnable'");
    target.enableCheckBox = finder.castView(view, R.id.checkboxEnable, "field 'checkboxEnable'");
    view = finder.findRequiredView(source, R.id.llSelectDays, "field 'llSelectDays'");
    target.repeatLayout = finder.castView(view, R.id.llSelectDays, "field 'llSelectDays'");
    // Each day box is both stored in a field and wired to a handler, so the same view reference
    // feeds castView and setOnClickListener before the next lookup reassigns it.
    view = finder.findRequiredView(source, R.id.checkboxSun, "field 'checkboxSun' and method 'doSelect1'");
    target.sunCheckBox = finder.castView(view, R.id.checkboxSun, "field 'checkboxSun'");
    // The listener captures the final target, so a click on this box calls onSelectDay1 on the
    // activity that was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectDay1();
      }
    });
    view = finder.findRequiredView(source, R.id.checkboxMon, "field 'checkboxMon' and method 'doSelect2'");
    target.monCheckBox = finder.castView(view, R.id.checkboxMon, "field 'checkboxMon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectDay2();
      }
    });
    view = finder.findRequiredView(source, R.id.checkboxTue, "field 'checkboxTue' and method 'doSelect3'");
    target.tueCheckBox = finder.castView(view, R.id.checkboxTue, "field 'checkboxTue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectDay3();
      }
    });
    view = finder.findRequiredView(source, R.id.checkboxWed, "field 'checkboxWed' and method 'doSelect4'");
    target.wedCheckBox = finder.castView(view, R.id.checkboxWed, "field 'checkboxWed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectDay4();
      }
    });
    view = finder.findRequiredView(source, R.id.checkboxThu, "field 'checkboxThu' and method 'doSelect5'");
    target.thuCheckBox = finder.castView(view, R.id.checkboxThu, "field 'checkboxThu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectDay5();
      }
    });
    view = finder.findRequiredView(source, R.id.checkboxFri, "field 'checkboxFri' and method 'doSelect6'");
    target.friCheckBox = finder.castView(view, R.id.checkboxFri, "field 'checkboxFri'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectDay6();
      }
    });
    view = finder.findRequiredView(source, R.id.checkboxSat, "field 'checkboxSat' and method 'doSelect7'");
    target.satCheckBox = finder.castView(view, R.id.checkboxSat, "field 'checkboxSat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectDay7();
      }
    });
    view = finder.findRequiredView(source, R.id.txtRepeatDays, "field 'txtRepeatDays'");
    target.repeatDaysText = finder.castView(view, R.id.txtRepeatDays, "field 'txtRepeatDays'");
    view = finder.findRequiredView(source, R.id.imageRight, "field 'imageRight'");
    target.rightImage = finder.castView(view, R.id.imageRight, "field 'imageRight'");
    // The time and repeat rows have no field in the target; they are looked up only to attach
    // click listeners.
    view = finder.findRequiredView(source, R.id.rlTime, "method 'doSelectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlRepeat, "method 'doSelectRepeatDays'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRepeatClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners already set on the views stay attached and still
   * refer to the target.
   */
  @Override public void unbind(T target) {
    target.titleLabel = null;
    target.timeText = null;
    target.mainLayout = null;
    target.enableCheckBox = null;
    target.repeatLayout = null;
    target.sunCheckBox = null;
    target.monCheckBox = null;
    target.tueCheckBox = null;
    target.wedCheckBox = null;
    target.thuCheckBox = null;
    target.friCheckBox = null;
    target.satCheckBox = null;
    target.repeatDaysText = null;
    target.rightImage = null;
  }
}
