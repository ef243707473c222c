/*
 * Shows a full-screen settings screen whose checkboxes and wallpaper spinner write to the app's
 * private SharedPreferences, then stop the Qmov service and restart it when "running" is on.
 * onCreate sets up three interstitials plus the Unity, Flurry and StartApp SDKs, then binds each
 * checkbox and the spinner to its preference key. Each checkbox change calls ads(), and the back
 * button may show an ad before finishing. Both try the ad sources in the same fixed order and act
 * only once Opening.adsStartTime has passed.
 */
package us.TorneDor.VoiceLockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class Settings extends Activity
{
	/**
	 * Kept so the anonymous listeners below can build Intents, where this would be the listener
	 * object.
	 */
	private Context context = this;
	Activity activity = this;
	/**
	 * Tried in order 1, then 2, then the Unity "video" placement, then 3, with StartApp as the
	 * last resort.
	 */
	private InterstitialAd mInterstitialAd;private InterstitialAd mInterstitialAd2;private InterstitialAd mInterstitialAd3;
	private SharedPreferences prefs; private Spinner wallpapers; private SeekBar size,speed; private ImageView close;
	/**
	 * Same length as wallpaperImagesMini, so a saved "wallpaper" position indexes both arrays.
	 */
	public final static int[] wallpaperImages =
	{
		R.drawable.asqsqd,R.drawable.avffv,R.drawable.aqddtbht,R.drawable.aasaq,R.drawable.aaaza,R.drawable.abhr,R.drawable.an,R.drawable.abh
	};
	public final static int[] wallpaperImagesMini =
	{
		R.drawable.agt,R.drawable.aasasa,R.drawable.ahnyyh,R.drawable.axzcbnt,R.drawable.asasasa,R.drawable.avrtdht,R.drawable.ayujy,R.drawable.axzc
	};
	/**
	 * Draws each spinner entry as a thumbnail only; the String items are empty and serve just to
	 * set the entry count.
	 */
	class WallpaperAdapter extends ArrayAdapter
	{
		public WallpaperAdapter(Context ctx, int textViewResourceId,String[] objects)
		{
			super(ctx, textViewResourceId, objects);
		}
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent)
		{
			return getCustomView(position, convertView, parent);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			return getCustomView(position, convertView, parent);
		}

		/**
		 * A fresh row is inflated on every call and convertView is not reused; position 2, for
		 * example, shows wallpaperImagesMini[2].
		 */
		public View getCustomView(int position, View convertView,
								  ViewGroup parent)
		{
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.bhsr, parent,
											  false);
			ImageView thumbnail = row
				.findViewById(R.id.cccbsr);
			thumbnail.setImageResource(wallpaperImagesMini[position]);
			return row;
		}
	}
	// Ads are only shown after a fixed point in time
	private void ads()
	{ if(System.currentTimeMillis()>Opening.adsStartTime)
	{
		// Only the first ready source in the chain is shown, so at most one ad appears per call.
		if (mInterstitialAd.isLoaded())
		{
			mInterstitialAd.show();
		}
		else if (mInterstitialAd2.isLoaded())
		{
			mInterstitialAd2.show();
		}
		else if(UnityMonetization.isReady("video")){
			PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
			// The cast to ShowAdPlacementContent is done only when the type is SHOW_AD, as other
			// content types are not that class.
			if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
				((ShowAdPlacementContent) placementContent).show(this, null);
			}
		}
		else if (mInterstitialAd3.isLoaded())
		{
			mInterstitialAd3.show();
		}
		else{
			StartAppAd.showAd(activity);
		}
	}}
	@Override
	public void onBackPressed() {
		if(System.currentTimeMillis()>Opening.adsStartTime)
	{
		if (mInterstitialAd.isLoaded())
		{
			// Finishing in onAdClosed keeps the screen open until the user dismisses the ad.
			mInterstitialAd.setAdListener(new AdListener(){
					@Override
					public void onAdClosed()
					{
						super.onAdClosed();
						finish();
					}

				});
			mInterstitialAd.show();
		}
		else if (mInterstitialAd2.isLoaded())
		{
			mInterstitialAd2.setAdListener(new AdListener(){
					@Override
					public void onAdClosed()
					{
						super.onAdClosed();
						finish();
					}

				});
			mInterstitialAd2.show();
		}
		else if(UnityMonetization.isReady("video")){
			PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
			// If the placement is not SHOW_AD, nothing is shown and the activity closes at once.
			if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
				((ShowAdPlacementContent) placementContent).show(this, new IShowAdListener() {
						@Override
						public void onAdStarted(String s) {

						}

						@Override
						public void onAdFinished(String s, UnityAds.FinishState finishState) {
							// Called whatever the finish state, so a skipped or failed video still
							// closes the screen.
							finish();
						}
					});
			} else {
				finish();
			}
		}
		else if (mInterstitialAd3.isLoaded())
		{mInterstitialAd3.setAdListener(new AdListener(){
					@Override
					public void onAdClosed()
					{
						super.onAdClosed();
						finish();
					}

				});
			mInterstitialAd3.show();
		}
		else{
			// With no ad ready, the activity closes at once.
			StartAppAd.onBackPressed(this);
			super.onBackPressed();
		}}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Must run before setContentView, as Android rejects window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow(). setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
							  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID_1");
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		// Reloading after each close keeps this slot ready for the next ads() or back press.
		mInterstitialAd.setAdListener(new AdListener(){
				@Override
				public void onAdClosed()
				{
					mInterstitialAd.loadAd(new AdRequest.Builder().build());
				}

			});
		mInterstitialAd2 = new InterstitialAd(this);
		mInterstitialAd2.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID_2");
		mInterstitialAd2.loadAd(new AdRequest.Builder().build());
		mInterstitialAd2.setAdListener(new AdListener(){
				@Override
				public void onAdClosed()
				{
					mInterstitialAd2.loadAd(new AdRequest.Builder().build());
				}

			});
		mInterstitialAd3 = new InterstitialAd(this);
		mInterstitialAd3.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID_3");
		mInterstitialAd3.loadAd(new AdRequest.Builder().build());
		mInterstitialAd3.setAdListener(new AdListener(){
				@Override
				public void onAdClosed()
				{
					mInterstitialAd3.loadAd(new AdRequest.Builder().build());
				}

			});
		UnityMonetization.initialize(this, "YOUR_UNITY_GAME_ID", null, false);
		new FlurryAgent.Builder().withLogEnabled(true).withCaptureUncaughtExceptions(true).build(this, "YOUR_FLURRY_API_KEY");
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
		setContentView(R.layout.options);

		CheckBox running = findViewById(R.id.daed);
		// The default true means a first launch shows the service as running.
		running.setChecked(prefs.getBoolean("running", true));
		running.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
											 boolean isChecked)
				{
					// wasStopped is true when "running" was off before this change, meaning the box
					// was just ticked: the service is then restarted, otherwise only stopped. The
					// default true matches the checkbox's initial state.
					boolean wasStopped = !prefs.getBoolean("running", true);
					// commit writes synchronously, so the value is stored before the service is
					// stopped and restarted below.
					prefs.edit().putBoolean("running", isChecked).commit();
					if (wasStopped)
					{
						stopService(new Intent(context, Qmov.class));
						startService(new Intent(context, Qmov.class));
					}
					else
					{
						stopService(new Intent(context, Qmov.class));
					}
					ads();
				}
			});
		CheckBox notifications = findViewById(R.id.jynffyhhy);
		notifications.setChecked(prefs.getBoolean("notifications", true));
		notifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
											 boolean isChecked)
				{
					// Stores the inverse of the saved value rather than isChecked; as the box
					// starts from the same value, the two stay in step, e.g. saved true, so false
					// is written.
					boolean toggled = !prefs.getBoolean("notifications", true);
					prefs.edit().putBoolean("notifications", toggled).commit();
					// The service is restarted to apply the change, but left stopped when
					// "running" is off.
					stopService(new Intent(context, Qmov.class));
					if (prefs.getBoolean("running", true))
					{
						startService(new Intent(context, Qmov.class));
					}
					ads();
				}
			});
		CheckBox biggerTime = findViewById(R.id.grsgtd);
		// Unlike the first two checkboxes, this one defaults to off.
		biggerTime.setChecked(prefs.getBoolean("biggertime", false));
		biggerTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
											 boolean isChecked)
				{
					boolean toggled = !prefs.getBoolean("biggertime", false);
					prefs.edit().putBoolean("biggertime", toggled).commit();
					stopService(new Intent(context, Qmov.class));
					if (prefs.getBoolean("running", true))
					{
						startService(new Intent(context, Qmov.class));
					}
					ads();
				}
			});
		CheckBox biggerDate = findViewById(R.id.ewrfwerfe);
		biggerDate.setChecked(prefs.getBoolean("biggerdate", false));
		biggerDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
											 boolean isChecked)
				{
					boolean toggled = !prefs.getBoolean("biggerdate", false);
					prefs.edit().putBoolean("biggerdate", toggled).commit();
					stopService(new Intent(context, Qmov.class));
					if (prefs.getBoolean("running", true))
					{
						startService(new Intent(context, Qmov.class));
					}
					ads();
				}
			});
		wallpapers = findViewById(R.id.jhfyj);
		// Position 3 is used until the user has picked a wallpaper.
		int savedWallpaper = prefs.getInt("wallpaper", 3);
		String[] items =
		{
			"","","","","",""
		};
		wallpapers.setAdapter(new WallpaperAdapter(this, R.layout.bhsr, items));
		wallpapers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
										   int position, long id)
				{
					prefs.edit().putInt("wallpaper", position).commit();
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent)
				{}
			});
		// Set after the adapter so the position exists; the selection listener may then write the
		// same value back.
		wallpapers.setSelection(savedWallpaper);
		close = findViewById(R.id.rgf);
		// Closes directly, without the ad chain that onBackPressed runs.
		close.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v)
				{
					finish();
				}
			});
}}
