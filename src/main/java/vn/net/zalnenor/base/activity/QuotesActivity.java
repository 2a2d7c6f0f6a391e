/*
 * Shows one random quote from the database with its tags. The user can mail it, post it to
 * Facebook or Twitter, text it, copy it or replace it with another. onCreate binds the views and
 * loads a quote, then fills the header, tag and content views before wiring the listeners, because
 * the fill steps read the quote field. That field is the shared state: every share handler reads
 * it when tapped, and onRightClick and horizontal swipes replace it and redraw. Both touch
 * listeners store the down point in touchDownX and touchDownY and pass the up point to onSwipe,
 * which turns the movement into a direction code.
 */
package vn.net.zalnenor.base.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.vacify.android.app30dayplank.R;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Quotes;
import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.AppSettings;
import vn.net.zalnenor.base.utility.EmailSender;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.text.QuoteFormatter;
import vn.net.zalnenor.base.view.SquareImageView;

public class QuotesActivity extends BaseActivity {

    @Bind(R.id.txtContent)
    TextView contentText;
    @Bind(R.id.lblTitle)
    TextView titleLabel;
    @Bind(R.id.txtTag)
    TextView tagText;
    @Bind(R.id.btnMail)
    SquareImageView mailButton;
    @Bind(R.id.btnFacebook)
    SquareImageView facebookButton;
    @Bind(R.id.btnTwiter)
    SquareImageView twitterButton;
    @Bind(R.id.btnSms)
    SquareImageView smsButton;
    @Bind(R.id.btnCopy)
    SquareImageView copyButton;
    @Bind(R.id.scrollViewMain)
    ScrollView scrollView;
    @Bind(R.id.layoutQuotes)
    RelativeLayout quotesLayout;

    /**
     * Replaced on each refresh; the share handlers read quote.content when tapped, so they act on
     * the quote on screen at that moment.
     */
    Quotes quote;

    /**
     * Written by whichever touch listener sees ACTION_DOWN and read back at ACTION_UP and in
     * onSwipe; getX and getY give coordinates relative to the view that got the event.
     */
    protected float touchDownX;
    protected float touchDownY;

    /**
     * Holds the direction code from the last onSwipe, or 0 when the movement stayed within the
     * threshold.
     */
    int swipeDirection = 0;

    @SuppressWarnings("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quotes);

        ButterKnife.bind(this);

        // loadQuote has to run before updateViews, which reads quote.tags and quote.content.
        loadQuote();
        setupHeader();
        updateViews();
        setupListeners();

        applyFonts();

        loadBannerAd();
    }

    private void setupHeader() {
        setupHeader(R.drawable.btn_back, "HEALTH'S QUOTES", R.drawable.btn_reset_level);
    }

    private void updateViews() {
        updateTag();
        updateContent();
    }

    private void updateContent() {
        // The formatter receives the current settings; if formatting throws for any reason, the
        // raw content is shown instead, and a null content then shows as the text "null" through
        // String.format.
        try {
            contentText.setText(QuoteFormatter.format(quote.content, AppSettings.getInstance(this).getSetting()));
        } catch (Exception e) {
            String text = String.format("%s", quote.content);
            contentText.setText(text);
        }
    }

    private void updateTag() {
        tagText.setText(quote.tags);
    }

