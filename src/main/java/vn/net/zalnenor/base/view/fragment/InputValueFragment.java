/*
 * Shows one weight record as a page with weight and fat values, badges for their change, and edit
 * buttons. newInstance flattens the record into the arguments bundle, onCreate rebuilds it, and
 * onCreateView binds labels, badges, buttons and fonts in a fixed order. An edit button opens
 * KeyPadActivity through the host activity with request code 1 for fat or 2 for weight.
 * updateValues later refreshes the already-bound views with a new record, so it must run after
 * onCreateView.
 */
package vn.net.zalnenor.base.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vacify.android.app30dayplank.R;

import vn.net.zalnenor.base.activity.CanNangActivity;
import vn.net.zalnenor.base.activity.KeyPadActivity;
import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.StringUtils;

public class InputValueFragment extends Fragment {

	/**
	 * A weight or fat of -1 or below means no value, and a null change string means no badge.
	 */
	private CanNangActivity.WeightRecord measurement;
	public TextView weightLabel;
	public TextView fatLabel;
	public ImageView weightDeltaSign;
	public ImageView fatDeltaSign;
	public TextView weightDeltaText;
	public TextView fatDeltaText;
	private TextView weightDotLabel, fatDotLabel;
	private LinearLayout fatDeltaLayout;
	private LinearLayout weightDeltaLayout;
	private int position;

