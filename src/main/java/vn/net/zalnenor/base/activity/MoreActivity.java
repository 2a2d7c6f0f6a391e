/*
 * Shows a two-section pinned list of extra features and options, plus tab buttons that switch to
 * sibling screens, and runs the in-app purchase that removes ads. onCreate binds views, builds the
 * progress dialog, list and click handlers, then starts billing setup; on success a receiver is
 * registered so purchase-change broadcasts re-query the inventory. Purchase and restore results
 * are checked against the developer payload, stored through AppPrefs, and shown by installing a
 * fresh adapter whose getView hides the Remove Ads row once the purchase flag is set. onDestroy
 * unregisters the receiver and nulls billingHelper, which the setup, restore and purchase
 * listeners check before acting.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.EmailSender;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.purchase.BillingHelper;
import vn.net.zalnenor.base.utility.purchase.BillingResult;
import vn.net.zalnenor.base.utility.purchase.IabBroadcastReceiver;
import vn.net.zalnenor.base.utility.purchase.Inventory;
import vn.net.zalnenor.base.utility.purchase.Purchase;
import vn.net.zalnenor.base.utility.purchase.PurchaseException;
import vn.net.zalnenor.base.view.PinnedSectionListView;

public class MoreActivity extends BaseActivity implements IabBroadcastReceiver.Listener {
    /**
     * SKU of the ads-removal product, read from resources in onCreate; it is static so the
     * listeners and verifyPurchase share one value.
     */
    static String itemId;

    /**
     * Expected developer payload, also read in onCreate; it is sent with each purchase and
     * compared by verifyPurchase.
     */
    static String payload;

    @Bind(R.id.lblTitle)
    TextView titleView;
    @Bind(R.id.listView)
    PinnedSectionListView listView;

    @Bind(R.id.btnChallenges)
    ImageView challengesButton;
    @Bind(R.id.btnExcercises)
    ImageView exercisesButton;
    @Bind(R.id.btnAlarm)
    ImageView alarmButton;
    @Bind(R.id.btnInfor)
    ImageView inforButton;
    @Bind(R.id.btnMore)
    ImageView moreButton;

    /**
     * Items per section: row i of this array belongs under sectionTitles[i], so both arrays must
     * keep the same length. The adapter adds these same instances on each rebuild, and
     * setupItemClicks maps list positions to actions by their order here.
     */
    private static final MoreItem[][] menuItems = {
            {
                    new MoreItem(MoreAdapter.TYPE_ITEM, "Best Recipes for fitness", R.drawable._0_more_0, true),
                    new MoreItem(MoreAdapter.TYPE_ITEM, "Weight chart", R.drawable._0_more_1, true),
                    new MoreItem(MoreAdapter.TYPE_ITEM, "Your photos", R.drawable._0_more_2, true),
                    new MoreItem(MoreAdapter.TYPE_ITEM, "Calculate Your BMI", R.drawable._0_more_3, true),
                    new MoreItem(MoreAdapter.TYPE_ITEM, "Health's Quotes", R.drawable._0_more_4, true),
                    new MoreItem(MoreAdapter.TYPE_ITEM, "Biorhythm Charts", R.drawable._0_more_5, true),
                    new MoreItem(MoreAdapter.TYPE_ITEM, "WHY ADVERTISING APPEAR?", R.drawable._icon_why_ads, true),
            },
            {
                    new MoreItem(MoreAdapter.TYPE_ITEM, "Remove Ads", R.drawable._icon_remove_ads, true),
                    new MoreItem(MoreAdapter.TYPE_ITEM, "Your Suggestion", R.drawable._1_more_3, true),
                    new MoreItem(MoreAdapter.TYPE_ITEM, "Rating this App", R.drawable._1_more_5, true),
                    new MoreItem(MoreAdapter.TYPE_ITEM, "Share this App", R.drawable._1_more_6, true),
                    new MoreItem(MoreAdapter.TYPE_ITEM, "About Us", R.drawable._0_more_4, true)
            },
    };

    /**
     * Section header texts; the adapter inserts one header row before each section's items.
     */
    private static final String[] sectionTitles = {"MORE INFO", "MORE OPTIONS"};

    /**
     * Built once by createProgressDialog during onCreate, shown while a purchase runs and
     * dismissed by the billing listeners.
     */
    private Dialog progressDialog;
    Intent intent;
    BillingHelper billingHelper;
    /**
     * Set by the restore listener when the inventory holds a verified purchase of itemId.
     */
    boolean adsRemoved = false;
    /**
     * Stays null if billing setup fails or has not finished, which onDestroy checks before
     * unregistering.
     */
    IabBroadcastReceiver receiver;

    /**
     * Handles inventory queries started by the Restore button or by a purchases-updated broadcast.
     */
    BillingHelper.InventoryListener restoreListener = new BillingHelper.InventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {

            // billingHelper is nulled in onDestroy, so a result arriving after that is ignored.
            if (billingHelper == null) return;


            if (result.isFailure()) {
                showDialog("Restore Purchase", "Restore the purchase info fail");
            } else {
                Purchase purchase = inventory.getPurchase(itemId);
                // A purchase counts only if the inventory has one for itemId and its developer
                // payload matches.
                adsRemoved = (purchase != null && verifyPurchase(purchase));

                if (adsRemoved) {
                    AppPrefs.getInstance(MoreActivity.this).setPurchased();
                    showDialog("Restore Purchase", "Restore the purchase info successfully");
                    // A new adapter makes getView re-read the purchase flag, so the Remove Ads row
                    // is hidden at once.
                    listView.setAdapter(new MoreAdapter(MoreActivity.this, android.R.layout.simple_list_item_1));
                }
                progressDialog.dismiss();
            }
        }
    };

    /**
     * Completes launchPurchaseFlow; the failure and verification paths show a message and dismiss
     * the progress dialog.
     */
    BillingHelper.PurchaseFinishedListener purchaseListener = new BillingHelper.PurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase purchase) {
            if (billingHelper == null) return;

            if (result.isFailure()) {
                showDialog("Purchase", "Purchase fail. " + result);
                progressDialog.dismiss();
                return;
            }

            // Rejects a purchase whose developer payload differs from the one sent in
            // launchPurchaseFlow.
            if (!verifyPurchase(purchase)) {
                showDialog(getString(R.string.app_name), "Error purchasing. Authenticity verification failed.");
                progressDialog.dismiss();
                return;
            }

            // Only the ads-removal SKU marks the app as purchased and refreshes the list.
            if (purchase.getSku().equals(itemId)) {
                showInfoDialog("Purchase", "Purchase successfully!");
                AppPrefs.getInstance(MoreActivity.this).setPurchased();
                progressDialog.dismiss();
                listView.setAdapter(new MoreAdapter(MoreActivity.this, android.R.layout.simple_list_item_1));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more);
        ButterKnife.bind(this);

        // These statics must be set before any billing call, since the listeners and
        // verifyPurchase read them.
        itemId = getString(R.string.item_id);
        payload = getString(R.string.play_load);

        // setupHeader also creates progressDialog, so it has to run before billing can report any
        // result.
        setupHeader();
        setupListView();
        setupItemClicks();
        applyTitleStyle();

        // The helper is given the app's public key from resources.
        billingHelper = new BillingHelper(this, getString(R.string.public_key));
        billingHelper.enableDebugLogging(false);

        // Start setup; the listener is called once setup completes.
        billingHelper.startSetup(new BillingHelper.SetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                if (!result.isSuccess()) {
                    showDialog(getString(R.string.app_name), "Problem setting up in-app billing: " + result);
                    return;
                }
                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) return;

                // Registered only after a successful setup; each purchases-updated broadcast calls
                // onBroadcast, which re-queries the inventory.
                receiver = new IabBroadcastReceiver(MoreActivity.this);
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                registerReceiver(receiver, broadcastFilter);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBannerAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver is null when setup failed or had not finished, and the check skips
        // unregistering in that case.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (billingHelper != null) {
            billingHelper.dispose();
            // Nulling the field tells billing callbacks that arrive later to do nothing.
            billingHelper = null;
        }
    }

    /**
     * The dialog ignores back and outside touches, so it stays up until a billing listener or an
     * error path dismisses it.
     */
    private void createProgressDialog() {
        progressDialog = new Dialog(MoreActivity.this, R.style.FullHeightDialog);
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
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView msg = (TextView) progressDialog.findViewById(R.id.dialogTxt);
        FontUtils.setTypeface(this, 16, msg);
    }

    private void setupHeader() {
        setupHeader(0, "MORE OPTIONS", 0);
        moreButton.setImageResource(R.drawable.tab5_1);
        createProgressDialog();
    }

    private void setupItemClicks() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View v, final int position,
                                    final long id) {

                // Headers are rows too, so positions count them: header 0, first-section items
                // 1–7, header 8, second-section items 9–13.
                MoreItem item = (MoreItem) listView.getAdapter().getItem(position);
                if (MoreAdapter.TYPE_SECTION_HEADER == item.type) return;

                // Cases follow that numbering; for example position 9 is "Remove Ads", the first
                // item after the header at 8. Adding or removing an entry in menuItems shifts
                // every later position, so these cases must change with it.
                switch (position) {
                    case 1:
                        openActivity(FoodsActivity.class);
                        break;
                    case 2:
                        openActivity(CanNangActivity.class);
                        break;
                    case 3:
                        openActivity(YourPhotosActivity.class);
                        break;
                    case 4:
                        openActivity(BMIActivity.class);
                        break;
                    case 5:
                        openActivity(QuotesActivity.class);
                        break;
                    case 6:
                        openActivity(NhipSinhHocActivity.class);
                        break;
                    case 7:
                        openActivity(GiaithichQuangcaoActivity.class);
                        break;
                    case 9:
                        showRemoveAdsDialog();
                        break;
                    case 10:
                        EmailSender emailSender = new EmailSender(MoreActivity.this);
                        emailSender.sendEmail(String.format("[Android] [%s] - Suggestion", getResources().getString(R.string.app_name)),
                                "", getString(R.string.mail));
                        break;
                    case 11:
                        rateApp();
                        break;
                    case 12:
                        shareApp();
                        break;
                    case 13:
                        openUrl(getString(R.string.url_home));
                        break;
                    // With the current arrays every non-header position has its own case, so this
                    // runs only if the item lists change.
                    default:
                        showContentDialog();
                        break;
                }
            }
        });
        setupTabButtons();
    }

    private void setupTabButtons() {
        challengesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps within 1000 ms of the last accepted tap, using a time shared
                // through app so rapid taps across buttons start one screen. For example, a tap at
                // 5400 ms after one accepted at 5000 ms is dropped.
                if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000) {
                    return;
                }
                app.lastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(MoreActivity.this, ChallengesActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Finishing here means tab screens replace each other instead of stacking up.
                finish();
            }
        });

        exercisesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - app.lastClickTime < 1000) {
                    return;
                }
                app.lastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(MoreActivity.this, ExcercisesActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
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
                Intent intent = new Intent(MoreActivity.this, AlarmActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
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
                Intent intent = new Intent(MoreActivity.this, InforActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });
    }

    private void setupListView() {
        listView.setFastScrollAlwaysVisible(false);
        listView.setShadowVisible(false);
        // The layout id only satisfies the ArrayAdapter constructor; getView inflates its own row
        // layouts.
        MoreAdapter adapter = new MoreAdapter(MoreActivity.this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
    }

    private void applyTitleStyle() {
        FontUtils.setTypeface(this, 17, titleView);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation through showCloseConfirmDialog instead of closing directly.
        showCloseConfirmDialog();
    }

    @Override
    protected void openPlayStore() {
        String devID = getString(R.string.author);
        // Tries the store app's market scheme first; with no app to handle it, the web search URL
        // is opened instead.
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:" + devID));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // Just incase the user doesn't have the google market app installed
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + devID)));
        }
    }

    protected void rateApp() {
        // Same fallback as openPlayStore, built from this app's package name.
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);
        }
    }

    private void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.content_share));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The chooser lets the user pick any app that accepts plain text.
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    private void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    protected void showContentDialog() {

        // Title and content keep the text from the layout; only fonts and the close button are set
        // here.
        final Dialog dialog = new Dialog(MoreActivity.this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_title_content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView title = (TextView) dialog.findViewById(R.id.dialogTitle);
        TextView txt = (TextView) dialog.findViewById(R.id.dialogContent);

        FontUtils.setTypeface(this, 16, title);
        FontUtils.setTypeface(this, 16, txt);
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnClose));

        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    protected void showRemoveAdsDialog() {
        // Each of the three buttons dismisses this dialog; Purchase first shows the progress
        // dialog through launchPurchaseFlow.
        final Dialog dialog = new Dialog(MoreActivity.this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_remove_ads);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogTitle));

        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogExplain));

        ((TextView) dialog.findViewById(R.id.dialogExplain)).setText("Do you want to buy FULL VERSION to remove advertising, popup and get the full functions?");
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnPurchase));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnRestorePurchase));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnClose));

        dialog.findViewById(R.id.dialogBtnPurchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPurchaseFlow();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.dialogBtnRestorePurchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The result arrives in restoreListener; a PurchaseException means another
                    // billing operation is still running.
                    billingHelper.queryInventoryAsync(restoreListener);
                } catch (PurchaseException e) {
                    showDialog(getString(R.string.app_name), "Error querying inventory. Another async operation in progress.");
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

    void showDialog(String title, String message) {
        // Both names lead to the same single-button info dialog.
        showInfoDialog(title, message);
    }

    @Override
    void showInfoDialog(String title, String message) {
        // Build the dialog

        final Dialog dialog = new Dialog(MoreActivity.this, R.style.FullHeightDialog);
        // Unlike the other dialogs here, this one can still be closed with the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_dialog_title_content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(title);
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
        // Received a broadcast notification like change in billing
        // inventory.
        try {
            // Same query and error handling as the Restore button, triggered by the registered
            // receiver.
            billingHelper.queryInventoryAsync(restoreListener);
        } catch (PurchaseException e) {
            showDialog(getString(R.string.app_name), "Error querying inventory. Another async operation in progress.");
        }
    }

    /**
     * Verifies the developer payload of a purchase.
     */
    boolean verifyPurchase(Purchase p) {
        // The local name shadows the static field, hence the class-qualified read below.
        String payload = p.getDeveloperPayload();

        // equals is called on the stored value, so a null payload from the purchase simply fails
        // the check.
        return MoreActivity.payload.equals(payload);
    }

    public void launchPurchaseFlow() {
        // Shown before launching; purchaseListener or the catch below dismisses it.
        progressDialog.show();
        String payload = MoreActivity.payload;

        try {
            // 10001 is the request code; onActivityResult passes the result back to the helper.
            billingHelper.launchPurchaseFlow(this, itemId,
                    10001, purchaseListener, payload);
        }
        catch (PurchaseException e) {
            showDialog(getString(R.string.app_name), "Error launching purchase flow. Another async operation in progress.");
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper returns true for results it consumed, so only other results reach super; when
        // billingHelper is null neither runs.
        if (billingHelper != null && !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * One list row, either a section header or an item; rebuild fills sectionIndex and listIndex.
     */
    static class MoreItem {
        public final int type;
        public final String title;
        public int sectionIndex;
        public int listIndex;
        public int icon;
        public boolean clickable;

        /**
         * Used for headers: no icon, and clickable keeps its default false.
         */
        public MoreItem(int type, String text) {
            this.type = type;
            this.title = text;
            this.icon = 0;
        }

        public MoreItem(int type, String text, int icon, boolean clickable) {
            this.type = type;
            this.title = text;
            this.icon = icon;
            this.clickable = clickable;
        }
    }

    static class MoreAdapter extends ArrayAdapter<MoreItem> implements PinnedSectionListView.PinnedSectionListAdapter {
        public static final int TYPE_ITEM = 0;
        public static final int TYPE_SECTION_HEADER = 1;
        Context context;

        public MoreAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            // Called from the constructor, so each new adapter starts with the full list;
            // rebuild(true) clears first to avoid duplicate rows.
            rebuild(false);
            this.context = context;
        }

        public void rebuild(boolean clear) {
            if (clear) {
                this.clear();
            }
            // With two sections of 7 and 5 items, pos runs 0 for the first header, 1–7, 8 for the
            // second header, then 9–13, giving 14 rows.
            int N = sectionTitles.length;
            onSectionsReset(N);
            int pos = 0;
            for (int s = 0; s < N; s++) {
                String name = sectionTitles[s];
                MoreItem sectionHeader = new MoreItem(TYPE_SECTION_HEADER, name);
                sectionHeader.sectionIndex = s;
                sectionHeader.listIndex = pos;
                onSectionAdded(sectionHeader, s);
                this.add(sectionHeader);
                int itemCount = menuItems[s].length;
                pos++;
                for (int j = 0; j < itemCount; j++) {
                    MoreItem item = menuItems[s][j];
                    item.sectionIndex = s;
                    item.listIndex = pos;
                    this.add(item);
                    pos++;
                }
            }
        }

        /**
         * Empty hooks called by rebuild, which a subclass can override to track sections.
         */
        protected void onSectionsReset(int N) {
        }

        protected void onSectionAdded(MoreItem sectionHeader, int sectionIndex) {
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MoreItem item = getItem(position);
            if (item.type == TYPE_ITEM) {
                // Once purchased, the Remove Ads row is still inflated, but its content is hidden.
                if (AppPrefs.getInstance(context).isPurchased() && R.drawable._icon_remove_ads == item.icon) {
                    if (convertView == null)
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_more, parent, false);

                    LinearLayout llItemMore = (LinearLayout) convertView.findViewById(R.id.llItemMore);
                    llItemMore.setVisibility(View.GONE);
                } else {
                    if (convertView == null)
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_more, parent, false);

                    LinearLayout llItemMore = (LinearLayout) convertView.findViewById(R.id.llItemMore);
                    // A recycled view may come from the hidden Remove Ads row, so visibility is
                    // reset to VISIBLE each time.
                    llItemMore.setVisibility(View.VISIBLE);

                    TextView titleView = (TextView) convertView.findViewById(R.id.txtName);
                    titleView.setText(item.title);

                    ImageView thumbView = (ImageView) convertView.findViewById(R.id.imgThumb);
                    thumbView.setImageResource(item.icon);

                    FontUtils.applyTypefaceRecursively(context, convertView.findViewById(R.id.llItemMore),
                            17);

                }
            } else {
                // Headers use their own layout; the list reuses only views of the same type, which
                // getItemViewType keeps apart.
                if (convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_more_header, parent, false);

                TextView titleView = (TextView) convertView.findViewById(R.id.txtName);
                titleView.setText(item.title);

                FontUtils.applyTypefaceRecursively(context, convertView.findViewById(R.id.llItemMoreHeader),
                        17);
            }
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover both type values 0 and 1, because getItemViewType returns item.type
            // directly as the recycling key.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            MoreItem item = getItem(position);
            return item.type;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Section header rows stay pinned at the top while their section scrolls.
            return viewType == TYPE_SECTION_HEADER;
        }
    }
}
