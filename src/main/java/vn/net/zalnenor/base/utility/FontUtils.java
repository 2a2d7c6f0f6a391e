/*
 * Maps integer font ids to Typefaces loaded from the app's assets and applies them to text views
 * singly, in bold, or across a whole view tree. Each typeface is created on its first request and
 * then cached in a static field for later calls. Ids other than 14, 16, 17 and 18 give null, which
 * the setters pass straight to setTypeface.
 */
package vn.net.zalnenor.base.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {

	/**
	 * Get typeface by id
	 */
	public static Typeface getTypeface(Context context, int id) {
		Typeface tf = null;
		
		// Only these four ids load a font; any other id falls through to the default branch and
		// returns null.
		switch (id) {
			case 14:
				// The asset is read on the first request for this id; later calls reuse the cached
				// object.
				if (blackCondensedFont == null)
					blackCondensedFont = Typeface.createFromAsset(context.getAssets(), "fonts/UTMSwiss721BlackCondensed.ttf");
				
				tf = blackCondensedFont;
				break;
			case 16:
				if (myriadFont == null) 
					myriadFont = Typeface.createFromAsset(context.getAssets(), "fonts/MyriadPro_Regular.ttf");
				
				tf = myriadFont;
				break;			
			case 17: // penumbra
				if (penumbraFont == null) 
					penumbraFont = Typeface.createFromAsset(context.getAssets(), "fonts/UTMPenumbra.ttf");
				
				tf = penumbraFont;
				break;
			case 18: // penumbra Bold
				if (penumbraBoldFont == null) 
					penumbraBoldFont = Typeface.createFromAsset(context.getAssets(), "fonts/UTMPenumbraBold.ttf");
				
				tf = penumbraBoldFont;
				break;				
			default:
				break;
		}
		
		return tf;
	}
	
	/**
	 * Set typefaces for an textview
	 */
	public static void setTypeface(Context context, int id, TextView... tvs) 
	{
		for (TextView tv : tvs) tv.setTypeface(FontUtils.getTypeface(context, id));
	}
	
	/**
	 * Set typefaces for an textview
	 */
	public static void setBoldTypeface(Context context, int id, TextView... tvs) 
	{
		// The style argument makes the TextView fake bold when the typeface has no bold style of
		// its own.
		for (TextView tv : tvs) tv.setTypeface(FontUtils.getTypeface(context, id), Typeface.BOLD);
	}
	
	/**
	 * Set typefaces for a view and its children
	 */
	public static void applyTypefaceRecursively(Context context, View view, int fontId) {
		Typeface mTf = getTypeface(context, fontId);
	    // Any exception is swallowed here, so a failing view is skipped and the walk still returns
	    // normally.
	    try 
	    {
	        // Containers recurse into each child; leaf TextViews and their subclasses get the
	        // typeface, and other views are left unchanged.
	        if (view instanceof ViewGroup)
	        {
	            ViewGroup vg = (ViewGroup) view;
	            for (int i = 0; i < vg.getChildCount(); i++) 
	            {
	                applyTypefaceRecursively(context, vg.getChildAt(i), fontId);
	            }
	        } 
	        else if (view instanceof TextView)
	        {
	        	((TextView) view).setTypeface(mTf);
	        }
	    }
	    catch (Exception ignored) 
	    {}
	}
	
	/**
	 * Per-font cache, null until the matching id is first requested.
	 */
	private static Typeface penumbraFont;
	private static Typeface penumbraBoldFont;
	private static Typeface blackCondensedFont;
	private static Typeface myriadFont;
}
