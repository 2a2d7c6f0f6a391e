/*
 * Shows the info tab of a tabbed screen set: a header, a bottom tab bar and a WebView that
 * displays a bundled HTML page. onCreate inflates the layout, binds views through ButterKnife,
 * configures the WebView and wires the tab buttons, each of which opens its sibling activity and
 * finishes this one. Links inside the page that use certain marker http addresses are caught and
 * turned into store-page launches, and other links load normally. The header's right action
 * animates the page back to the top, and a tooltip is shown while a per-class counter in AppPrefs
 * is below 2.
 */
package vn.net.zalnenor.base.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.FontUtils;

public class InforActivity extends BaseActivity {
	
	/**
	 * Serves as the AppPrefs key for the tooltip counter; getSimpleName returns the runtime class,
	 * so a subclass would keep its own count.
	 */
	final String className = getClass().getSimpleName();
	
	@Bind(R.id.btnChallenges) ImageView challengesButton;	
	@Bind(R.id.btnExcercises) ImageView excercisesButton;
	@Bind(R.id.btnAlarm) ImageView alarmButton;
	@Bind(R.id.btnInfor) ImageView inforButton;
	@Bind(R.id.btnMore) ImageView moreButton;	
	@Bind(R.id.lblTitle) TextView titleLabel;
	
	@Bind(R.id.webView) WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set content view
		setContentView( R.layout.activity_infor );
			
		// Bind view
   		ButterKnife.bind(this);

   		// Setup views and listeners
		setupViews();
		// Runs after ButterKnife.bind because it uses the bound webView field; setupViews and
		// setupListeners depend on the bound fields in the same way.
		initWebView();
		setupListeners();

