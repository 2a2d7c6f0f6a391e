package vn.net.zalnenor.base.view.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import vn.net.zalnenor.base.activity.ExcercisesDetailActivity;

/**
 * One page of the exercise pager: the page's picture from the assets. The last page stands for the
 * exercise video, which a tap opens; a placeholder page (pageNumber -1) shows nothing.
 */
public class PagerFragment extends Fragment {

	private ExcercisesDetailActivity.PageInfo info;
	private int position;
	private ImageView imageView;

	/**
	 * PageInfo cannot go into a Bundle as a whole, so its fields are stored one by one and onCreate
	 * builds a new PageInfo from them.
	 */
	public static PagerFragment newInstance(ExcercisesDetailActivity.PageInfo info, int position) {
		// info must not be null; every field is read here.
		PagerFragment fragment = new PagerFragment();
		Bundle args = new Bundle();
		args.putInt("exercise_id", info.exerciseId);
		args.putString("folder", info.folder);
		args.putInt("page_number", info.pageNumber);
		args.putInt("page_count", info.pageCount);
		args.putString("video_id", info.videoId);
		args.putInt("pos", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args == null) {
			// Without arguments the page becomes a placeholder, pageNumber -1, and bindView shows
			// nothing.
			info = new ExcercisesDetailActivity.PageInfo(-1, "", -1, -1, "");
			return;
		}
		info = new ExcercisesDetailActivity.PageInfo(args.getInt("exercise_id", -1),
				args.getString("folder", ""), args.getInt("page_number", -1),
				args.getInt("page_count", -1), args.getString("video_id", ""));
		// A missing "pos" gives 0.
		position = args.getInt("pos");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		imageView = new ImageView(getActivity());
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		bindView();
		return imageView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Once the view is gone, setExerciseInfo only stores the info, and the next onCreateView
		// binds it.
		imageView = null;
	}

	/** Replaces the page shown, redrawing it at once if the view exists. */
	public void setExerciseInfo(ExcercisesDetailActivity.PageInfo info) {
		this.info = info;
		if (imageView != null) {
			bindView();
		}
	}

	/** The pager index passed to newInstance. */
	public int getPosition() {
		return position;
	}

	private void bindView() {
		ImageLoader loader = ImageLoader.getInstance();
		if (info == null || info.pageNumber < 0) {
			// a placeholder page: drop any image still loading or shown
			loader.cancelDisplayTask(imageView);
			imageView.setImageDrawable(null);
			// setOnClickListener makes the view clickable, and clearing the listener leaves it so;
			// setClickable(false) undoes that.
			imageView.setOnClickListener(null);
			imageView.setClickable(false);
			return;
		}
		loader.displayImage(String.format("assets://Excercises/%s%s.png", info.folder, info.pageNumber),
				imageView);
		// Only the page numbered pageCount opens the video.
		if (info.pageNumber == info.pageCount) {
			// Copied so a tap opens the video of this bind, even if info is replaced later.
			final String videoId = info.videoId;
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://www.youtube.com/watch?v=" + videoId));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// no app can open the link; the page stays as it is
					}
				}
			});
		} else {
			imageView.setOnClickListener(null);
			imageView.setClickable(false);
		}
	}
}
