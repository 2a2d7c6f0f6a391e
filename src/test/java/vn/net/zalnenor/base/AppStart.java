/*
 * Runs the app's first two screens under Robolectric and dumps what each shows to standard output.
 * start asks the package manager for the launcher intent, builds that activity through setup,
 * moves the paused main looper's clock forward so the splash's delayed hand-off runs, and then
 * builds whatever activity the splash started. print and printTexts walk each window's view tree
 * depth first and print every non-empty text of the visible views.
 */
package vn.net.zalnenor.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the phone's launcher would, lets the splash screen's 2-second timer run, opens
 * the screen it hands on to and prints that screen's class and the texts it shows. Not a test: the
 * README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		print(splash);

		// idleFor advances the looper clock, so work posted with up to two seconds of delay runs
		// now; with a shorter wait getNextStartedActivity would return null and
		// next.getComponent() would throw.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		// Runs work posted during the second screen's setup before its texts are read.
		ShadowLooper.idleMainLooper();
		print(screen);
	}

	private static void print(Activity activity) {
		System.out.println("Screen: " + activity.getClass().getName());
		printTexts(activity.getWindow().getDecorView());
	}

	private static void printTexts(View view) {
		// A view that is not VISIBLE is skipped with its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		// Rows are built straight from the adapter with no convertView, so all getCount rows are
		// printed even when the list has laid out none of them.
		if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			System.out.println("  list of " + adapter.getCount() + " rows:");
			for (int i = 0; i < adapter.getCount(); i++) {
				System.out.println("  row " + (i + 1) + ":");
				printTexts(adapter.getView(i, null, (ViewGroup) view));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
		}
	}
}
