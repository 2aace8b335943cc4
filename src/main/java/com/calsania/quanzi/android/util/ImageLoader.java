/*
 * Puts the library's singleton loader behind static calls with two option sets: IMAGE uses the
 * default picture and HEAD the default head. Each placeholder shows while loading, for an empty
 * URI and on failure. init must run before any display call. Every display alias ends in display
 * or displayHead, with FADE as the listener.
 */
package com.calsania.quanzi.android.util;

import android.content.Context;
import android.widget.ImageView;

import com.calsania.quanzi.android.R;
import com.calsania.quanzi.android.image.FadeInImageLoadingListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Static face of Universal Image Loader 1.8.6 under every name the screens call; images are cached
 * in memory and on disc and fade in the first time a URL is shown.
 */
public class ImageLoader {
	/**
	 * Built at class load, so both option sets exist before the loader is configured.
	 */
	private static final DisplayImageOptions IMAGE = options(R.drawable.default_img);
	private static final DisplayImageOptions HEAD = options(R.drawable.default_head);
	/**
	 * A single listener instance is shared by every display call.
	 */
	private static final ImageLoadingListener FADE = new FadeInImageLoadingListener();

	private static DisplayImageOptions options(int placeholder) {
		return new DisplayImageOptions.Builder().showStubImage(placeholder).showImageForEmptyUri(placeholder)
				.showImageOnFail(placeholder).cacheInMemory().cacheOnDisc().build();
	}

	/** Safe to call from every screen: only the first call configures the loader. */
	public static synchronized void init(Context context) {
		// synchronized, together with the isInited check, means concurrent first calls configure
		// the loader only once.
		if (!getInstance().isInited()) {
			// Passing the application context keeps the long-lived singleton from holding an
			// activity.
			getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}
	public static void initialize(Context context) { init(context); }

	public static com.nostra13.universalimageloader.core.ImageLoader getInstance() {
		return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	}
	public static com.nostra13.universalimageloader.core.ImageLoader getLoader() { return getInstance(); }

	/**
	 * The overload with a listener lets a caller replace the fade, while the options stay IMAGE.
	 */
	public static void display(String url, ImageView view, ImageLoadingListener listener) {
		getInstance().displayImage(url, view, IMAGE, listener);
	}
	/**
	 * These five only forward to display with FADE.
	 */
	public static void display(String url, ImageView view) { display(url, view, FADE); }
	public static void displayImage(String url, ImageView view) { display(url, view, FADE); }
	public static void load(String url, ImageView view) { display(url, view, FADE); }
	public static void loadImage(String url, ImageView view) { display(url, view, FADE); }
	public static void loadThumbnail(String url, ImageView view) { display(url, view, FADE); }
	/**
	 * Head images use the same caching and fade, but with the head placeholder.
	 */
	public static void displayHead(String url, ImageView view) { getInstance().displayImage(url, view, HEAD, FADE); }
	public static void displayHeadImage(String url, ImageView view) { displayHead(url, view); }
}
