/*
 * Runs the challenges tab: a list of challenge levels plus a promo row, a tab bar leading to the
 * other screens, a progress chart dialog, and in-app purchase of a pro item that unlocks gated
 * levels. onCreate binds the views, fills the list and starts billing setup; only when setup
 * succeeds is a broadcast receiver registered for purchase updates. A purchase goes from the
 * remove-ads dialog through purchaseProduct and onActivityResult to purchaseListener, and a
 * restore goes through restoreListener; both verify the payload and, on success, save the
 * purchased flag and rebuild the list. The billing helper is shared state that onDestroy disposes
 * and nulls, and the listeners check for that before acting.
 */
package vn.net.zalnenor.base.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.vacify.android.app30dayplank.R;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.ChartPalette;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.purchase.BillingHelper;
import vn.net.zalnenor.base.utility.purchase.BillingResult;
import vn.net.zalnenor.base.utility.purchase.IabBroadcastReceiver;
import vn.net.zalnenor.base.utility.purchase.Inventory;
import vn.net.zalnenor.base.utility.purchase.Purchase;
import vn.net.zalnenor.base.utility.purchase.PurchaseException;
import vn.net.zalnenor.base.view.ImageView1242_464;
import vn.net.zalnenor.base.view.YAxisNumberFormatter;

/**
 * Implements the chart selection listener and the purchase broadcast listener, so the activity
 * itself is passed as both.
 */
public class ChallengesActivity extends BaseActivity implements OnChartValueSelectedListener, IabBroadcastReceiver.Listener {

    /**
     * The simple class name doubles as the preference key that counts how often the chart tooltip
     * was shown.
     */
    final String tag = this.getClass().getSimpleName();

    @Bind(R.id.btnChallenges)
    ImageView challengesButton;

    @Bind(R.id.btnExcercises)
    ImageView excercisesButton;

    @Bind(R.id.btnAlarm)
    ImageView alarmButton;

    @Bind(R.id.btnInfor)
    ImageView inforButton;

    @Bind(R.id.btnMore)
    ImageView moreButton;

    @Bind(R.id.lblTitle)
    TextView titleLabel;

    @Bind(R.id.listView)
    ListView listView;

    /**
     * Rows in display order, read by position in the click handler; index 3 is the promo row that
     * the adapter lays out differently.
     */
    List<Challenge> challenges;

    /**
     * Assigned each time the chart dialog is built, and populateChart draws into it.
     */
    protected BarChart chart;

    /**
     * A non-cancelable spinner shown during a purchase and dismissed by the purchase and restore
     * listeners.
     */
    private Dialog progressDialog;

    /**
     * Loaded in onRightClick before populateChart, which uses it for value labels; it stays null
     * until the chart is first opened.
     */
    private Typeface typeface;

    /**
     * Stays null when billing setup fails, so onDestroy unregisters it only when it is set.
     */
    IabBroadcastReceiver billingReceiver;

    BillingHelper billingHelper;

    /**
     * Set from the restore result; the list click checks the flag saved in AppPrefs, not this
     * field.
     */
    boolean purchased = false;

    /**
     * Static and filled from resources in onCreate; it is the product id used to launch the
     * purchase and to find it in the inventory.
     */
    static String itemId;
    /**
     * Sent with each purchase and compared against returned purchases by verifyDeveloperPayload.
     */
    static String developerPayload;

    /**
     * X-axis labels for the chart bars, one per level.
     */
    protected String[] labels = new String[]{"1", "2", "3"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenges);

        // Binding must come first, because every setup call below reads the bound views.
        ButterKnife.bind(this);

        setupHeader();
        // Fills challenges and attaches the adapter; the item click handler later reads challenges
        // by position.
        loadChallenges();
        setupListView();
        styleTitle();

        // These must be set before any purchase or restore runs, since both listeners compare
        // against them.
        itemId = getString(R.string.item_id);
        developerPayload = getString(R.string.play_load);

        billingHelper = new BillingHelper(this, getString(R.string.public_key));
        billingHelper.enableDebugLogging(false);

