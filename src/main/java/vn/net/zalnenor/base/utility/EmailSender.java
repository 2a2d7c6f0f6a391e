package vn.net.zalnenor.base.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.vacify.android.app30dayplank.R;

/**
 * Shares the app or a text by mail, Facebook, Twitter or SMS.
 */
public class EmailSender {
	private final Activity activity;

	public EmailSender(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Shares the app's invitation text through the chooser.
	 */
	public void send() {
		// The subject is the app name and the body is the share text.
		activity.startActivity(Intent.createChooser(textIntent(activity.getString(R.string.app_name),
				activity.getString(R.string.content_share)), "Share via"));
	}

	/**
	 * Opens a mail app with the subject and body; a null recipient leaves the address empty.
	 */
	public void sendEmail(String subject, String body, String to) {
		// SENDTO with a mailto: URI offers only apps that handle mail.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (to == null ? "" : to)));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		activity.startActivity(Intent.createChooser(intent, "Send mail"));
	}

	/**
	 * Shares the text in the Facebook app, or through the chooser when it is not installed.
	 */
	public void shareFacebook(String subject, String text) {
		Intent intent = textIntent(subject, text);
		// Limiting the intent to this package makes startActivity throw ActivityNotFoundException
		// when the app is missing, and that leads to the fallback below.
		intent.setPackage("com.facebook.katana");
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// A new intent, free of the package limit, so any sharing app can take it.
			activity.startActivity(Intent.createChooser(textIntent(subject, text), "Share via"));
		}
	}

	/**
	 * Opens a tweet with the text.
	 */
	public void shareTwitter(String subject, String text) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text))));
	}

	public void sendSms(String text) {
		// smsto: with no number leaves the recipient for the user to pick in the SMS app.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", text);
		activity.startActivity(intent);
	}

	private static Intent textIntent(String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		return intent;
	}
}
