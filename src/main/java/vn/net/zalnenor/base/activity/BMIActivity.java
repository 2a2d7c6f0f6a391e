/*
 * Screen that turns a weight and a height into a Body Mass Index, shown to one decimal on a green
 * or pink background with a summary sentence. Every text change in the entry fields calls
 * calculateBmi. It reads the fields that match the current unitMode, converts them to kilograms
 * and centimetres, and classifies the result. Switching the radio group changes unitMode, relabels
 * the form, swaps which height input is visible and clears all inputs. onResume reloads the banner
 * ad and moves the content to suit whether an ad is showing.
 */
package vn.net.zalnenor.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.google.android.gms.ads.AdListener;
import com.vacify.android.app30dayplank.R;

import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.StringUtils;
import vn.net.zalnenor.base.view.ClearableEditText;

/**
 * The view fields below are filled by the generated binder during ButterKnife.bind and stay null
 * until then.
 */
public class BMIActivity extends BaseActivity {

    @Bind(R.id.lblTitle)
    TextView titleView;

    @Bind(R.id.layoutBMI)
    RelativeLayout layoutBmi;

    @Bind(R.id.llContent)
    LinearLayout contentLayout;

    @Bind(R.id.lblWeight)
    TextView weightLabel;

    @Bind(R.id.lblHeight)
    TextView heightLabel;

    @Bind(R.id.txtHeight)
    ClearableEditText heightInput;

    @Bind(R.id.txtWeight)
    ClearableEditText weightInput;

    @Bind(R.id.txtBMIIndex)
    ClearableEditText bmiIndexInput;

    @Bind(R.id.lblSummary)
    TextView summaryLabel;

    @Bind(R.id.radioGroupType)
    RadioGroup typeGroup;

    @Bind(R.id.llFeetInches)
    LinearLayout feetInchesLayout;

    @Bind(R.id.txtFeet)
    ClearableEditText feetInput;

    @Bind(R.id.txtInches)
    ClearableEditText inchesInput;