        // Setup completes later through this callback, and the receiver is registered only on
        // success.
        billingHelper.startSetup(new BillingHelper.SetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult billingResult) {
                if (!billingResult.isSuccess()) {
                    showMessage(getString(R.string.app_name), "Problem setting up in-app billing: " + billingResult);
                    return;
                }

                // onDestroy may already have disposed and nulled the helper before this callback
                // runs; in that case no receiver is registered.
                if (billingHelper != null) {
                    billingReceiver = new IabBroadcastReceiver(ChallengesActivity.this);
                    IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    registerReceiver(billingReceiver, broadcastFilter);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The inherited loadBannerAd runs on every resume, not only on creation.
        loadBannerAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only if setup succeeded, and unregistering a receiver that was never
        // registered throws.
        if (billingReceiver != null) {
            unregisterReceiver(billingReceiver);
        }
        if (billingHelper != null) {
            // Nulling the helper after dispose makes the billing listeners and onActivityResult
            // return early once the screen is gone.
            billingHelper.dispose();
            billingHelper = null;
        }
    }

    private void setupHeader() {
        // The inherited header setup gets a title made by formatting the tittle string after "30
        // DAY ", plus the chart icon.
        setupHeader(0, String.format("30 DAY %s", getResources().getString(R.string.tittle)), R.drawable.chart_icon);
        challengesButton.setImageResource(R.drawable.tab1_1);

        // The progress dialog is built once here and reused by every purchaseProduct call.
        setupProgressDialog();

        showProgressTooltip();
    }

    // The chart tooltip is shown only on the first two visits of this screen.
    private void showProgressTooltip() {
        // Example: a count of 0 shows the tooltip and stores 1, a count of 1 shows it and stores
        // 2, and from 2 on it is skipped.
        if (2 > AppPrefs.getInstance(this).getShowCount(tag)) {
            SimpleTooltip.Builder builder = new SimpleTooltip.Builder(this);
            SimpleTooltip tooltip = builder
                    .anchorView(findViewById(R.id.imageRight))
                    .text("View the chart progress of all levels!")
                    .gravity(Gravity.BOTTOM)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(false)
                    .modal(true)
                    .typeface(FontUtils.getTypeface(this, 16))
                    .backgroundColor(getResources().getColor(R.color.ab_workout_pink))
                    .arrowColor(getResources().getColor(R.color.ab_workout_pink))
                    .textColor(getResources().getColor(R.color.white))
                    .build();
            tooltip.show();

            // The count is raised only after a show, so each display counts exactly once.
            AppPrefs.getInstance(this).increaseShowCount(tag);
        }
    }

    private void setupProgressDialog() {
        progressDialog = new Dialog(this, R.style.FullHeightDialog);
        // Neither back nor outside taps close it; only the purchase code dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
        });

