/*
 * Binds SelectUnitActivity's list view and cancel text view by id, casting each to its field type,
 * and nulls both fields in unbind.
 */
package vn.net.zalnenor.base.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

public class SelectUnitActivity$$ViewBinder<T extends SelectUnitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only labels the lookup error; the view itself goes to unitList.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.unitList = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.cancelButton = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
  }

  @Override public void unbind(T target) {
    target.unitList = null;
    target.cancelButton = null;
  }
}
