/*
 * Checks the BMI screen's live recalculation in US and metric modes, and the advice text at each
 * category boundary. Every assertion follows a setText directly, so the index and summary update
 * as fields change, with no button press. While any needed field is empty, the summary shows the
 * ASK prompt. Switching to metric relabels and clears the weight field. At a height of 100 cm the
 * index equals the weight, which makes the boundary cases easy to read.
 */
package vn.net.zalnenor.base.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.vacify.android.app30dayplank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BmiTest {
	/**
	 * Prompt expected whenever a required input is missing or cleared.
	 */
	private static final String ASK = "Please enter your weight and height in the fields to the above!";

	private static String text(BMIActivity bmi, int id) {
		return ((TextView) bmi.findViewById(id)).getText().toString();
	}

	private static void type(BMIActivity bmi, int id, String value) {
		((EditText) bmi.findViewById(id)).setText(value);
	}

	@Test
	public void usAndMetricModesComputeTheIndexAndAdvice() {
		BMIActivity bmi = Robolectric.buildActivity(BMIActivity.class).setup().get();
		type(bmi, R.id.txtWeight, "150");
		type(bmi, R.id.txtFeet, "5");
		// Feet are typed but inches are still empty, so no index is computed yet.
		assertEquals(ASK, text(bmi, R.id.lblSummary));
		type(bmi, R.id.txtInches, "10");
		// 5 ft 10 in is 70 in, so 703·150/70² = 105450/4900 ≈ 21.52, shown to one decimal as 21.5.
		assertEquals("21.5", text(bmi, R.id.txtBMIIndex));
		assertEquals("You have a NORMAL body weight. Great job!", text(bmi, R.id.lblSummary));

		bmi.findViewById(R.id.radioMetric).performClick();
		assertEquals("Weight (Kilograms)", text(bmi, R.id.lblWeight));
		// The weight typed in US mode does not carry over into metric mode.
		assertEquals("", text(bmi, R.id.txtWeight));
		assertEquals(ASK, text(bmi, R.id.lblSummary));
		type(bmi, R.id.txtWeight, "50");
		type(bmi, R.id.txtHeight, "180");
		// 50 kg at 1.80 m gives 50/3.24 ≈ 15.43. The gain range runs to 18.5·3.24 = 59.94 kg
		// (+9.94) and 24.9·3.24 ≈ 80.68 kg (+30.68), so 18.5 to 24.9 is the normal band.
		assertEquals("15.4", text(bmi, R.id.txtBMIIndex));
		assertEquals("You are UNDERWEIGHT. To obtain a normal body weight, you must gain between 9.94 and 30.68 kilograms!",
				text(bmi, R.id.lblSummary));
		// Clearing one field brings the prompt back even though an index was shown before.
		type(bmi, R.id.txtHeight, "");
		assertEquals(ASK, text(bmi, R.id.lblSummary));
	}

	@Test
	public void adviceBoundaries() {
		BMIActivity bmi = Robolectric.buildActivity(BMIActivity.class).setup().get();
		bmi.findViewById(R.id.radioMetric).performClick();
		type(bmi, R.id.txtHeight, "100");
		// 1 m squared is 1, so BMI 18.4 needs +0.10 to reach 18.5 and +6.50 to reach 24.9.
		type(bmi, R.id.txtWeight, "18.4");
		assertEquals("You are UNDERWEIGHT. To obtain a normal body weight, you must gain between 0.10 and 6.50 kilograms!",
				text(bmi, R.id.lblSummary));
		// 18.5 is the lowest normal value.
		type(bmi, R.id.txtWeight, "18.5");
		assertEquals("You have a NORMAL body weight. Great job!", text(bmi, R.id.lblSummary));
		// 25 already counts as overweight: lose 25 - 24.9 = 0.10 up to 25 - 18.5 = 6.50.
		type(bmi, R.id.txtWeight, "25");
		assertEquals("25.0", text(bmi, R.id.txtBMIIndex));
		assertEquals("You are OVERWEIGHT. To obtain a normal body weight, you must lose between 0.10 and 6.50 kilograms!",
				text(bmi, R.id.lblSummary));
		// 30 is the first obese value checked: lose 5.10 to reach 24.9, or 11.50 to reach 18.5.
		type(bmi, R.id.txtWeight, "30");
		assertEquals("You are OBESE. To obtain a normal body weight, you must lose between 5.10 and 11.50 kilograms!",
				text(bmi, R.id.lblSummary));
	}
}
