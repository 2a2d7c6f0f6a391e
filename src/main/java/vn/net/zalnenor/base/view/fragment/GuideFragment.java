/*
 * Shows one guide page made of an image, a title and a body text. The factory puts these values
 * into the fragment's arguments bundle, and onCreateView reads them back, puts them into the
 * inflated views and then applies a size-16 typeface to both texts. Keeping the values in the
 * arguments rather than in constructor fields lets them survive when Android recreates the
 * fragment.
 */
package vn.net.zalnenor.base.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vacify.android.app30dayplank.R;

import vn.net.zalnenor.base.utility.FontUtils;

public class GuideFragment extends Fragment{
	int imageRes;
	String title, content;
	private int position;
	
	/**
	 * Use this instead of the constructor, because Android restores only the arguments bundle when
	 * it rebuilds a fragment.
	 */
	public static GuideFragment newInstance(int imageRes,
			String title, String content) {
		GuideFragment fragment = new GuideFragment();
		Bundle args = new Bundle();
		args.putInt("res", imageRes);
		args.putString("title", title);
		args.putString("content", content);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_guide, container, false);

		// Keys must match those written in newInstance, and any missing key falls back to 0 or
		// null.
		Bundle args = getArguments();
		imageRes = args.getInt("res");
		title = args.getString("title");
		content = args.getString("content");
		position = args.getInt("pos");
		
		// Fields must be filled from the arguments before binding, because bindViews reads them.
		bindViews(view);
		applyFonts(view);
		
		return view;
	}
	
	private void bindViews(View view) {
		((TextView) view.findViewById(R.id.txtTitleGiaithich)).setText(title);
		((TextView) view.findViewById(R.id.txtContentGiaithich)).setText(content);

		((ImageView) view.findViewById(R.id.imgGiaithichQuangcao))
				.setImageResource(imageRes);
	}

	/**
	 * Needs the fragment to be attached, because getActivity supplies the context for FontUtils.
	 */
	private void applyFonts(View view) {
		Activity activity = getActivity();
		FontUtils.setTypeface(activity, 16,
				(TextView) view.findViewById(R.id.txtTitleGiaithich));
		FontUtils.setTypeface(activity, 16,
				(TextView) view.findViewById(R.id.txtContentGiaithich));
	}
}