	/**
	 * The record is stored as separate bundle values under keys that onCreate reads back one by
	 * one.
	 */
	public static InputValueFragment newInstance(
			CanNangActivity.WeightRecord measurement, int position) {
		InputValueFragment fragment = new InputValueFragment();
		Bundle bundle = new Bundle();
		bundle.putFloat("fat", measurement.fat);
		bundle.putFloat("weight", measurement.weight);
		bundle.putString("date", measurement.date);
		bundle.putString("delta_fat", measurement.fatChange);
		bundle.putString("delta_weight", measurement.weightChange);
		bundle.putInt("pos", position);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Constructor order is date, fat, weight, fat change, weight change, which matches the
		// keys above.
		measurement = new CanNangActivity.WeightRecord(bundle.getString("date"),
				bundle.getFloat("fat"), bundle.getFloat("weight"),
				bundle.getString("delta_fat"), bundle.getString("delta_weight"));
		position = bundle.getInt("pos");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.fragment_input_weight_fat, container, false);
		bindFatViews(layout);
		bindWeightViews(layout);
		setupFatEditButton(layout);
		setupWeightEditButton(layout);
		bindWeightDeltaViews(layout);
		bindFatDeltaViews(layout);
		// Must run last, because it styles the six text fields that the bind calls above assign.
		applyUnitTextStyles();
		return layout;
	}

	private void bindFatViews(View view) {
		fatDotLabel = (TextView) view.findViewById(R.id.lblDotFat);
		fatLabel = (TextView) view.findViewById(R.id.lblFat);
		// display defined fat or empty fat
		if (measurement.fat > -1)
			fatLabel.setText(StringUtils.formatOneDecimal(measurement.fat)
					+ " %");
	}

	private void bindWeightViews(View view) {
		weightDotLabel = (TextView) view.findViewById(R.id.lblDotWeight);
		weightLabel = (TextView) view.findViewById(R.id.lblWeight);
		// display defined weight or empty weight
		if (measurement.weight > -1) {
			AppPrefs prefs = AppPrefs.getInstance(getActivity());
			// display LB unit
			if (prefs.getWeightUnit() == 0) {
				weightLabel.setText(StringUtils
						.formatOneDecimal(measurement.weight) + " LBS");
			}
			// display KG unit
			else {
				weightLabel
						.setText(StringUtils
								.formatOneDecimal(measurement.weight
										* 0.45359236F) + " KG");
			}
		}
	}

	private void setupFatEditButton(View view) {
		((Button) view.findViewById(R.id.btnEditFat))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent keypadIntent = new Intent(getActivity(),
								KeyPadActivity.class);
						AppPrefs.getInstance(getActivity()).setKeypadOpen(
								false);
						keypadIntent.putExtra("DATE", measurement.date);
						// The current value is passed as text, so a missing fat is sent as "-1.0".
						keypadIntent.putExtra("FAT",
								String.valueOf(measurement.fat));
						// The request is started from the host activity, so the result goes to the
						// activity's onActivityResult and not to this fragment.
						getActivity().startActivityForResult(keypadIntent, 1);
					}
				});
	}

	private void setupWeightEditButton(View view) {
		((Button) view.findViewById(R.id.btnEditWeight))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent keypadIntent = new Intent(getActivity(),
								KeyPadActivity.class);
						AppPrefs.getInstance(getActivity()).setKeypadOpen(
								false);
						keypadIntent.putExtra("DATE", measurement.date);
						keypadIntent.putExtra("WEIGHT",
								String.valueOf(measurement.weight));
						// Request code 2 tells the activity's result handler that this was a
						// weight edit rather than a fat edit (1).
						getActivity().startActivityForResult(keypadIntent, 2);
					}
				});
	}

	private void bindWeightDeltaViews(View view) {
		weightDeltaLayout = (LinearLayout) view
				.findViewById(R.id.input_fg_ll_delta_weihgt);
		weightDeltaSign = (ImageView) view
				.findViewById(R.id.input_fg_iv_delta_weight);
		weightDeltaText = (TextView) view
				.findViewById(R.id.input_fg_tv_delta_weight);
		// The badge views must be assigned before this call, because showWeightDelta uses all
		// three.
		showWeightDelta(measurement.weightChange);
	}

	private void bindFatDeltaViews(View view) {
		fatDeltaLayout = (LinearLayout) view
				.findViewById(R.id.input_fg_ll_delta_fat);
		fatDeltaSign = (ImageView) view
				.findViewById(R.id.input_fg_iv_delta_fat);
		fatDeltaText = (TextView) view
				.findViewById(R.id.input_fg_tv_delta_fat);
		showFatDelta(measurement.fatChange);
	}

	private void applyUnitTextStyles() {
		FontUtils.setTypeface(getActivity(), 17,
				weightLabel, fatLabel);
		FontUtils.setBoldTypeface(getActivity(), 17,
				weightDeltaText, fatDeltaText);
		FontUtils.setTypeface(getActivity(), 17,
				weightDotLabel, fatDotLabel);
	}

	/** Show the weight difference */
	private void showWeightDelta(String value) {
		// INVISIBLE hides the badge but keeps its space, so the layout does not shift between
		// pages.
		if (value != null) {
			weightDeltaLayout.setVisibility(View.VISIBLE);
			// A change string that is not a number makes Float.valueOf throw
			// NumberFormatException.
			float floatValue = Float.valueOf(value);
			if (floatValue < 0) {
				weightDeltaLayout.setBackgroundResource(R.drawable.rect_corner_blue);
				weightDeltaSign.setImageResource(R.drawable.sign_minus);
			} else if (floatValue > 0) {
				weightDeltaLayout.setBackgroundResource(R.drawable.rect_corner_red);
				weightDeltaSign.setImageResource(R.drawable.sign_plus);
			}
			// The sign is shown by the image and the text shows only the size of the change. For
			// example, -2.5 lbs gives a blue minus badge reading 2.5, or 1.13 in kg units.
			if (AppPrefs.getInstance(getActivity()).getWeightUnit() == 0) {
				weightDeltaText.setText(StringUtils.formatOneDecimal(Math
						.abs(floatValue)));
			} else {
				weightDeltaText.setText(StringUtils.formatOneDecimal(Math
						.abs(floatValue * 0.45359236F)));
			}
		} else {
			weightDeltaLayout.setVisibility(View.INVISIBLE);
		}
	}

	/** Show the FAT difference */
	private void showFatDelta(String value) {
		if (value != null) {
			fatDeltaLayout.setVisibility(View.VISIBLE);
			float floatValue = Float.valueOf(value);
			if (floatValue < 0) {
				fatDeltaLayout.setBackgroundResource(R.drawable.rect_corner_blue);
				fatDeltaSign.setImageResource(R.drawable.sign_minus);
			} else if (floatValue > 0) {
				fatDeltaLayout.setBackgroundResource(R.drawable.rect_corner_red);
				fatDeltaSign.setImageResource(R.drawable.sign_plus);
			}
			// Fat change is a percentage, so no unit conversion applies.
			fatDeltaText.setText(StringUtils.formatOneDecimal(Math.abs(floatValue)));
		} else {
			fatDeltaLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Unlike the first bind, a missing weight or fat clears its label to "" so text from the
	 * previous record does not remain.
	 */
	public void updateValues(CanNangActivity.WeightRecord measurement) {
		this.measurement = measurement;
		// set weight
		if (this.measurement.weight > -1) {
			if (AppPrefs.getInstance(getActivity()).getWeightUnit() == 0) {
				weightLabel.setText(StringUtils
						.formatOneDecimal(this.measurement.weight) + " LBS");
			} else {
				weightLabel
						.setText(StringUtils
								.formatOneDecimal(this.measurement.weight
										* 0.45359236F) + " KG");
			}
		} else {
			weightLabel.setText("");
		}
		// set FAT quantity
		if (measurement.fat > -1) {
			fatLabel.setText(StringUtils
					.formatOneDecimal(measurement.fat) + " %");
		} else {
			fatLabel.setText("");
		}
		// show weight difference & FAT difference
		showWeightDelta(measurement.weightChange);
		showFatDelta(measurement.fatChange);
	}

	/**
	 * Returns the position passed to newInstance and read back from the arguments in onCreate.
	 */
	public int getPosition() {
		return position;
	}
}
