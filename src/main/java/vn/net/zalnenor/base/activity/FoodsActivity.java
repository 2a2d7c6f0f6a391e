/*
 * Lists foods from the database for one of four type numbers, switched by four buttons, and opens
 * a detail screen for the tapped food. onCreate binds the views, sets the header, loads type 1,
 * attaches the item listener and applies fonts. Each button click recolors the buttons to
 * highlight itself and reloads the list. The foods field is shared between the loader and the item
 * listener, and FoodAdapter draws each row from an asset thumbnail and the food's name.
 */
package vn.net.zalnenor.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vacify.android.app30dayplank.R;

import java.util.List;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Foods;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.view.AutoBgButton;

public class FoodsActivity extends BaseActivity {
	//Controls
	@Bind(R.id.lblTitle)
	TextView lblTitle;
	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.foodControl)
	LinearLayout foodControl;
	
	@Bind(R.id.btn1)
	AutoBgButton btn1;
	@Bind(R.id.btn2)
	AutoBgButton btn2;
	@Bind(R.id.btn3)
	AutoBgButton btn3;
	@Bind(R.id.btn4)
	AutoBgButton btn4;
	//Data
	List<Foods> foods;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foods);
		// Must follow setContentView, because binding looks views up in the inflated layout; every
		// later step uses the bound fields.
		ButterKnife.bind(this);
		
		setupHeader();
		
		// Only the list is loaded here; the button backgrounds keep what the layout gives them
		// until a button is clicked.
		selectDefaultCategory();
		setupListListener();
		
		setupFonts();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only when the activity is first created.
		loadBannerAd();
	}
	
	private void setupHeader() {
		setupHeader(R.drawable.btn_back, "RECIPES FOR FITNESS", 0);
	}
	
	private void setupListListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(FoodsActivity.this, FoodsDetailActivity.class);
				// The position indexes the same list that the current adapter shows, because
				// loadFoods replaces both together. The food goes in as a serializable extra,
				// which FoodsDetailActivity reads back under the same key.
				intent.putExtra("EXTRA_FOOD", foods.get(position));
				startActivity(intent);
			}
		});
	}
	/**
	 * Highlights btn1 with #ff9b00 and clears the other three with #00000000, which parseColor
	 * reads as ARGB with zero alpha, so they become fully transparent. It then loads type 1. The
	 * other three handlers follow the same pattern with their own button and type.
	 */
	@OnClick(R.id.btn1)
	public void clickBreakfast() {
		btn1.setBackgroundColor(Color.parseColor("#ff9b00"));
		btn2.setBackgroundColor(Color.parseColor("#00000000"));
		btn3.setBackgroundColor(Color.parseColor("#00000000"));
		btn4.setBackgroundColor(Color.parseColor("#00000000"));
		
		loadFoods(1);
	}
	@OnClick(R.id.btn2)
	public void clickDinner() {
		btn1.setBackgroundColor(Color.parseColor("#00000000"));
		btn2.setBackgroundColor(Color.parseColor("#ff9b00"));
		btn3.setBackgroundColor(Color.parseColor("#00000000"));
		btn4.setBackgroundColor(Color.parseColor("#00000000"));
		
		loadFoods(2);
	}
	@OnClick(R.id.btn3)
	public void clickLunch() {
		btn1.setBackgroundColor(Color.parseColor("#00000000"));
		btn2.setBackgroundColor(Color.parseColor("#00000000"));
		btn3.setBackgroundColor(Color.parseColor("#ff9b00"));
		btn4.setBackgroundColor(Color.parseColor("#00000000"));
		
		loadFoods(3);
	}
	@OnClick(R.id.btn4)
	public void clickDessert() {
		btn1.setBackgroundColor(Color.parseColor("#00000000"));
		btn2.setBackgroundColor(Color.parseColor("#00000000"));
		btn3.setBackgroundColor(Color.parseColor("#00000000"));
		btn4.setBackgroundColor(Color.parseColor("#ff9b00"));
		
		loadFoods(4);
	}
	

	private void selectDefaultCategory() {
		loadFoods(1);
	}
	
	/**
	 * Queries the foods for the given type and sets a new adapter over that same list. For
	 * example, clickLunch passes 3, so the list shows type 3 foods and taps index into that list.
	 */
	private void loadFoods(int type) {
		foods = DbQueries.getFoodsByType(type);
		FoodAdapter foodAdapter = new FoodAdapter(this, foods);
		listView.setAdapter(foodAdapter);
	}
	
	private void setupFonts() {
		FontUtils.setTypeface(this, 17, lblTitle);
		FontUtils.applyTypefaceRecursively(this, foodControl, 17);
	}
	
	/**
	 * Passes resource id 0 to the superclass because getView inflates its own row layout.
	 */
	public class FoodAdapter extends ArrayAdapter<Foods> {

		private List<Foods> foods;

		private Context context;

		public FoodAdapter(Context context, List<Foods> foods) {
			super(context, 0, foods);
			this.foods = foods;
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Get the data item for this position
			final Foods food = getItem(position);
			// Check if an existing view is being reused, otherwise inflate the
			// view
			if (convertView == null) {
				// A recycled row is reused as it is, and only a null convertView is inflated.
				// attachToRoot is false so that the ListView adds the row itself.
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.layout_item_food, parent, false);
			}
			// Lookup view for data population
			ImageView imgThumb = (ImageView) convertView
					.findViewById(R.id.imgThumb);
			ImageLoader.getInstance().displayImage(String.format("assets://food_images_thumb/0_food%d.jpg", food.id), imgThumb);

			TextView txtFoodName = (TextView) convertView
					.findViewById(R.id.txtFoodName);
			// Populate the data into the template view using the data object
			txtFoodName.setText(food.name);
			FontUtils.setTypeface(context, 17, txtFoodName);
			return convertView;
		}

	}

}
