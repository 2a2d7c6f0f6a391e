/*
 * Shows a three-page swipeable guide with a circle indicator and closes itself through
 * onBackPressed from either the agree button or the close view. The pager and indicator are looked
 * up by hand, while the buttons come from binding. setupPager must run before setupListeners,
 * because the indicator is attached to the pager there. The agree button is visible on the last
 * page and invisible on the others, and setupTitle applies the font to that button.
 */
package vn.net.zalnenor.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.view.fragment.GuideFragment;
import vn.net.zalnenor.base.view.viewpagerindicator.CirclePageIndicator;

public class GiaithichQuangcaoActivity extends BaseActivity {
	
	@Bind(R.id.btnAgree)
	Button btnAgree;
	
	@Bind(R.id.btnClose)
	View btnClose;
	
	private ViewPager pager;
	private CirclePageIndicator indicator;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_giaithich_quangcao);
		ButterKnife.bind(this);
		
		setupPager();
		setupListeners();
		
		setupTitle();
	}
	
	private void setupPager() {
		pager = (ViewPager) findViewById(R.id.pager);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		pager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));
		btnAgree.setText("OK, I see");
	}
	
	private void setupListeners() {
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			// Show the agree button only on the last page
			@Override
			public void onPageSelected(int position) {
				// Index 2 is the last page because getCount returns 3.
				if (position == 2) {
					btnAgree.setVisibility(View.VISIBLE);
				} else {
					btnAgree.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		btnAgree.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("InlinedApi")
			public void onClick(View v) {
				onBackPressed();
			}
		});
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("InlinedApi")
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	private void setupTitle() {
		FontUtils.setTypeface(this, 16, btnAgree);
	}

	private class GuidePagerAdapter extends FragmentPagerAdapter {
		/**
		 * Both string arrays are read once, when the adapter is built. Positions 0 to 2 index into
		 * them, so each array needs at least three entries.
		 */
		String[] titles = getResources().getStringArray(R.array.giaithich_quangcao_title_en);
		String[] contents = getResources().getStringArray(R.array.giaithich_quangcao_content_en);
		public GuidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Positions outside 0 to 2 return null, but getCount keeps the pager within that
			// range. Each page pairs its own drawable with the title and content at the same
			// index.
			Fragment fragment = null;
			switch (position) {
			case 0: {
				fragment = GuideFragment.newInstance(R.drawable.mobile510_ads_thumb0, titles[position], contents[position]);
				break;
			}
			case 1: {
				fragment = GuideFragment.newInstance(R.drawable.mobile510_ads_thumb1, titles[position], contents[position]);
				break;
			}
			case 2: {
				fragment = GuideFragment.newInstance(R.drawable.mobile510_ads_thumb2, titles[position], contents[position]);
				break;
			}
			default:
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 3;
		}

	}
}
