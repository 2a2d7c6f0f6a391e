/*
 * Shows one food taken from the launching intent: a full-size image from the app's assets, and an
 * HTML page in a WebView built from the food's text fields. onCreate binds the views and reads the
 * food first, because both showFoodDetails and setupContent read its fields. The page is loaded
 * from a string with the assets folder as its base URL.
 */
package vn.net.zalnenor.base.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vacify.android.app30dayplank.R;

import vn.net.zalnenor.base.dbmanager.model.Foods;
import vn.net.zalnenor.base.utility.FontUtils;

public class FoodsDetailActivity extends BaseActivity {
	//Controls
	@Bind(R.id.lblTitle)
	TextView lblTitle;
	@Bind(R.id.webView)
	WebView mWebView;
	@Bind(R.id.imgThum)
	ImageView imgThum;
	//Data
	String htmlContent;
	Foods food;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_detail);
		ButterKnife.bind(this);

		loadFoodFromIntent();
		
		showFoodDetails();
		
		setupContent();
		doNothing();
		setupTitle();
	}
	@Override
	protected void onResume() {
		super.onResume();
		loadBannerAd();
	}
	private void showFoodDetails() {
		setupHeader(R.drawable.btn_back, "FOOD DETAILS", 0);
		
		// Alpha 1 out of 255 makes the WebView background almost fully transparent, so the layout
		// behind it shows through.
		mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
		
		ImageLoader.getInstance().displayImage(String.format("assets://food_images_full/food%d.jpg", food.id), imgThum);
	}

	private void loadFoodFromIntent() {
		// food stays null when the intent carries no extras.
		if (getIntent().getExtras() != null) {
			food = (Foods) getIntent().getSerializableExtra("EXTRA_FOOD");
		}
	}
	private void doNothing() {
	}
	
	private void setupContent() {
		configureWebView();
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView() {
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The text zoom comes from an integer resource, so it can differ by resource qualifier.
		mWebView.getSettings().setTextZoom(getResources().getInteger(R.integer.tuvi_webview_text_zoom));
		mWebView.setHapticFeedbackEnabled(false);
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Ingredients and instructions are each one string with ;;; between items. Each separator
		// becomes a line break plus a bullet, so "eggs;;;milk" renders as ・eggs and then ・milk on
		// the next line.
		htmlContent = String
				.format("<p align=\"center\" style=\"color:#ffffff\">%s</p><p style=\"color:#72b542\">Description:</p> %s</br></br>" +
						"・Serves: %s</br>" +
						"・Prep time: %s</br>" +
						"・Cook time: %s</br>" +
						"・Total time: %s</br>"
						+ "<p style=\"color:#72b542\">Ingredients:</p>"
						+ "・%s</br>"
						+ "<p style=\"color:#72b542\">Instructions:</p>"
						+ "・%s</br>",
						food.name,
						food.description,
						food.serves,
						food.prepTime,
						food.cookTime,
						food.totalTime,
						food.ingredients.replace(";;;", "</br>・"),
						food.instructions.replace(";;;", "</br>・"));

		mWebView.loadDataWithBaseURL(
				"file:///android_asset/",
				String.format(
						"%s%s%s",
						"<html><head>"
								+ "<style type=\"text/css\">"
								+ "@font-face{font-family:MyFont;src:url(\"file:///android_asset/fonts/UTMPenumbra.ttf\");}"
								+ "@font-face{font-family:MyFontBold;src:url(\"file:///android_asset/fonts/UTMPenumbra.ttf\");}"
								+ "*{-webkit-user-select:none}"
								+ "body{font-family:MyFont;text-align:justify;padding:3px 5px;color:#c3c3c3;} "
								+ "b{font-family:MyFontBold;}"
								+ "</style></head><body>",
						htmlContent,
						"</body></html>"), "text/html", "UTF-8", null);
		// The client is set after loadDataWithBaseURL. Its started and finished callbacks only
		// call the superclass.
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

			}

			// Keep the view on the generated content; links are not followed
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return true;
			}
		});
	}
	
	private void setupTitle() {
		FontUtils.setTypeface(this, 17, lblTitle);
	}
}
