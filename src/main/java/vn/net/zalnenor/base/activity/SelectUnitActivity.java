/*
 * Lets the user choose a weight unit from a fixed two-row list, saves the tapped row's position
 * through AppPrefs, then goes back. The adapter ticks the row whose position equals the stored
 * unit, so the stored value is an index into units: 0 for lbs and 1 for kg. onCreate binds the
 * views before setupAdapter and setupListeners use them.
 */
package vn.net.zalnenor.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.FontUtils;

public class SelectUnitActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView unitList;

    @Bind(R.id.btnCancel)
    TextView cancelButton;

    UnitAdapter adapter;

    /**
     * Order matters: prefs keep positions, so reordering these entries would change what already
     * stored values mean.
     */
    private final static List<String> units = new ArrayList<>(Arrays.asList(
            "lbs", "kg"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_choise);

        ButterKnife.bind(this);

        initViews();
        setupAdapter();
        setupListeners();

        applyFonts();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {

    }

    private void setupListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        unitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Example: tapping the second row stores 1, which maps to "kg"; the screen then
                // closes without redrawing the ticks.
                AppPrefs.getInstance(SelectUnitActivity.this).setWeightUnit(position);
                onBackPressed();
            }
        });

    }

    private void applyFonts() {
        FontUtils.applyTypefaceRecursively(this,
                findViewById(R.id.layoutFavouriteSelectActivity), 17);
    }

    private void setupAdapter() {
        adapter = new UnitAdapter(this, units);
        unitList.setAdapter(adapter);
    }

    public class UnitAdapter extends ArrayAdapter<String> {
        Context context;
        private List<String> units;

        public UnitAdapter(Context context, List<String> objects) {
            // Resource 0 is passed because getView inflates its own row layout and never calls the
            // superclass view.
            super(context, 0, objects);
            this.units = objects;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String unit = getItem(position);

            // A recycled row keeps its last tick image, which is why both branches below set one.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_select_language, parent, false);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.tvTitle);
            textView.setText(unit);
            FontUtils.applyTypefaceRecursively(getContext(), convertView.findViewById(R.id.tvTitle), 16);
            ImageView itemHighlight = (ImageView) convertView.findViewById(R.id.item_hightlight);
            // Reads prefs once per row drawn, so the tick follows the value stored at the time the
            // row is drawn.
            if (AppPrefs.getInstance(SelectUnitActivity.this).getWeightUnit() == position) {
                itemHighlight.setImageResource(R.drawable.tick2_2);
            } else {
                itemHighlight.setImageResource(R.drawable.tick1_1);

            }

            return convertView;
        }
    }
}