    private void setupListeners() {
        mailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new EmailSender for this activity and passes it the app name
                // with the quote text shown now.
                new EmailSender(QuotesActivity.this).sendEmail(getString(R.string.app_name), quote.content, null);
            }
        });


        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EmailSender(QuotesActivity.this).shareFacebook(getString(R.string.app_name), quote.content);
            }
        });


        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EmailSender(QuotesActivity.this).shareTwitter(getString(R.string.app_name), quote.content);
            }
        });

        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EmailSender(QuotesActivity.this).sendSms(quote.content);
            }
        });


        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(getString(R.string.app_name), quote.content);
            }
        });

        // Consumes every event on the quote layout by returning true; a cancel returns at once, so
        // no swipe is judged from it.
        quotesLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Masking strips the pointer index bits, so only the plain action is matched;
                // secondary-pointer downs and ups match no case and go straight on to the return.
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        touchDownX = motionEvent.getX();
                        touchDownY = motionEvent.getY();

                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();

                        // Example: down at (100, 300) and up at (20, 310) give relativeX -80 and
                        // relativeY 10, which onSwipe reads as a leftward move if 80 exceeds its
                        // threshold.
                        onSwipe(x, x - touchDownX, y, y - touchDownY);

                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        return true;
                    }
                }

                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                return true;
            }
        });


        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    // Same down/up tracking as on the quote layout, writing the same shared
                    // fields, so a swipe over the text also changes the quote.
                    case MotionEvent.ACTION_DOWN: {
                        touchDownX = motionEvent.getX();
                        touchDownY = motionEvent.getY();

                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();

                        onSwipe(x, x - touchDownX, y, y - touchDownY);

                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        return true;
                    }
                }

                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The events go on to the scroll view, so a long quote still scrolls.
                return false;
            }
        });
    }

    private void loadQuote() {
        quote = DbQueries.getRandomQuote();
    }

    private void applyFonts() {
        FontUtils.setTypeface(this, 17, (TextView) findViewById(R.id.lblTitle));
        FontUtils.setTypeface(this, 16, (TextView) findViewById(R.id.txtTag));
        FontUtils.setTypeface(this, 16, (TextView) findViewById(R.id.txtContent));
    }


    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - app.lastRefreshTime >= 1000) {
            // The stamp is kept on app; elapsedRealtime keeps counting in deep sleep and ignores
            // wall-clock changes. Example: with a last stamp of 5000 ms, a tap at 5800 gives 800
            // and is ignored, while a tap at 6000 gives 1000 and loads a new quote.
            app.lastRefreshTime = SystemClock.elapsedRealtime();
            quote = DbQueries.getRandomQuote();
            setupHeader();
            updateViews();
        }
    }

    private void copyToClipboard(String name, String text) {
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        // The app name becomes the clip's label, with the quote as its plain-text content.
        ClipData clip = ClipData.newPlainText(name, text);
        clipboard.setPrimaryClip(clip);
        showToast("Copied");
    }


    /**
     * The tag row starts pinned to the parent bottom with the ad hidden; it is unpinned only when
     * the ad listener's onAdLoaded reports a load.
     */
    @Override
    protected void loadBannerAd() {

        final LinearLayout llTag = (LinearLayout) findViewById(R.id.llTags);
        LinearLayout layadDisplay = (LinearLayout) findViewById(R.id.layadDisplay);
        final FrameLayout layad = (FrameLayout) findViewById(R.id.layad);
        layad.setVisibility(View.GONE);
        final RelativeLayout.LayoutParams paramsllTag = (RelativeLayout.LayoutParams) llTag.getLayoutParams();
        paramsllTag.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llTag.setLayoutParams(paramsllTag);
        // A purchased user skips both the listener and the banner request, so the ad frame stays
        // gone and the tag row stays pinned to the bottom.
        if (!AppPrefs.getInstance(this).isPurchased()) {
            app.getAdView().setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    layad.setVisibility(View.VISIBLE);
                    // An anchor of 0 removes the ALIGN_PARENT_BOTTOM rule, so the tag row sits
                    // where its other rules place it once the ad shows.
                    paramsllTag.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    // Setting the same params object again makes the view request a layout with
                    // the changed rule; mutating the object alone does not.
                    llTag.setLayoutParams(paramsllTag);
                }


                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failure after an earlier load puts the frame and the tag row back into
                    // their starting state.
                    layad.setVisibility(View.GONE);
                    paramsllTag.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    llTag.setLayoutParams(paramsllTag);

                }
            });
            // The listener is set first so this banner load's callbacks reach this screen;
            // setAdListener on the shared ad view replaces any listener set before.
            app.showBannerAd(layadDisplay);

        }
    }

    // Direction codes: 1 left, 2 right, 4 up, 8 down; horizontal swipes load a new quote
    private boolean onSwipe(float x, float relativeX, float y, float relativeY) {
        // Reset first, so a movement below the threshold leaves 0.
        this.swipeDirection = 0;
        boolean vertical = true;
        boolean positive = false;
        // The threshold is a distance of the minimum fling velocity's figure in dp, scaled to the
        // screen's density.
        int switchLimit = ViewConfiguration.get(this).getScaledMinimumFlingVelocity();

        // Only a move past the threshold on either axis counts. Equal distances count as vertical,
        // and positive means toward smaller coordinates, that is up or left. Example with a
        // threshold of 150: relativeX -200 and relativeY 40 is horizontal with x < touchDownX, so
        // the code is 1 and a new quote loads. relativeX 30 and relativeY 180 is vertical with y
        // below the start point, so the code is 8.
        if ((Math.abs(relativeX) > switchLimit) || (Math.abs(relativeY) > switchLimit)) {
            vertical = Math.abs(relativeY) >= Math.abs(relativeX);
            if (vertical) {
                positive = y < this.touchDownY;
            } else {
                positive = x < this.touchDownX;
            }
            if (vertical) {
                if (positive) {
                    this.swipeDirection = 4;
                } else {
                    this.swipeDirection = 8;
                }
            } else {
                if (positive) {
                    this.swipeDirection = 1;
                } else {
                    this.swipeDirection = 2;
                }
                // Only horizontal swipes reload; vertical swipes set a code and leave the quote as
                // it is.
                quote = DbQueries.getRandomQuote();
                setupHeader();
                updateViews();
            }
        }

        return true;
    }


}
