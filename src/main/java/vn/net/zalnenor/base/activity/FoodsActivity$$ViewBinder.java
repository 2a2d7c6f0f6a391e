/*
 * Looks up each view that FoodsActivity needs in the given source by its id, casts it to the
 * field's type and stores it on the target. It also wires the four category buttons to the
 * activity's click methods. findRequiredView fails when an id is missing, and the description
 * string names the field and method for that failure. unbind clears the same seven fields, so the
 * activity stops holding its views.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vacify.android.app30dayplank.R;

public class FoodsActivity$$ViewBinder<T extends FoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lblTitle, "field 'lblTitle'");
    target.lblTitle = finder.castView(view, R.id.lblTitle, "field 'lblTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.foodControl, "field 'foodControl'");
    target.foodControl = finder.castView(view, R.id.foodControl, "field 'foodControl'");
    // The one looked-up view serves both the field and the click listener. The debouncing listener
    // guards against rapid repeated clicks reaching the activity.
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'clickBreakfast'");
    target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
    // btn1 maps to clickBreakfast, btn2 to clickDinner, btn3 to clickLunch and btn4 to
    // clickDessert; the button numbers match the type numbers those methods load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBreakfast();
      }
    });
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'clickDinner'");
    target.btn2 = finder.castView(view, R.id.btn2, "field 'btn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDinner();
      }
    });
    view = finder.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'clickLunch'");
    target.btn3 = finder.castView(view, R.id.btn3, "field 'btn3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLunch();
      }
    });
    view = finder.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'clickDessert'");
    target.btn4 = finder.castView(view, R.id.btn4, "field 'btn4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDessert();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.lblTitle = null;
    target.listView = null;
    target.foodControl = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
  }
}
