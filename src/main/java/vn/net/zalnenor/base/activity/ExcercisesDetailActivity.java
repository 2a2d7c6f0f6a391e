/*
 * Shows one exercise as a swipeable set of pages, using the Exercises object the list screen
 * passes in the intent. onCreate reads that extra and sets the header and first-visit tooltips.
 * setupPager then builds a PageInfo for each of the exercise's countImages pages, keyed by the
 * index as a string, hands that map to DetailPagerAdapter and wires the previous, next, video and
 * zoom buttons. currentIndex, kept current by the page-change listener, is the shared state read
 * by the buttons, the index label and the zoom dialog.
 */
package vn.net.zalnenor.base.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vacify.android.app30dayplank.R;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.HashMap;
import java.util.Map;

import vn.net.zalnenor.base.dbmanager.model.Exercises;
import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.view.SquareImageView;
import vn.net.zalnenor.base.view.TouchImageView;
import vn.net.zalnenor.base.view.fragment.PagerFragment;

public class ExcercisesDetailActivity extends BaseActivity {
	@Bind (R.id.btnZoom) ImageView zoomButton;
	@Bind (R.id.btnVideo) ImageView videoButton;
	@Bind (R.id.btnNext) SquareImageView nextButton;
	@Bind (R.id.btnPrevious) SquareImageView previousButton;
	@Bind (R.id.lblTitle) TextView titleLabel;
	@Bind (R.id.txtIndex) TextView indexText;

	Exercises exercise;
	
	private Map<String, PageInfo> pageInfos;
	private PageInfo currentPageInfo;
	
	/**
	 * The simple class name, used as the preferences key that counts how often the swipe tooltip
	 * has been shown.
	 */
	final String tag = getClass().getSimpleName();

	@Bind (R.id.viewPager) ViewPager viewPager=null;
	
	private int currentIndex = 0;
	
