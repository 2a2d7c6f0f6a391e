/*
 * Shows the list of exercises read from the database under a row of tab buttons that switch to
 * other screens. onCreate binds the views, sets the header, builds the list adapter from
 * DbQueries.getExercises() and installs click handlers. The same list is kept in exercises so a
 * tapped position can be mapped back to its Exercises object and sent to ExcercisesDetailActivity
 * as a serializable extra. Tab taps share a one-second debounce through app.lastClickTime and
 * finish this screen, whereas opening a detail page keeps it on the stack.
 */
package vn.net.zalnenor.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vacify.android.app30dayplank.R;

import java.util.List;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Exercises;
import vn.net.zalnenor.base.utility.FontUtils;

public class ExcercisesActivity extends BaseActivity {
	@Bind (R.id.btnChallenges) ImageView challengesButton;
    @Bind (R.id.btnExcercises) ImageView exercisesButton;
    @Bind (R.id.btnAlarm) ImageView alarmButton;
    @Bind (R.id.btnInfor) ImageView inforButton;
    @Bind (R.id.btnMore) ImageView moreButton;
    @Bind (R.id.lblTitle) TextView titleLabel;
	@Bind (R.id.listView) ListView listView;

	List<Exercises> exercises;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_excercises);
		// Binding must come before the init calls below, which all use the bound fields.
		ButterKnife.bind(this);

		initHeader();
		initExerciseList();
		setupListeners();
		applyTitleFont();
	}

	@Override protected void onResume() {
		super.onResume();
		// The banner is reloaded on every resume, so it is refreshed when the user comes back from
		// the detail screen.
		loadBannerAd();
	}

	private void initHeader() {
		// The title is the tittle string followed by " EXERCISES".
		setupHeader(0, String.format("%s EXERCISES", getString(R.string.tittle)), 0);
		exercisesButton.setImageResource(R.drawable.tab2_1);
	}

	private void setupListeners() {
		setupClickListeners();
	}

	private void applyTitleFont() {
		FontUtils.setTypeface(this, 17, titleLabel);
	}

	private void setupClickListeners() {
		challengesButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// ignore repeated taps within one second
				if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000)
					return;
				// The timestamp is written before navigating, and all four tab buttons read this
				// one field, so a second tap inside the window on any of them is dropped.
				app.lastClickTime = SystemClock.elapsedRealtime();
				Intent intent = new Intent(ExcercisesActivity.this, ChallengesActivity.class);
				ExcercisesActivity.this.startActivity(intent);
				// Only this transition is overridden with a slide; the other tabs use the default
				// animation.
				ExcercisesActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				ExcercisesActivity.this.finish();
			}
		});

		alarmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000)
					return;
				app.lastClickTime = SystemClock.elapsedRealtime();
				Intent intent = new Intent(ExcercisesActivity.this, AlarmActivity.class);
				ExcercisesActivity.this.startActivity(intent);

				ExcercisesActivity.this.finish();
			}
		});

		inforButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000)
					return;
				app.lastClickTime = SystemClock.elapsedRealtime();
				Intent intent = new Intent(ExcercisesActivity.this, InforActivity.class);
				ExcercisesActivity.this.startActivity(intent);

				ExcercisesActivity.this.finish();
			}
		});
		moreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000)
					return;
				app.lastClickTime = SystemClock.elapsedRealtime();
				Intent intent = new Intent(ExcercisesActivity.this, MoreActivity.class);
				ExcercisesActivity.this.startActivity(intent);

				ExcercisesActivity.this.finish();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> a, View v, int position, long id) {

				Intent intent = new Intent(ExcercisesActivity.this, ExcercisesDetailActivity.class);
				// position indexes exercises, the same list the adapter was built from, so both
				// must keep the same contents in the same order.
				intent.putExtra("EXTRA_EXCERCISES", exercises.get(position));
				startActivity(intent);
			}
		});
	}

	@Override public void onBackPressed() {
		// Back does not close the screen directly; it shows the close confirmation dialog.
		showCloseConfirmDialog();
	}

	private void initExerciseList() {
		loadExercises();
	}
	private void loadExercises() {
		exercises = DbQueries.getExercises();
		ExerciseAdapter adapter = new ExerciseAdapter(this, exercises);
		listView.setAdapter(adapter);
	}

	/**
	 * Renders each Exercises as a row with its fullName and a thumbnail from assets.
	 */
	public class ExerciseAdapter extends ArrayAdapter<Exercises> {
		private List<Exercises> exercises;
		private Context context;
		public ExerciseAdapter(Context context, List<Exercises> exercises) {
			// The resource id is 0 because getView inflates layout_item_excer itself instead of
			// letting ArrayAdapter do it.
			super(context, 0, exercises);
			this.exercises = exercises;
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Exercises exercise = getItem(position);
			// A recycled row view is reused, and a new one is inflated only when the list has none
			// to hand back.
			if (convertView == null)
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_excer, parent, false);

			TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
			txtName.setText(exercise.fullName);
			FontUtils.setTypeface(context, 17, txtName);

			ImageView imgThumb = (ImageView) convertView.findViewById(R.id.imgThumb);
			String uri = String.format("assets://Excercises/thumbs/%s.png", exercise.id);
			ImageLoader.getInstance().displayImage(uri, imgThumb);

			return convertView;
		}
	}
}
