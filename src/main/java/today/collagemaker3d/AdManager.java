/*
 * Static fields carry state between screens without passing it in intents: the ad objects built by
 * the show methods, plus the saved collage's path, share uri, bitmaps and list of image paths. Any
 * screen can read or overwrite them, so each value is whatever the last writer left there.
 */
package today.collagemaker3d;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

/**
 * Statics shared by the screens: the ads (stand-ins from stubs/, which never load one) and the
 * saved collage that the save, share and my-creations screens hand on.
 */
public class AdManager {

	public static String appName = "Collages";
	public static String adMobInterstitialUnitIdAlt = "interstitial";
	public static InterstitialAd adMobInterstitial;
	public static com.facebook.ads.AdView bannerAd;

	public static String storagePath;
	public static Uri shareUri;
	public static Bitmap resultBitmap;
	public static Bitmap previewBitmap;
	public static ArrayList<String> imagePaths = new ArrayList<>();

	/**
	 * Each call builds a new banner and keeps only the newest one in bannerAd; earlier banners
	 * stay in their containers.
	 */
	public static void showFacebookBanner(Activity activity, RelativeLayout container) {
		bannerAd = new com.facebook.ads.AdView(activity);
		container.addView(bannerAd);
	}

	public static void showAdMobBanner(Activity activity, RelativeLayout container) {
		container.addView(new com.google.android.gms.ads.AdView(activity));
	}

	public static void showAdMobInterstitial(Activity activity, String unitId) {
		adMobInterstitial = new InterstitialAd(activity, unitId);
	}

	/**
	 * Adds the path of every image file in folder; a missing folder adds nothing.
	 */
	public static void scanImageFiles(File folder) {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Lower-casing makes the extension check ignore case, so PHOTO.JPG and a.Png both
			// count. listFiles gives no set order, so neither does the list, and this method only
			// appends to imagePaths and never clears it.
			String name = file.getName().toLowerCase();
			if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				imagePaths.add(file.getPath());
			}
		}
	}
}
