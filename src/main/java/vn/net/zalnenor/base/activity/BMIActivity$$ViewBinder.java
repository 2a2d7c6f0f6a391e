/*
 * Connects a BMIActivity to its inflated views. bind looks up each required view by id in the
 * source, casts it to the type of the matching field and stores it on the target. The height,
 * weight, feet and inches entry fields also get a TextWatcher that forwards each change to the
 * activity's handler, so every edit recalculates the BMI. unbind sets the fields back to null.
 * ButterKnife.bind(this) in the activity's onCreate uses this binder, so the layout must already
 * be set when bind runs.
 */
package vn.net.zalnenor.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

public class BMIActivity$$ViewBinder<T extends BMIActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind. The order of lookups does not matter, because each lookup is independent
   * and only writes its own field on the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description when the id is absent from the source, so
    // every id bound here has to exist in the activity's layout. castView then checks the found
    // view against the field's declared type.
    target.titleView = finder.castView((View) finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'"), R.id.lblTitle, "field 'lblTitle'");
    target.layoutBmi = finder.castView((View) finder.findRequiredView(source, R.id.layoutBMI, "field 'layoutBMI'"), R.id.layoutBMI, "field 'layoutBMI'");
    target.contentLayout = finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    target.weightLabel = finder.castView((View) finder.findRequiredView(source, R.id.lblWeight, "field 'lblWeight'"), R.id.lblWeight, "field 'lblWeight'");
    target.heightLabel = finder.castView((View) finder.findRequiredView(source, R.id.lblHeight, "field 'lblHeight'"), R.id.lblHeight, "field 'lblHeight'");
    // Reused for the four entry fields because each needs both a field assignment and a listener
    // attached to the same found view.
    View view;
    view = (View) finder.findRequiredView(source, R.id.txtHeight, "field 'txtHeight' and method 'changeHeight'");
    target.heightInput = finder.castView(view, R.id.txtHeight, "field 'txtHeight'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        target.onHeightChanged();
      }
      @Override
      public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
          int arg3) {
      }
      @Override
      public void afterTextChanged(Editable arg0) {
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txtWeight, "field 'txtWeight' and method 'changeWeigh'");
    target.weightInput = finder.castView(view, R.id.txtWeight, "field 'txtWeight'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        target.onWeightChanged();
      }
      @Override
      public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
          int arg3) {
      }
      @Override
      public void afterTextChanged(Editable arg0) {
      }
    });
    // The result field gets no watcher, so writing the computed BMI into it does not loop back
    // into the calculation.
    target.bmiIndexInput = finder.castView((View) finder.findRequiredView(source, R.id.txtBMIIndex, "field 'txtBMIIndex'"), R.id.txtBMIIndex, "field 'txtBMIIndex'");
    target.summaryLabel = finder.castView((View) finder.findRequiredView(source, R.id.lblSummary, "field 'lblSummary'"), R.id.lblSummary, "field 'lblSummary'");
    target.typeGroup = finder.castView((View) finder.findRequiredView(source, R.id.radioGroupType, "field 'radioGroupType'"), R.id.radioGroupType, "field 'radioGroupType'");
    target.feetInchesLayout = finder.castView((View) finder.findRequiredView(source, R.id.llFeetInches, "field 'llFeetInches'"), R.id.llFeetInches, "field 'llFeetInches'");
    view = (View) finder.findRequiredView(source, R.id.txtFeet, "field 'txtFeet' and method 'changeFeet'");
    target.feetInput = finder.castView(view, R.id.txtFeet, "field 'txtFeet'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        target.onFeetChanged();
      }
      @Override
      public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
          int arg3) {
      }
      @Override
      public void afterTextChanged(Editable arg0) {
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txtInches, "field 'txtInches' and method 'changeInches'");
    target.inchesInput = finder.castView(view, R.id.txtInches, "field 'txtInches'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        target.onInchesChanged();
      }
      @Override
      public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
          int arg3) {
      }
      @Override
      public void afterTextChanged(Editable arg0) {
      }
    });
  }

  /**
   * Clears the same fields bind assigned, dropping the target's references to its views; call it
   * with the target that was bound.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.layoutBmi = null;
    target.contentLayout = null;
    target.weightLabel = null;
    target.heightLabel = null;
    target.heightInput = null;
    target.weightInput = null;
    target.bmiIndexInput = null;
    target.summaryLabel = null;
    target.typeGroup = null;
    target.feetInchesLayout = null;
    target.feetInput = null;
    target.inchesInput = null;
  }
}