	/**
	 * Set from exercise.countImages in buildPageInfos; getCount returns it, so it must be set
	 * before the adapter is attached.
	 */
	int pageCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_excercises_detail);
		ButterKnife.bind(this);

		// readIntentExercise must run first, because initHeader and setupPager dereference
		// exercise; the intent has to carry it under EXTRA_EXCERCISES.
		readIntentExercise();
		initHeader();
		beforePagerSetup();
		setupPager();
		afterPagerSetup();

		applyTitleFonts();
         
        loadBannerAd();
	}

	private void initHeader() {
		setupHeader(R.drawable.btn_back, exercise.fullName, 0);
		showSwipeTooltip();
	}

	/*******
	 * TOOLTIP STUFF
	 * *****************************************************************************/
	private void showSwipeTooltip() {
        // the swipe hint is shown only on the first two visits
        if (2 > AppPrefs.getInstance(this).getShowCount(tag)) {
            SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                    .anchorView(findViewById(R.id.lblTitle))
                    .text("You can swipe left or right to view the guided text, photo, videos!")
                    .gravity(Gravity.BOTTOM)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(false)
                    .modal(true)
                    .typeface(FontUtils.getTypeface(this, 16))
                    .backgroundColor(getResources().getColor(R.color.ab_workout_pink))
                    .arrowColor(getResources().getColor(R.color.ab_workout_pink))
                    .textColor(getResources().getColor(R.color.white))
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            // The video hint therefore appears only after the swipe hint closes,
                            // never on its own.
                            showVideoTooltip();
                        }
                    })
                    .build();
            tooltip.show();
            
            // The count is raised as soon as the tooltip is shown, not when it is dismissed.
            AppPrefs.getInstance(this).increaseShowCount(tag);
        }
	}
	private void showVideoTooltip() {
		SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
				.anchorView(findViewById(R.id.btnVideo))
				.text("Show the guided video!")
				.gravity(Gravity.TOP)
				.dismissOnOutsideTouch(true)
				.dismissOnInsideTouch(false)
				.modal(true)
				.typeface(FontUtils.getTypeface(this, 16))
				.backgroundColor(getResources().getColor(R.color.ab_workout_pink))
				.arrowColor(getResources().getColor(R.color.ab_workout_pink))
				.textColor(getResources().getColor(R.color.white))
				.build();
		tooltip.show();
	}

	private void afterPagerSetup() {
		
	}

	private void beforePagerSetup() {

	}

	private void readIntentExercise() {
		if (getIntent().getExtras() != null) {
			exercise = (Exercises)getIntent().getSerializableExtra("EXTRA_EXCERCISES");
		}
	}

	private void applyTitleFonts() {
		FontUtils.setTypeface(this, 17, titleLabel);
		FontUtils.setTypeface(this, 17, indexText);
	}

	
	/**
	 * Keys are string indexes. With countImages 3 the map holds "0", "1" and "2" with pageNumber
	 * 1, 2 and 3, each carrying the same exercise id, image name and video id.
	 */
	private void buildPageInfos() {
		pageInfos = new HashMap<>();
		pageCount = exercise.countImages;
		for (int i = 0; i < pageCount; i++) {
			pageInfos.put("" + i, new PageInfo(exercise.id, exercise.imageName, i + 1, exercise.countImages, exercise.videoId));
		}
	}
	
	
	private void setupPager() {
		buildPageInfos();
		viewPager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager(), pageInfos));
		// currentIndex is 0 here, so the label reads "1/N" (for example "1/4" with four pages) and
		// the previous button starts dimmed.
		viewPager.setCurrentItem(currentIndex);
		indexText.setText(String.format("%s/%s",(currentIndex + 1), pageCount));
		previousButton.setAlpha(0.5f);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Dims previous on the first page, and next, video and zoom on the last. With 4 pages,
			// selecting position 3 shows "4/4" and dims those three buttons.
			@Override public void onPageSelected(int position) {
				currentIndex = position;

				indexText.setText(String.format("%s/%s", position + 1, pageCount));
				if (currentIndex == 0) {
					previousButton.setAlpha(0.5f);
				} else {
					previousButton.setAlpha(1f);
				}
				if ((pageCount - 1) == currentIndex) {
					nextButton.setAlpha(0.5f);
					videoButton.setAlpha(0.5f);
					zoomButton.setAlpha(0.5f);
				} else {
					nextButton.setAlpha(1f);
					videoButton.setAlpha(1f);
					zoomButton.setAlpha(1f);
				}
				
				ensurePageInfo("" + position);
			}

			@Override public void onPageScrolled(int arg0, float arg1, int arg2) { }

			@Override public void onPageScrollStateChanged(int arg0) { }
		});

		previousButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("InlinedApi")
			@Override public void onClick(View view) {
				// ViewPager clamps out-of-range targets such as -1 on the first page, so no bounds
				// check is made here.
				viewPager.setCurrentItem(currentIndex - 1, true);
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("InlinedApi")
			@Override public void onClick(View view) {
				viewPager.setCurrentItem(currentIndex + 1,true);
			}
		});

		videoButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("InlinedApi")
			@Override public void onClick(View view) {
				// the video is on the last page
				if (pageCount - 1 != currentIndex) {
					viewPager.setCurrentItem(pageCount - 1,true);
				}
			}
		});

		zoomButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("InlinedApi")
			@Override public void onClick(View view) {
				// Zoom is offered only below the last index, where the video sits, which matches
				// the zoom button being dimmed there.
				if (currentIndex < pageCount - 1) {
					showZoomDialog();
				}
			}
		});

	}

	/**
	 * The placeholder uses -1 and empty strings; it is stored so later lookups of the same key
	 * return that same object.
	 */
	private void ensurePageInfo(String key) {
		currentPageInfo = pageInfos.get(key);
		if (currentPageInfo == null) {
			currentPageInfo = new PageInfo(-1, "", -1, -1, "");
			pageInfos.put(key, currentPageInfo);
		}
	}

	protected void showZoomDialog() {
		final Dialog dialog  = new Dialog(this, R.style.FullHeightDialog);

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.layout_dialog_show_image);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		final TouchImageView img = (TouchImageView)dialog.findViewById(R.id.img);
		// Reads the map by currentIndex, which relies on buildPageInfos having put an entry for
		// every index below pageCount - 1.
		PageInfo pageInfo = pageInfos.get("" + currentIndex);
		String uri = String.format("assets://Excercises/%s%s.png", pageInfo.folder, pageInfo.pageNumber);
		ImageLoader.getInstance().displayImage(uri, img);
		// The dialog opens already magnified at 2x, and the close button is the only way out
		// because both cancel paths are disabled above.
		img.setZoom(2.0f);
		
		dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	/**
	 * Creates a PagerFragment for each position from the shared page map. getCount reads the
	 * activity's pageCount rather than the map's size.
	 */
	private class DetailPagerAdapter extends FragmentPagerAdapter {
		Map<String, PageInfo> pageInfos;
		Map<String, PagerFragment> fragments;
		public DetailPagerAdapter(FragmentManager fm, Map<String, PageInfo> pageInfos) {
			super(fm);
			this.pageInfos = pageInfos;
			this.fragments = new HashMap<String, PagerFragment>();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			fragments.remove(position);
			super.destroyItem(container, position, object);
		}

		@Override
		public Fragment getItem(int position) {

			// A missing key falls back to the placeholder from getPageInfo, so every fragment is
			// given a PageInfo.
			return PagerFragment.newInstance(getPageInfo(position), position);
		}

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}
		@Override
		public int getItemPosition(Object object) {
			PagerFragment item = (PagerFragment) object;
			// On each position check, the existing fragment is handed its PageInfo again before
			// the default answer is returned.
			item.setExerciseInfo(getPageInfo(item.getPosition()));
			return super.getItemPosition(object);
		}

		private PageInfo getPageInfo(int index) {
			PageInfo result = pageInfos.get("" + index);
			if (result == null) {
				result = new PageInfo(-1, "", -1, -1, "");
			}
			return result;
		}
	}
	
	/**
	 * Describes one page: folder is the exercise's image name and pageNumber runs from 1 to
	 * pageCount.
	 */
	public static class PageInfo {
		public String videoId;
		public int exerciseId;
		public String folder;
		public int pageNumber;
		public int pageCount;

		public PageInfo(int exerciseId, String folder, int pageNumber,int pageCount, String videoId) {
			this.exerciseId = exerciseId;
			this.pageNumber = pageNumber;
			this.folder = folder;
			this.pageCount = pageCount;
			this.videoId = videoId;
		}
	}
	
	@Override protected void loadBannerAd() {
		final RelativeLayout bottomControl = (RelativeLayout)findViewById(R.id.groupBottomControl);
		final LinearLayout adDisplayLayout = (LinearLayout)findViewById (R.id.layadDisplay);
		final FrameLayout adLayout = (FrameLayout)findViewById(R.id.layad);

		// Starts with the ad hidden and the bottom controls pinned to the parent's bottom, the
		// layout used while no ad is shown.
		adLayout.setVisibility(View.GONE);
		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomControl.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomControl.setLayoutParams(params);

		// When the purchase flag is set, the listener and banner are skipped and the ad-free
		// layout set above stays.
		if (!AppPrefs.getInstance(this).isPurchased()) {
			// The listener switches between the two layouts on the same params object. A loaded ad
			// is shown and the bottom rule is cleared, since addRule with 0 removes it; a failed
			// load hides the ad and pins the controls again.
			app.getAdView().setAdListener(new com.google.android.gms.ads.AdListener() {
				@Override
				public void onAdFailedToLoad(int i) {
					adLayout.setVisibility(View.GONE);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					bottomControl.setLayoutParams(params);
				}

				@Override
				public void onAdLoaded() {
					adLayout.setVisibility(View.VISIBLE);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
					bottomControl.setLayoutParams(params);
				}
			});
			app.showBannerAd(adDisplayLayout);
		}
	}

}