		// Styles
		applyTitleStyle();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, not only at creation.
		loadBannerAd();
	}
	
	private void setupViews() {
		
		setupHeader(0, "30 DAY INFO",  R.drawable.go_to_top);
		
		// This is the only tab icon this screen changes; it is set to tab4_1.
		inforButton.setImageResource(R.drawable.tab4_1);	
		
		webView.setBackgroundColor(Color.argb(1, 0, 0, 0)); // Transparent webview background
		
		showScrollTooltip();
	}
	
	private void showScrollTooltip() {
		// The counter is keyed by class name. The tooltip is shown and the counter incremented
		// only while the stored count is below 2, so once it reaches 2 the tooltip stops
		// appearing.
		int displayCount = AppPrefs.getInstance(this).getShowCount(className);
		if (displayCount < 2) {
			
			// The tooltip is modal and closes only on an outside touch, so the user must tap away
			// before the screen responds.
			new SimpleTooltip.Builder(this)
			.anchorView(findViewById(R.id.imageRight))
            .text("Scroll to Top!")
            .gravity(Gravity.BOTTOM)
            .dismissOnOutsideTouch(true)
            .dismissOnInsideTouch(false)
			.modal(true)
			.typeface(FontUtils.getTypeface(this, 16))
            .backgroundColor(getResources().getColor(R.color.ab_workout_pink))
            .arrowColor(getResources().getColor(R.color.ab_workout_pink))
            .textColor(getResources().getColor(R.color.white))
            .build()
            .show();

			// The counter is incremented only after show, so it counts actual displays.
			AppPrefs.getInstance(this).increaseShowCount(className);
		}
	}

	private void setupListeners() {
		setClickListeners();
	}
	
	private void setClickListeners() {
		
		challengesButton.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Debounce: a tap within 1000 ms of the last accepted tap is ignored. All four tab
				// listeners read and write the same app.lastClickTime, so a quick double tap
				// cannot start two activities.
				if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000) {
		             return;
		        } else {
		        	 app.lastClickTime = SystemClock.elapsedRealtime();
		        }
				
				Intent intent = new Intent(InforActivity.this, ChallengesActivity.class);
				startActivity( intent );
				// The slide animation applies to this switch. finish() then removes this screen,
				// so tab switches do not stack activities.
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				finish();				
			}
		});
		
		excercisesButton.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000) {
		             return;
		        } else {
		        	 app.lastClickTime = SystemClock.elapsedRealtime();
		        }
				
				Intent intent = new Intent(InforActivity.this, ExcercisesActivity.class);
				startActivity( intent );
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				finish();				
			}
		});
		
		
		alarmButton.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000) {
		             return;
		        } else {
		        	 app.lastClickTime = SystemClock.elapsedRealtime();
		        }
				
				Intent intent = new Intent(InforActivity.this, AlarmActivity.class);
				startActivity( intent );
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				finish();				
			}
		});
		
		moreButton.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000) {
		             return;
		        } else {
		        	 app.lastClickTime = SystemClock.elapsedRealtime();
		        }
				
				Intent intent = new Intent(InforActivity.this, MoreActivity.class);
				startActivity( intent );
				// Unlike the other tabs, this switch keeps the default transition.
				finish();				
			}
		});
	}
	
	private void initWebView() {
		configureWebView();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView() {		

		WebSettings webSettings = webView.getSettings();		
		
        // With the cache disabled, the page is read fresh on each load.
        webView.getSettings().setCacheMode( WebSettings.LOAD_NO_CACHE);				
		// Text zoom comes from an integer resource, so it can differ per resource qualifier.
		webView.getSettings().setTextZoom( getResources().getInteger( R.integer.tuvi_webview_text_zoom ) );
				
		webView.setHapticFeedbackEnabled(false);
		
		webSettings.setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN );
								
		// The page comes from the app's assets folder.
		webView.loadUrl("file:///android_asset/MoreApps/info.html");
		
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageStarted(WebView webView, String url, Bitmap favicon) {				
				super.onPageStarted(webView, url, favicon);
			}
			
			@Override
		    public void onPageFinished(WebView webView, String url) {		    			    			   
		        super.onPageFinished(webView, url);
		    }
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				if ( "http://app30dayall/".equals(url) ) {
					openStorePage("com.example.android.app30dayall");
				}
				else if ( "http://app30dayab/".equals(url) ) {
					openStorePage("com.example.android.app30dayab");
				}
				else if ( "http://app30daypushup/".equals(url) ) {
					openStorePage("com.example.android.app30daypushup");
				}
				else if ( "http://app30daysquat/".equals(url) ) {
					openStorePage("com.example.android.app30daysquat");
				}
				else if ( "http://app30dayarms/".equals(url) ) {
					openStorePage("com.example.android.app30dayarms");
				}
				else if ( "http://app30daybutt/".equals(url) ) {
					openStorePage("com.example.android.app30daybutt");
				}
				else if ( "http://app30dayplank/".equals(url) ) {
					openStorePage("com.example.android.app30dayplank");
				}
				else if ( "http://app30daythigh/".equals(url) ) {
					openStorePage("com.example.android.app30daythigh");
				}
				else if ( "http://app30daycardio/".equals(url) ) {
					openStorePage("com.example.android.app30daycardio");
				}
				else if ( "http://app30dayleg/".equals(url) ) {
					openStorePage("com.example.android.app30dayleg");
				}
				else if ( "http://app30dayback/".equals(url) ) {
					openStorePage("com.example.android.app30dayback");
				}
				else if ( "http://app30daychest/".equals(url) ) {
					openStorePage("com.example.android.app30daychest");
				}
				else if ( "http://app30dayburpee/".equals(url) ) {
					openStorePage("com.example.android.app30dayburpee");
				}
				else if ( "http://app30daybeachbody/".equals(url) ) {
					openStorePage("com.example.android.app30daybeachbody");
				}
				else if ( "http://app30daycrunch/".equals(url) ) {
					openStorePage("com.example.android.app30daycrunch");
				}
				else if ( "http://app30daytricepdip/".equals(url) ) {
					openStorePage("com.example.android.app30daytricepdip");
				}
				else if ( "http://app30daysitup/".equals(url) ) {
					openStorePage("com.example.android.app30daysitup");
				}
				else if ( "http://app30daywallsit/".equals(url) ) {
					openStorePage("com.example.android.app30daywallsit");
				}
				else if ( "http://app30daylunge/".equals(url) ) {
					openStorePage("com.example.android.app30daylunge");
				}
				else if ( "http://app30daylittleblackdress/".equals(url) ) {
					openStorePage("com.example.android.app30daylittleblackdress");
				}
				else {
					
					// Any other URL returns false, which lets the WebView load it itself.
					return false;
				}
				
				return true;
			}
									            
        }); 		
	}
	
	private void applyTitleStyle() {
		FontUtils.setTypeface( this, 17, 
				titleLabel
		);
	}	
	
	@Override
	public void onBackPressed() {
		// Back shows a confirmation dialog instead of closing the screen at once.
		showCloseConfirmDialog();
	}

	@Override
	protected void onRightClick() {
		// Animates the WebView's scrollY property from its current offset to 0 over 400 ms.
		// ObjectAnimator applies each frame through the view's setScrollY, which gives a smooth
		// scroll to the top.
		ObjectAnimator animation = ObjectAnimator.ofInt(webView, "scrollY", webView.getScrollY(), 0);
		animation.setDuration(400);
		animation.start();
	}

 		protected void openStorePage(String packageId) {
 			
 			try {
 				// Check if Google Play is installed.
 				Intent intentDetailsApp = new Intent (Intent.ACTION_VIEW);
 				// The market: scheme is tried first and is handled only by an installed store app;
 				// when none is present, startActivity throws ActivityNotFoundException.
 				intentDetailsApp.setData( Uri.parse( "market://details?id=" + packageId ) ); 
 				
 				startActivity( intentDetailsApp ); 
 			}
 			catch (ActivityNotFoundException anfe) {
 				// The fallback opens the same package's store web page in whatever app handles
 				// https links.
 				startActivity(new Intent (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));
 			}
 			
 		}
	
}
