package com.sollavan.photoloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads brand images from the server off the UI thread. Loaded images are kept in memory and as
 * files in the app's cache folder. An image is set only on a view whose tag is still its URL, so a
 * recycled row never shows another row's image.
 */
public class PhotoLoader3 {

	private Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private File cacheDir;

	public PhotoLoader3(Context context) {
		cacheDir = context.getCacheDir();
	}

	public void DisplayImage(String url, ImageView imageView, ProgressBar progressBar) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			progressBar.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
			new PhotoLoadProgress(url, imageView, progressBar).execute("");
		}
	}

	/**
	 * Reads the image from the cache folder, downloading it there first when it is not there yet.
	 * Gives null when the server has no such image or the download fails.
	 */
	private Bitmap getBitmap(String url) {
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		if (!file.exists()) {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(30000);
				connection.setReadTimeout(30000);
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(file);
				byte buff[] = new byte[1024];
				int len;
				while ((len = in.read(buff)) != -1) {
					out.write(buff, 0, len);
				}
				out.close();
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
				file.delete();
				return null;
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
		return BitmapFactory.decodeFile(file.getPath());
	}

	private class PhotoLoadProgress extends AsyncTask<String, Void, Bitmap> {
		String url;
		ImageView imageView;
		ProgressBar progressBar;

		public PhotoLoadProgress(String url, ImageView imageView, ProgressBar progressBar) {
			this.url = url;
			this.imageView = imageView;
			this.progressBar = progressBar;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return getBitmap(url);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null) {
				memoryCache.put(url, bitmap);
			}
			// The view may have been recycled for another URL while this one loaded.
			if (url.equals(imageView.getTag())) {
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
				progressBar.setVisibility(View.GONE);
			}
		}
	}
}