        progressDialog.setContentView(R.layout.layout_dialog_progress);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        FontUtils.setTypeface(this, 16, (TextView) progressDialog.findViewById(R.id.dialogTxt));
    }

    private void setupListView() {
        setupNavigation();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                Challenge challenge = challenges.get(position);
                // The purchase gate is checked first, so an unpurchased level 5 or 6 gets the
                // upsell dialog. Level 4, the promo row, opens the store, and any other level
                // opens its detail screen.
                if (!AppPrefs.getInstance(ChallengesActivity.this).isPurchased() && (5 == challenge.level || 6 == challenge.level)) {
                    showRemoveAdsDialog();
                } else if (4 == challenge.level) {
                    openPlayStore();
                } else {
                    Intent intent = new Intent(ChallengesActivity.this, ChallengeLevelActivity.class);
                    // Challenge is Serializable, so the whole object travels in the intent under
                    // EXTRA_LEVEL.
                    intent.putExtra("EXTRA_LEVEL", challenge);
                    startActivity(intent);
                }
            }
        });
    }

    // Each tab ignores clicks that come within a second of the previous one.
    private void setupNavigation() {
        excercisesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lastClickTime lives on the app object, so one window is shared by all four tabs.
                // Example: with the last click at 5000 ms, a click at 5600 ms gives 600 < 1000 and
                // is dropped; a click at 6200 ms passes and becomes the new mark.
                if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000) {
                    return;
                }
                app.lastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(ChallengesActivity.this, ExcercisesActivity.class);
                startActivity(intent);
                // Finishing replaces this screen instead of stacking it, so back on the new tab
                // does not return here.
                finish();
            }
        });

        alarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000) {
                    return;
                }
                app.lastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(ChallengesActivity.this, AlarmActivity.class);
                startActivity(intent);
                finish();
            }
        });

        inforButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000) {
                    return;
                }
                app.lastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(ChallengesActivity.this, InforActivity.class);
                startActivity(intent);
                finish();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000) {
                    return;
                }
                app.lastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(ChallengesActivity.this, MoreActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen directly; it always goes through the confirm dialog.
        showCloseConfirmDialog();

    }

    @Override
    protected void onRightClick() {
        // A new dialog and chart are built on each open, so the bars always show counts read fresh
        // from the database.
        final Dialog dialog = new Dialog(ChallengesActivity.this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_chart);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        chart = (BarChart) dialog.findViewById(R.id.chart1);
        // Posted so it runs once the chart is attached; the minimum height becomes one fifth of
        // the display height, e.g. 1920 px gives 384 px.
        chart.post(new Runnable() {
            @Override
            public void run() {
                int height = getWindowManager().getDefaultDisplay().getHeight();
                chart.setMinimumHeight(height / 5);
            }
        });

        chart.setOnChartValueSelectedListener(this);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        // The empty description and no-data texts keep the library's default captions off the
        // chart.
        chart.setDescription("");

        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);

        chart.setOnChartValueSelectedListener(this);
        chart.setDragEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setNoDataText("");
        chart.setNoDataTextDescription("");
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.getLegend().setEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        // MPAndroidChart draws value labels only while fewer entries than this are visible, and
        // three bars stay well below it.
        chart.setMaxVisibleValueCount(30);

        YAxis rightAxis = chart.getAxisRight();
        // The right axis stays but shows no labels; values are read from the left axis.
        rightAxis.setDrawLabels(false);

        // Must be loaded before populateChart, which applies it to the value labels.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro_Regular.ttf");

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setSpaceBetweenLabels(0);

        YAxisNumberFormatter custom = new YAxisNumberFormatter();

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        leftAxis.setTextColor(Color.WHITE);
        // Together with the minimum set below, this fixes the scale at 0 to 30, so a level with 15
        // done days fills half the height.
        leftAxis.setAxisMaxValue(30f);
        leftAxis.setLabelCount(10, false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinValue(0f);

        // Draws three bars, for levels 1 to 3; the 30 is not read.
        populateChart(3, 30);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnClose));
        // The close button is the only way out, since the dialog is non-cancelable.
        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void loadChallenges() {
        // Each call builds a new list and adapter, so a call after a purchase replaces what the
        // list shows.
        challenges = new ArrayList<>();
        challenges.add(new Challenge(1, R.drawable.challenge_1, ""));
        challenges.add(new Challenge(2, R.drawable.challenge_2, ""));
        challenges.add(new Challenge(3, R.drawable.challenge_3, ""));
        // Level 4 is the promo row: it carries text instead of a level image, and the click
        // handler opens the store for it.
        challenges.add(new Challenge(4, R.drawable.star_2, "MORE APPS FROM Brightleaf"));

        listView.setAdapter(new ChallengeAdapter(this, challenges));
    }

    private void styleTitle() {
        FontUtils.setTypeface(this, 17, titleLabel);
    }

    /**
     * Labels bar values: 0 gives no label, so empty levels show nothing; 1 gives "1 day"; any
     * other value gives "N days".
     */
    class DayFormatter implements ValueFormatter {

        private DecimalFormat format;

        public DayFormatter() {
            // Groups thousands and drops decimals, so 1234 becomes "1,234", with a separator that
            // depends on the locale.
            format = new DecimalFormat("###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {

            if (0 == value) {
                return "";
            } else if (1 == value) {
                return format.format(value) + " day";
            }

            return format.format(value) + " days";
        }
    }

    public class ChallengeAdapter extends ArrayAdapter<Challenge> {

        private List<Challenge> items;
        private Context context;

        public ChallengeAdapter(Context context, List<Challenge> items) {
            // Resource id 0 is passed because getView inflates its own layouts.
            super(context, 0, items);
            this.items = items;
            this.context = context;
        }

        @Override
        public int getViewTypeCount() {
            // Two types, level rows and the promo row, so ListView hands a recycled row only to a
            // position of the same kind.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: positions 0, 1 and 2 give type 0, and position 3 gives type 1.
            return 3 != position ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Get the data item for this position
            Challenge challenge = getItem(position);
            // Check if an existing view is being reused, otherwise inflate the view

            if (convertView == null) {

                // The layout depends only on position, with 3 being the promo row; the view types
                // keep each layout for its own rows. A level row's image is set on every bind,
                // the one promo row's text on its first.
                if (3 != position) {

                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_challenge_vacify, parent, false);

                } else {

                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_challenge_more, parent, false);

                    TextView textView = (TextView) convertView.findViewById(R.id.txtName);
                    textView.setText(challenge.text);

                    FontUtils.setTypeface(context, 17, textView);
                }
            }
            // Runs for new and recycled level rows alike, so a reused row shows the image for its
            // new position.
            if (3 != position) {
                ImageView1242_464 imageView = (ImageView1242_464) convertView.findViewById(R.id.llMain);
                imageView.setImageResource(challenge.imageRes);
            }

            return convertView;
        }
    }

    /**
     * Serializable so it can be put into an intent extra for the level screen.
     */
    public static class Challenge implements Serializable {
        public int level;
        public int imageRes;
        /**
         * Empty for level rows; only the promo row displays it.
         */
        public String text;

        public Challenge(int level, int imageRes, String text) {
            this.level = level;
            this.imageRes = imageRes;
            this.text = text;
        }
    }

    /**
     * Bar i shows the done-day count for level i+1. The range argument is not used, so the axis
     * limit is what bounds the bars.
     */
    private void populateChart(int count, float range) {

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            // The modulo makes the labels wrap, so a count of 4 would label the fourth bar "1".
            xVals.add(labels[i % labels.length]);
        }

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        for (int i = 0; i < count; i++) {
            // Levels start at 1 and bar indexes at 0, so bar 0 holds level 1's count.
            float val = DbQueries.countDoneDayLevels(i+1);
            yVals1.add(new BarEntry(val, i));
        }

        BarDataSet set1;

        set1 = new BarDataSet(yVals1, "DataSet");
        // Half of each bar's slot is left as empty space.
        set1.setBarSpacePercent(50f);
        // Colors are applied to the bars in order from the palette.
        set1.setColors(ChartPalette.levelColors);

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(typeface);
        data.setValueFormatter(new DayFormatter());

        chart.setData(data);
    }

    /**
     * Selection is enabled on the chart but needs no handling here; the interface requires both
     * methods.
     */
    @Override
    @SuppressLint("NewApi")
    public void onValueSelected(Entry entry, int i, Highlight highlight) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Offers purchase, restore or close; back and outside taps cannot dismiss the dialog.
     */
    protected void showRemoveAdsDialog() {
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_remove_ads);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogTitle));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogExplain));
        ((TextView) dialog.findViewById(R.id.dialogExplain)).setText("The advanced level is not available on Free version. Do you want to buy PRO VERSION to remove advertising, popup and get the full functions?");
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnPurchase));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnRestorePurchase));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnClose));
        dialog.findViewById(R.id.dialogBtnPurchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase starts before this dialog closes, and the progress dialog then
                // covers the screen until a listener dismisses it.
                purchaseProduct();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialogBtnRestorePurchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only one async billing operation may run at a time. A concurrent one throws
                    // PurchaseException, which is reported here.
                    billingHelper.queryInventoryAsync(restoreListener);
                } catch (PurchaseException e) {
                    showMessage(getString(R.string.app_name), "Error querying inventory. Another async operation in progress.");
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    BillingHelper.InventoryListener restoreListener = new BillingHelper.InventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory i) {
            // The screen was destroyed while the query ran, so there is nothing to update.
            if (billingHelper == null) {
                return;
            }

            if (result.isFailure()) {
                showMessage("Restore Purchase", "Restore the purchase info fail");
            } else {

                Purchase removeAdsPurcharse = i.getPurchase(itemId);
                // A purchase counts only if one exists for itemId and carries the expected
                // payload; if none exists the result is false and the saved flag is left as it
                // was.
                purchased = (removeAdsPurcharse != null &&
                        verifyDeveloperPayload(removeAdsPurcharse));

                if (purchased) {
                    // Only a verified purchase writes the saved flag; a failed restore never
                    // clears it.
                    AppPrefs.getInstance(ChallengesActivity.this).setPurchased();
                    showMessage("Restore Purchase", "Restore the purchase info successfully");
                    loadChallenges();
                }

                progressDialog.dismiss();
            }
        }

    };

    public void purchaseProduct() {
        // Shown before launching; the catch below and each end of purchaseListener dismiss it.
        progressDialog.show();
        String payload = developerPayload;
        try {
            // 10001 is the request code that comes back to onActivityResult, which passes it to
            // the helper.
            billingHelper.launchPurchaseFlow(this, itemId, 10001,
                    purchaseListener, payload);
        } catch (PurchaseException e) {
            showMessage(getString(R.string.app_name), "Error launching purchase flow. Another async operation in progress.");
            progressDialog.dismiss();
        }
    }

    BillingHelper.PurchaseFinishedListener purchaseListener = new BillingHelper.PurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            // The screen was destroyed mid-flow, so there is nothing to update.
            if (billingHelper == null) return;

            if (result.isFailure()) {
                showMessage("Purchase", "Purchase fail. " + result);
                progressDialog.dismiss();
                return;
            }
            // Rejects any purchase whose payload differs from the one that was sent.
            if (!verifyDeveloperPayload(purchase)) {
                showMessage(getString(R.string.app_name), "Error purchasing. Authenticity verification failed.");
                progressDialog.dismiss();
                return;
            }

            // Only the configured item unlocks; the saved flag is then what the list click checks
            // for levels 5 and 6.
            if (purchase.getSku().equals(itemId)) {
                showInfoDialog("Purchase", "Purchase successfully!");
                AppPrefs.getInstance(ChallengesActivity.this).setPurchased();
                progressDialog.dismiss();
                loadChallenges();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Once onDestroy has nulled the helper, results are dropped here without reaching super
        // either.
        if (billingHelper == null) return;

        // The helper reports whether it consumed the result, and results it does not consume go to
        // the default handling.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A thin alias, so billing errors and info messages share one dialog.
     */
    void showMessage(String title, String message) {
        showInfoDialog(title, message);
    }

    @Override
    void showInfoDialog(String title, String message) {
        // Unlike the other dialogs this one stays cancelable by back; only outside taps are
        // blocked.
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_dialog_title_content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(title) ;
        ((TextView) dialog.findViewById(R.id.dialogContent)).setText(message);
        ((TextView) dialog.findViewById(R.id.dialogBtnClose)).setText("OK");
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogTitle));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogContent));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnClose));
        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBroadcast() {
        // Called through IabBroadcastReceiver.Listener for the receiver registered after setup; it
        // re-reads the inventory so purchase changes reach restoreListener, with the same busy
        // handling as the restore button.
        try {
            billingHelper.queryInventoryAsync(restoreListener);
        } catch (PurchaseException e) {
            showMessage(getString(R.string.app_name), "Error querying inventory. Another async operation in progress.");
        }
    }

    boolean verifyDeveloperPayload(Purchase p) {
        // Calling equals on the stored payload means a purchase with a null payload gives false
        // rather than an exception.
        return developerPayload.equals(p.getDeveloperPayload());
    }
}
