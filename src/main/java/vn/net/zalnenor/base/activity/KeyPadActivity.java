/*
 * Provides a numeric keypad screen for entering one body measurement for a given day, either a fat
 * value or a weight. The caller passes DATE plus FAT or WEIGHT as intent extras; readIntentExtras
 * picks the mode from which extra is present and seeds the input from it. Each key press goes
 * through registerKey, which edits the currentInput string through appendInput or deleteLastChar
 * and then redraws it with displayValue. The OK button returns the parsed value as a Double under
 * return_value with RESULT_OK and finishes.
 */
package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vacify.android.app30dayplank.R;

import vn.net.zalnenor.base.lib.font.CustomTypefaceSpan;
import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.DayDates;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.StringUtils;

public class KeyPadActivity extends BaseActivity {
	private TextView valueLabel;
	private TextView inputLabel;
	private Button okButton;
	private String initialValue = "";
	private String dateString = "";
	private String currentInput = "";
	private Typeface primaryFont;
	private Typeface secondaryFont;
	/**
	 * 1 means weight and 2 means fat. It stays 0 when the intent has no extras, and then
	 * enforceMaxValue applies no limit.
	 */
	private int inputMode;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.activity_key_pad_2);
		// Without extras none of the setup runs, so the labels and the OK button are never wired.
		boolean isIntentValid = readIntentExtras();
		if (isIntentValid) {
			setupTitle();
			setupInputLabel();
			setupOkButton();
			setupValueLabel();
		}		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		this.findViewById( R.id.key_pad_container ).setBackgroundColor( getResources().getColor( R.color.white ) );
	}
	
	private boolean readIntentExtras() {
		boolean isValid= true;
		Bundle extras = getIntent().getExtras();
		if( extras == null) {
			isValid = false;
		}
		else {	
			// Read the string value corresponding to tag "DATE"
			dateString = extras.getString("DATE");
			
			// Try to load FAT initial string 
			initialValue = extras.getString("FAT");
			
			// FAT takes priority: when it is present, WEIGHT is ignored.
			if (initialValue != null) { // User gave fat
				inputMode = 2;
			}
			else { // No fat, then user gave weight
				// With weight unit 0 the stored weight is shown unchanged, matching the Lbs label.
				// Any other unit multiplies it by 0.45359236 and formats it to one decimal for the
				// Kg label; for example, 150 becomes 68.0.
				if( AppPrefs.getInstance(getApplicationContext()).getWeightUnit() == 0 )
					initialValue = extras.getString("WEIGHT");			
				else
					initialValue = StringUtils.formatOneDecimal( Float.parseFloat( extras.getString("WEIGHT") ) * 0.45359236f );
				
				inputMode = 1;
			}
			
			// A negative seed counts as no value, so the display and the input start empty.
			if( Float.parseFloat(initialValue) < 0f ) {
				initialValue = "";
			}			
			
			// Set current input				
			currentInput = initialValue;
			
			loadFonts();			
		}
		// False only when the intent carried no extras.
		return isValid;
	}
	
	private void loadFonts() {
		primaryFont = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro_Regular.ttf");
		secondaryFont = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro_Regular.ttf");
	}

	private void setupInputLabel() {
		inputLabel = ((TextView)findViewById(R.id.lblInput));
		if (inputMode == 2) {
			inputLabel.setText("Fat");
			inputLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_orange, 0, 0, 0);
		}
		else if (inputMode == 1) {			
			if ( AppPrefs.getInstance(this).getWeightUnit() == 0)
				inputLabel.setText("Weight(Lbs)");
			else
				inputLabel.setText("Weight(Kg)");
			inputLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_blue, 0, 0, 0);
		}
		
		FontUtils.setTypeface( 
				this, 
				17, 
				inputLabel
		);
	}

	private void setupValueLabel() {
		valueLabel = (TextView)findViewById(R.id.lblValue);
		// A stored value of exactly "0.0" is shown as a blank instead of a zero, and typing starts
		// from an empty input.
		if (initialValue.equalsIgnoreCase("0.0")) {
			valueLabel.setText(" ");
			currentInput = "";
		}
		else {
			displayValue(initialValue);
		}
	}

	private void setupOkButton() {
		okButton = ((Button)findViewById(R.id.buttonOk));
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the keypad-open flag in AppPrefs before returning.
				AppPrefs.getInstance( getBaseContext() ).setKeypadOpen(false);

				Double value = 0.0;
				// Empty input returns 0.0 instead of being parsed. Otherwise text such as "12."
				// parses to 12.0.
				if(!TextUtils.isEmpty(currentInput)) {
					value = Double.valueOf(currentInput);
				}
				
				Intent intent = new Intent();
				intent.putExtra("return_value", value );				
		        setResult(RESULT_OK, intent);
		        finish();
			}
		});
		
	}

	private void displayValue(String currentInput) {
		// Splits the text at the first dot. The whole part and the decimals get primaryFont and
		// the dot alone gets secondaryFont, applied as spans so one TextView can mix faces. Text
		// without a dot uses setTypeface with primaryFont.
		int indexOfDot = currentInput.indexOf(".");
		
		// 1. If no dot exists then display the value as is
		if (indexOfDot == -1){
			valueLabel.setTypeface(primaryFont);
			valueLabel.setText(currentInput);
		}
		else {
			SpannableStringBuilder builder =  new SpannableStringBuilder(currentInput);
			// Set main portion
			CustomTypefaceSpan span = new CustomTypefaceSpan("",primaryFont);
			builder.setSpan(span, 0, indexOfDot, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			
			// Set dot
			span = new CustomTypefaceSpan("", secondaryFont);
			builder.setSpan(span, indexOfDot, (indexOfDot + 1), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			
			// Set decimal
			if (currentInput.length() > (indexOfDot + 1)) {
				span = new CustomTypefaceSpan("", primaryFont);
				builder.setSpan(span, (indexOfDot+1), currentInput.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			valueLabel.setText(builder);
		}		
	}
	
	private void setupTitle() {
		
		String dayName = DayDates.getDayName( getApplicationContext(), dateString );
		
		// dateString is cut at fixed positions, so it must hold the year at characters 0–3, the
		// month at 5–6 and the day at 8–9. The title shows them as day/month/year, followed by the
		// day name in brackets.
		setupHeader(
			R.drawable.btn_back,
			dateString.substring( 8, 10 ) + "/" + dateString.substring( 5, 7 ) + "/" + dateString.substring( 0, 4 ) + "(" + dayName + ")",
			0
		);
		
		headerLayout.setBackgroundColor( getResources().getColor(R.color.black) );
		
		FontUtils.setTypeface( 
				this, 
				17, 
				(TextView) findViewById(R.id.lblTitle)
		);
	}
	
	/**
	 * Maps each key view id to one character or a backspace. Unlisted ids change nothing, but the
	 * value is still redrawn.
	 */
	public void registerKey(View view) {
		int id = view.getId();
		switch (id) {
			case R.id.button7: appendInput("7"); break;
			case R.id.button8: appendInput("8"); break;
			case R.id.button9: appendInput("9"); break;
			case R.id.button4: appendInput("4"); break;
			case R.id.button5: appendInput("5"); break;
			case R.id.button6: appendInput("6"); break;
			case R.id.button1: appendInput("1"); break;
			case R.id.button2: appendInput("2"); break;
			case R.id.button3: appendInput("3"); break;
			case R.id.button0: appendInput("0"); break; 			
			case R.id.buttonDot: appendInput("."); break;
			case R.id.buttonDeleteBack: deleteLastChar(); break;
		}
		displayValue(currentInput);
	}

	private void appendInput(String charToAppend) {
		// A second dot is dropped, so the text never holds more than one. The later steps must
		// stay in this order: fixLeadingDot runs before enforceMaxValue because Float.valueOf
		// cannot parse a lone ".".
		if (currentInput.contains(".") && charToAppend.equals(".")){ // Only one dot is allowed
			//Do nothing
		}
		else {
			// Append new char
			currentInput = currentInput + charToAppend;
			
			// If first char is dot then add zero for it.
			fixLeadingDot();
			
			// Delete leading zeroes if any
			stripLeadingZero();
			
			// Make sure value doesn't exceed max allowed            
			enforceMaxValue();
			
			// Make sure not more than two decimals exist
			limitDecimals();
			
			Log.i("Input", currentInput);
		}

	}
	
	private void fixLeadingDot() {
		// A leading dot can only come from pressing dot on empty input, so the whole text becomes
		// "0.".
		if (currentInput.charAt(0) == '.') {
			currentInput = "0"+".";
		}
	}
	
	/**
	 * Drops one leading zero from the whole part when it has two or more digits: "05" becomes "5"
	 * and "00" becomes "0". "0.5" keeps its zero because its whole part is one digit. Each append
	 * adds only one character, so removing one zero per call keeps the whole part from ever
	 * starting with a zero unless it is just "0".
	 */
	private void stripLeadingZero() {
		String main = "";
		String decimal = "";

		int index = currentInput.indexOf(".");
		if( index == -1 ) {
			main = currentInput;
		}
		else {
			main = currentInput.substring(0, index);
			decimal = currentInput.substring(index, currentInput.length());
		}
		
		if (main.length() >= 2 && main.charAt(0) == '0') {
			main = main.substring(1);
		}
		
		currentInput = main+decimal;
	}
	
	private void enforceMaxValue() {
		// Runs after the append and removes only the last character, which undoes a key that
		// overshoots. In fat mode, "100" plus "1" gives 1001, which is above 100, so it reverts to
		// "100". In weight mode, "3000" plus "0" reaches the 30000 limit and reverts to "3000".
		float currentValue = Float.valueOf( currentInput );
		if (inputMode == 2) {
			if (currentValue > 100) {
				currentInput = currentInput.substring(0, currentInput.length() - 1);
			}
		}
		else if (inputMode == 1 ) {
			if (currentValue >= 30000) {
				currentInput = currentInput.substring(0, currentInput.length() - 1);
			}
		}
	}

	private void limitDecimals() {
		// Keeps at most two digits after the dot. "12.345" has its dot at index 2 and three
		// decimals, so it is cut to its first five characters, "12.34".
		int index = currentInput.indexOf(".");
		// If dot exists, it is not last character and there are more than two decimals then keep only two decimals
		if ( index != -1 && index != (currentInput.length() - 1) && currentInput.substring(index + 1).length() > 2) {			
			currentInput = currentInput.substring(0, index + 3);
		}
	}
	
	private void deleteLastChar() {
		// Backspace on empty input changes nothing.
		if (currentInput.length() > 0) {
			currentInput = currentInput.substring(0, currentInput.length() - 1);
		}
		else {
			currentInput = "";
		}
	}
}
