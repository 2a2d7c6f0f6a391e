/*
 * Checks the recipes screen: each of four category buttons lists that category's two seeded
 * recipes, and a row opens the detail screen, whose WebView HTML holds the recipe's name,
 * description, ingredients and servings. The detail screen is built from the intent the list
 * started.
 */
package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.vacify.android.app30dayplank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.net.zalnenor.base.dbmanager.model.Foods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecipesTest {

	@Test
	public void categoriesListTheirRecipesAndARowOpensItsPage() {
		FoodsActivity foods = Robolectric.buildActivity(FoodsActivity.class).setup().get();
		ListView list = foods.findViewById(R.id.listView);
		int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
		for (int type = 1; type <= 4; type++) {
			foods.findViewById(buttons[type - 1]).performClick();
			// Idling lets the category's load and adapter update finish before rows are counted.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(2, list.getAdapter().getCount());
			// the seed holds recipes 2t-1 and 2t in category t
			assertEquals(2 * type - 1, ((Foods) list.getAdapter().getItem(0)).id);
			assertEquals(2 * type, ((Foods) list.getAdapter().getItem(1)).id);
		}
		// After the loop the list holds category 4, so row 1 is recipe 8.
		assertEquals("Banana Oat Cookies", ((Foods) list.getAdapter().getItem(1)).name);

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent next = shadowOf(foods).getNextStartedActivity();
		assertEquals(FoodsDetailActivity.class.getName(), next.getComponent().getClassName());
		FoodsDetailActivity detail = Robolectric.buildActivity(FoodsDetailActivity.class, next).setup().get();
		String html = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains(">Banana Oat Cookies</p>"));
		assertTrue(html.contains("Two-ingredient cookies with no added sugar."));
		// Ingredients follow an "Ingredients:" heading, each with a "・" mark before it and a break
		// after it.
		assertTrue(html.contains("Ingredients:</p>・2 ripe bananas</br>・1 cup rolled oats</br>・1/4 cup dark chocolate chips</br>"));
		assertTrue(html.contains("・Serves: 12</br>"));
	}
}
