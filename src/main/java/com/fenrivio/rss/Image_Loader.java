/*
 * Loads images into ImageViews from a URL, trying an in-memory cache, then a file cache, then the
 * network, and decodes each file with a sample size or target size chosen from its bounds and the
 * screen density. DisplayImage records the URL last asked for each view, shows a cached bitmap at
 * once, or queues a PhotosLoader on a pool of five threads and shows a placeholder. The worker
 * fetches through getBitmap, stores the result in the memory cache and posts a BitmapDisplayer to
 * the UI thread. Both the worker and the displayer call imageViewReused first, so a view rebound
 * to another URL is not overwritten by a stale task. Three fixed icon URLs are shown as bundled
 * drawables instead of the decoded bitmap.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Image_Loader {
	
	Memory_Cache memoryCache = new Memory_Cache();
	File_Cache fileCache;
	/**
	 * Maps each view to the URL last requested for it; weak keys let entries go once a view is
	 * collected, and the synchronized wrapper is needed because pool threads read it while the UI
	 * thread writes.
	 */
	private Map imageViews = Collections.synchronizedMap(new WeakHashMap());
	ExecutorService executorService;
	public static Activity act;
	public DisplayMetrics metrics;
	/**
	 * Holds only the URL of the most recent DisplayImage call; BitmapDisplayer uses its task's own
	 * URL because this field may have moved on by then.
	 */
	public String image_url = null;
	
	
	/**
	 * Placeholder shown while a load is queued and when a load yields no bitmap.
	 */
	final int stub_id=R.drawable.ic_launcher;
	final int my_mrss=R.drawable.rss;
	final int my_result=R.drawable.resultklein;
	final int my_model=R.drawable.eulchenklein;
	final String result_icon_url="http://images.example/resultklein.png";
	final String model_icon_url="http://images.example/eulchenklein.png";
	final String myrss_icon_url="http://images.example/myrss.png";
	
	/**
	 * Display metrics are read once here; densityDpi later picks the decode path in decodeFile.
	 */
	public Image_Loader(Context context, Activity activity){
		act=activity;
		
		  metrics=new DisplayMetrics();
	        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        
		fileCache=new File_Cache(context);
		executorService=Executors.newFixedThreadPool(5);
	}
	/**
	 * Closes the stream even when decoding throws; close errors are ignored. With
	 * inJustDecodeBounds set, only the options' out fields are filled and no bitmap is kept.
	 */
	private static Bitmap decodeAndClose(File f, BitmapFactory.Options o) throws FileNotFoundException {
		FileInputStream in=new FileInputStream(f);
		try {
			return BitmapFactory.decodeStream(in, null, o);
		} finally {
			try { in.close(); } catch (IOException e) { }
		}
	}
	/**
	 * Returns null when the cache file is missing (FileNotFoundException) or cannot be decoded,
	 * which getBitmap treats as a cache miss.
	 */
	private Bitmap decodeFile(File f){
	    int scale = 0;
	    Bitmap bitmap = null;

	    try {

	        //Decode image size
	        BitmapFactory.Options o = new BitmapFactory.Options();
	        o.inJustDecodeBounds = true;
	        decodeAndClose(f, o);

	        int width_tmp=o.outWidth, height_tmp=o.outHeight;
	        int scaled_width, scaled_height;

	        // Pick sample size and target size from the original bounds; later checks override earlier ones
	        if(width_tmp>200&&height_tmp>200) {
	            scaled_width=width_tmp;
	            scaled_height=height_tmp;
	        }
	        else{
	            scaled_width=width_tmp*2;
	            scaled_height=height_tmp*2;
	            scale=1;
	        }

	        if(width_tmp<=100||height_tmp<=100) {
	            scaled_width=width_tmp*3;
	            scaled_height=height_tmp*3;
	            scale=1;
	        }

	        if(width_tmp<=200&&height_tmp<100) {
	            scaled_width=width_tmp;
	            scaled_height=height_tmp;
	            scale=1;
	        }

	        if(width_tmp>170&&height_tmp<100) {
	            scaled_width=width_tmp*2;
	            scaled_height=height_tmp*2;
	            scale=1;
	        }

	        if(width_tmp>100&&height_tmp<=70) {
	            scaled_width=width_tmp;
	            scaled_height=height_tmp;
	            scale=1;
	        }

	        if(width_tmp<=130&&height_tmp<=100) {
	            scaled_width=width_tmp*3;
	            scaled_height=height_tmp*3;
	            scale=1;
	        }

	        if(width_tmp<=80&&height_tmp<=80) {
	            scaled_width=width_tmp*4;
	            scaled_height=height_tmp*4;
	            scale=1;
	        }

	        if(width_tmp>=300||height_tmp>=300) {
	            scaled_width=width_tmp;
	            scaled_height=height_tmp;
	            scale=1;
	        }

	        if(width_tmp>=600||height_tmp>=600) {
	            scale=2;
	            scaled_width=width_tmp/2;
	            scaled_height=height_tmp/2;
	        }

	        if(width_tmp>=900||height_tmp>=900) {
	            scale=3;
	            scaled_width=width_tmp/3;
	            scaled_height=height_tmp/3;
	        }

	        if(width_tmp>=1200||height_tmp>=1200) {
	            scale=4;
	            scaled_width=width_tmp/4;
	            scaled_height=height_tmp/4;
	        }

	        if(width_tmp>=1500||height_tmp>=1500) {
	            scale=5;
	            scaled_width=width_tmp/5;
	            scaled_height=height_tmp/5;
	        }

	        if(width_tmp>=1800||height_tmp>=1800) {
	            scale=6;
	            scaled_width=width_tmp/6;
	            scaled_height=height_tmp/6;
	        }

	        if(width_tmp>=2100||height_tmp>=2100) {
	            scale=7;
	            scaled_width=width_tmp/7;
	            scaled_height=height_tmp/7;
	        }

	        if(width_tmp>=2400||height_tmp>=2400) {
	            scale=8;
	            scaled_width=width_tmp/8;
	            scaled_height=height_tmp/8;
	        }

	        // From here scale and the divisor of the target size differ; the two are used on
	        // separate density paths below, so only one of them affects a given decode.
	        if(width_tmp>=2700||height_tmp>=2700) {
	            scale=10;
	            scaled_width=width_tmp/9;
	            scaled_height=height_tmp/9;
	        }

	        if(width_tmp>=3000||height_tmp>=3000) {
	            scale=12;
	            scaled_width=width_tmp/10;
	            scaled_height=height_tmp/10;
	        }

	        // Keeps doubling the sample size while both halved sides stay at least 470, acting on
	        // the sample size only and not on scaled_width. Example 2000x2000: the checks above
	        // set scale 6, then the loop gives 12 at 1000 and 24 at 500, stopping at 250.
	        while(width_tmp/2>=470&&height_tmp/2>=470){
	            width_tmp/=2;
	            height_tmp/=2;
	            scale*=2;
	        }

	       BitmapFactory.Options options = new BitmapFactory.Options();
	       options.inSampleSize = scale;

		    // Low, medium, high and unknown densities decode with inSampleSize; xhigh and xxhigh
		    // decode at full size and resize to scaled_width by scaled_height, so small images are
		    // enlarged there.
		    switch(metrics.densityDpi){
		       case DisplayMetrics.DENSITY_LOW:
		    	   bitmap = decodeAndClose(f, options);
		           break;
		       case DisplayMetrics.DENSITY_MEDIUM:
		    	   bitmap = decodeAndClose(f, options); 
		           break;
		       case DisplayMetrics.DENSITY_HIGH:
		    	   bitmap = decodeAndClose(f, options);
		           break;
		       case DisplayMetrics.DENSITY_XHIGH:
		    	   bitmap=decodeAndClose(f, null);
		    	   if(bitmap!=null) bitmap=Bitmap.createScaledBitmap(bitmap, scaled_width, scaled_height, false);
		           break;
		       case DisplayMetrics.DENSITY_XXHIGH:
		    	   bitmap=decodeAndClose(f, null);
		    	   if(bitmap!=null) bitmap=Bitmap.createScaledBitmap(bitmap, scaled_width, scaled_height, false);
		           break;
		       default:
		              bitmap = decodeAndClose(f, options);
		              break;
		    }
	    
	    } catch (FileNotFoundException e) {
	      
	    }
	  
	    return bitmap;
	   
	}

	
	//Task for the queue
	private class PhotoToLoad
	{
		public String url;
		public ImageView imageView;
		
		public PhotoToLoad(String u, ImageView i){
			url=u; 
			imageView=i;
		}
	}
	
	class PhotosLoader implements Runnable {
		PhotoToLoad photoToLoad;
		PhotosLoader(PhotoToLoad photoToLoad){
			this.photoToLoad=photoToLoad;
		}
		
		@Override
		public void run() {
			// Skips the download when the view was already rebound before this task ran.
			if(imageViewReused(photoToLoad))
				return;
			Bitmap bmp=getBitmap(photoToLoad.url);
			memoryCache.put(photoToLoad.url, bmp);
			// The view may have been rebound during the download, so the check is repeated before
			// posting to the UI thread.
			if(imageViewReused(photoToLoad))
				return;
			BitmapDisplayer bd=new BitmapDisplayer(bmp, photoToLoad);
			// Assumes the view's context is an Activity, since the update must run on the UI
			// thread.
			Activity a=(Activity)photoToLoad.imageView.getContext();
			a.runOnUiThread(bd);
		}
	}
	
	/**
	 * Downloads into the cache file and decodes from that file, so network images go through the
	 * same sizing as cached ones. Streams and the connection are closed in reverse order of
	 * opening; any exception yields null.
	 */
	final Bitmap getBitmap(String url) 
	{
		File f=fileCache.getFile(url);
		
		//from SD cache
		Bitmap b = decodeFile(f);
		
		if(b!=null)
			return b;
		
		//from web
		try {
			
			URL imageUrl = new URL(url);
			HttpURLConnection conn= (HttpURLConnection)imageUrl.openConnection();
			try {
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				conn.setInstanceFollowRedirects(true);
				InputStream is=conn.getInputStream();
				try {
					OutputStream os = new FileOutputStream(f);
					try {
						Utils.CopyStream(is, os);
					} finally {
						os.close();
					}
				} finally {
					is.close();
				}
			} finally {
				conn.disconnect();
			}
			
			return decodeFile(f);

		} catch (Exception ex){
		   ex.printStackTrace();
		   return null;
		}
	}
	
	public void DisplayImage(String ppurl, ImageView imageView)
	{
		image_url=ppurl;
		
		// The view's URL is recorded before the lookup, so any earlier task for this view fails
		// its reuse check.
		imageViews.put(imageView, ppurl);
		Bitmap bitmap=memoryCache.get(ppurl);

		if(bitmap!=null)
		{
				// The three icon URLs are shown from bundled drawables even when their bitmap is
				// cached.
				if(!image_url.equals(result_icon_url) && !image_url.equals(model_icon_url) && !image_url.equals(myrss_icon_url)){
		
			imageView.setImageBitmap(bitmap);
				}
		
				else {
			
					if(image_url.equals(result_icon_url))
					{
						imageView.setImageResource(my_result);
		
					}
					if(image_url.equals(model_icon_url))
					{	
						imageView.setImageResource(my_model);
					}
					if(image_url.equals(myrss_icon_url))
					{	
						imageView.setImageResource(my_mrss);
					}
		
				}
		}
		else
		{
			// On a memory miss the load is queued and the placeholder shown meanwhile; a later
			// call for the same view supersedes this task through the map.
			queuePhoto(ppurl, imageView);
			imageView.setImageResource(stub_id);
		}
	}


	private void queuePhoto(String url, ImageView imageView)
	{
		PhotoToLoad p=new PhotoToLoad(url, imageView);
		executorService.submit(new PhotosLoader(p));
	}
	
	//Used to display bitmap in the UI thread
	class BitmapDisplayer implements Runnable
	{
		Bitmap bitmap;
		PhotoToLoad photoToLoad;
		public BitmapDisplayer(Bitmap b, PhotoToLoad p){bitmap=b;photoToLoad=p;}
		public void run()
		{
			// Runs on the UI thread; checks reuse again because the view may have been rebound
			// after posting.
			if(imageViewReused(photoToLoad))
				return;
			if(bitmap!=null)
			{
				if(photoToLoad.url!=null)
				{
							// This choice uses the URL of this task.
							if(!photoToLoad.url.equals(result_icon_url) && !photoToLoad.url.equals(model_icon_url) && !photoToLoad.url.equals(myrss_icon_url)){
		
						photoToLoad.imageView.setImageBitmap(bitmap);
							}
		
							else
							{
							if(photoToLoad.url.equals(result_icon_url))
							{
						        photoToLoad.imageView.setImageResource(my_result);
							}
							if(photoToLoad.url.equals(model_icon_url))
							{	
						        photoToLoad.imageView.setImageResource(my_model);
							}
							if(photoToLoad.url.equals(myrss_icon_url))
							{	
						        photoToLoad.imageView.setImageResource(my_mrss);
							}
							}
				}
				else
				{
					 photoToLoad.imageView.setImageBitmap(bitmap);
				}
			}
			else
			{
				photoToLoad.imageView.setImageResource(stub_id);
			}
		}
	}

	/**
	 * Empties both caches; views keep what they already show.
	 */
	public void clearCache() {
		memoryCache.clear();
		fileCache.clear();
	}

	/**
	 * True when the view has no recorded URL or a different one, meaning the task is stale and
	 * must not touch the view.
	 */
	boolean imageViewReused(PhotoToLoad photoToLoad){
		String tag=(String)imageViews.get(photoToLoad.imageView);
		if(tag==null || !tag.equals(photoToLoad.url))
			return true;
		return false;
	}

}