    /**
     * Set by the radio group listener; calculateBmi reads it on every edit to decide which fields
     * to parse.
     */
    int unitMode = 0; // 0 = standard (pounds, feet/inches), 1 = metric

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);
        // Must come after setContentView so the binder can find the views, and before the setup
        // calls, which dereference the bound fields.
        ButterKnife.bind(this);

        setupToolbar();
        initPlaceholder();
        setupListeners();
        setupFonts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBannerAd();
    }

    private void setupToolbar() {
        // btn_back makes the left icon go back, and the right icon routes to onRightClick below,
        // which opens the info dialog.
        setupHeader(R.drawable.btn_back, "BMI CALCULATOR", R.drawable.bmi_info);
    }

    private void setupListeners() {
        // Tapping the BMI layout itself dismisses the soft keyboard.
        layoutBmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // An id that matches neither radio button leaves unitMode unchanged, and the
                // labels below are redrawn for that unchanged mode.
                switch (checkedId) {
                    case R.id.radioStandard:
                        unitMode = 0;
                        break;

                    case R.id.radioMetric:
                        unitMode = 1;
                        break;
                }

                if (unitMode == 0) { //US
                    weightLabel.setText("Weight (Pounds)");
                    weightInput.setHint("eg 145.1");
                    feetInchesLayout.setVisibility(View.VISIBLE);
                    heightInput.setVisibility(View.GONE);
                    heightLabel.setText("Height (Feet - Inches)");
                } else { //Metric
                    weightLabel.setText("Weight (Kilograms)");
                    weightInput.setHint("eg 178.7");
                    feetInchesLayout.setVisibility(View.GONE);
                    heightInput.setVisibility(View.VISIBLE);
                    heightLabel.setText("Height (Centimeters)");
                }

                // Each setText here fires that field's watcher and runs calculateBmi partway
                // through the reset. The final line rewrites the prompt, so the summary ends the
                // same whatever those intermediate runs wrote.
                heightInput.setText("");
                inchesInput.setText("");
                feetInput.setText("");
                weightInput.setText("");
                bmiIndexInput.setText("");
                summaryLabel.setText("Please enter your weight and height in the fields to the above!");
            }
        });
    }

    /**
     * Header right-icon hook from BaseActivity, reached only because setupHeader was given a
     * non-zero right icon.
     */
    @Override
    public void onRightClick() {
        showInfoDialog("BMI Index", "This BMI calculator calculates your BMI (Body Mass Index) by entering your height and weight. Note -- BMI can be inaccurate for people who are fit or athletic because their high muscle mass can list them as overweight, even though their body fat percentages are relatively healthy. This BMI calculator is intended to give a general sense of a healthy body weight.");
    }

    /**
     * Each of these four handlers is reached through the binder's TextWatcher on every character
     * change and recalculates from all fields, not only the edited one.
     */
    @OnTextChanged(R.id.txtHeight)
    public void onHeightChanged() {
        calculateBmi();
    }

    @OnTextChanged(R.id.txtWeight)
    public void onWeightChanged() {
        calculateBmi();
    }

    @OnTextChanged(R.id.txtFeet)
    public void onFeetChanged() {
        calculateBmi();
    }

    @OnTextChanged(R.id.txtInches)
    public void onInchesChanged() {
        calculateBmi();
    }

    private void calculateBmi() {
        // Both values end up in metric units whatever unitMode is, so the formula and the advice
        // below need no unit branches.
        double height = 0; //cm
        double weight = 0; //kg
        boolean canCalculate = true;

        if (unitMode == 0) { //US
            String weightStr = weightInput.getText().toString().trim();
            String feetStr = feetInput.getText().toString().trim();
            String inchesStr = inchesInput.getText().toString().trim();

            // All three US fields must be filled and parse as numbers. Input such as a lone "."
            // throws NumberFormatException and also leaves canCalculate false.
            if (StringUtils.isEmpty(weightStr) || StringUtils.isEmpty(feetStr) || StringUtils.isEmpty(inchesStr)) {
                canCalculate = false;
            } else {
                try {
                    double weightD = Double.parseDouble(weightStr);
                    double feetD = Double.parseDouble(feetStr);
                    double inchesD = Double.parseDouble(inchesStr);

                    // Converts pounds with 0.45359237 kg each, and feet plus inches with 12 inches
                    // per foot and 2.54 cm per inch; the float casts round both values to float
                    // precision. Example: 160 lb and 5 ft 10 in give about 72.57 kg and (60 + 10)
                    // × 2.54 = 177.8 cm, a BMI of about 22.96, shown as 23.0.
                    weight = (float) (weightD * 0.45359237);
                    height = (float) ((feetD * 12 + inchesD) * 2.54);
                } catch (NumberFormatException e) {
                    canCalculate = false;
                }
            }
        } else { //Metric
            String weightStr = weightInput.getText().toString().trim();
            String heightStr = heightInput.getText().toString().trim();

            if (StringUtils.isEmpty(weightStr) || StringUtils.isEmpty(heightStr)) {
                canCalculate = false;
            } else {
                try {
                    // Metric values are used as typed, parsed as float and then widened to double.
                    weight = Float.parseFloat(weightStr);
                    height = Float.parseFloat(heightStr);
                } catch (NumberFormatException e) {
                    canCalculate = false;
                }
            }
        }

        if (canCalculate) {
            // Weight in kg over height in metres squared; the factor 10000 turns the cm²
            // denominator into m². Example: 90 kg at 180 cm gives 900000 / 32400 = 27.78, shown as
            // 27.8.
            double BMIIndex = (weight * 10000) / (height * height);
            // String.format uses the default locale, so the decimal separator shown follows the
            // device settings.
            bmiIndexInput.setText(String.format("%.1f", BMIIndex));

            // The normal band runs from 18.5 inclusive to 25 exclusive, the same as the NORMAL
            // branch below, so a BMI of exactly 25 is coloured pink.
            boolean normalBmi = (BMIIndex >= 18.5 && BMIIndex < 25);

            if (normalBmi) {
                bmiIndexInput.setBackgroundColor(getResources().getColor(R.color.ab_workout_green));
            } else {
                bmiIndexInput.setBackgroundColor(getResources().getColor(R.color.ab_workout_pink));
            }

            // minWeight and maxWeight are the weights that give a BMI of 18.5 and 24.9 at this
            // height. The message reports the gain to the lower bound first, always in kilograms,
            // even in US mode.
            if (BMIIndex < 18.5) {
                double minWeight = 18.5 * height * height / 10000;
                double maxWeight = 24.90 * height * height / 10000;

                summaryLabel.setText(String.format("You are UNDERWEIGHT. To obtain a normal body weight, " +
                        "you must gain between %.2f and %.2f kilograms!", minWeight - weight, maxWeight - weight));
            } else if (BMIIndex >= 18.5 && BMIIndex < 25) {
                summaryLabel.setText("You have a NORMAL body weight. Great job!");

            } else if (BMIIndex >= 25 && BMIIndex < 30) {
                // For 180 cm the bounds are 59.94 and 80.676 kg, so the 90 kg example must lose
                // between 90 − 80.676 = 9.32 and 90 − 59.94 = 30.06 kg.
                double minWeight = (float) (18.5 * height * height / 10000);
                double maxWeight = (float) (24.90 * height * height / 10000);

                summaryLabel.setText(String.format("You are OVERWEIGHT. To obtain a normal body weight, " +
                        "you must lose between %.2f and %.2f kilograms!", weight - maxWeight, weight - minWeight));
            } else {
                // A BMI of 30 or more, and any value none of the earlier tests caught, lands here
                // with the same loss range as the overweight case.
                double minWeight = 18.5 * height * height / 10000;
                double maxWeight = 24.90 * height * height / 10000;

                summaryLabel.setText(String.format("You are OBESE. To obtain a normal body weight, you must " +
                        "lose between %.2f and %.2f kilograms!", weight - maxWeight, weight - minWeight));
            }

        } else {
            // Shown whenever a needed field is empty or unparsable; bmiIndexInput and its colour
            // are left as they were.
            summaryLabel.setText("Please enter your weight and height in the fields to the above!");
        }
    }

    private void initPlaceholder() {
        applyLayoutMode(1);
    }

    private void applyLayoutMode(int layoutMode) {

    }

    private void setupFonts() {
        FontUtils.setTypeface(this, 17, titleView);
        FontUtils.applyTypefaceRecursively(this, layoutBmi, 17);
    }

    /**
     * Unlike the base version, this also toggles contentLayout's ALIGN_PARENT_BOTTOM rule to
     * follow whether the banner is showing, starting from the pinned state.
     */
    @Override
    protected void loadBannerAd() {
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.layadDisplay);
        final FrameLayout adLayout = (FrameLayout) findViewById(R.id.layad);

        adLayout.setVisibility(View.GONE);

        // The same LayoutParams object is captured by the listener and changed in place.
        // setLayoutParams is called after each change so the new rule takes effect.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentLayout.setLayoutParams(layoutParams);

        //Show ads unless ads are disabled.
        if (!AppPrefs.getInstance(this).isPurchased()) {
            //Set ad listener
            app.getAdView().setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adLayout.setVisibility(View.VISIBLE);
                    //Allow content layout align to display top of ad.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    contentLayout.setLayoutParams(layoutParams);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Restores the pinned state, which also undoes an earlier onAdLoaded if a
                    // later load fails.
                    adLayout.setVisibility(View.GONE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    contentLayout.setLayoutParams(layoutParams);
                }
            });

            //Load ad banner.
            app.showBannerAd(adContainer);
        }
    }
}
