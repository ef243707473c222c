/*
 * Shows one full-screen promotion for another app, built from the launching intent's extras: a
 * package name, a title, a description, and either two drawable resource ids or two images read
 * from app-private files named icon and promo. The install view opens the store page for that
 * package, and the close view ends the activity. The activity finishes itself if there are no
 * extras or if the image files cannot be opened.
 */
package us.TorneDor.VoiceLockscreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

public class MyHouseAdsing extends Activity {

	private ImageView  close;
	private ImageView icon;
	private ImageView promo;

	private TextView title;
	private TextView description;
	private TextView install;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.houseadsing);


		close = findViewById(R.id.werweerw);
		icon = findViewById(R.id.htffyy);

		title = findViewById(R.id.title);
		description = findViewById(R.id.thtdtht);
		promo = findViewById(R.id.jguuu);
		install = findViewById(R.id.bbb);

		Bundle extras = getIntent().getExtras();
		if(extras !=null)
		{
			// Final because the install listener below captures it.
			final String packageName = extras.getString("package");
			String titleText = extras.getString("title");
			String descriptionText = extras.getString("description");
			// A missing id reads as 0, which makes the code below load images from files.
			int iconId = extras.getInt("icon", 0);
			int promoId = extras.getInt("promo", 0);

			close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();

				}
			});

			title.setText(titleText);
			description.setText(descriptionText);

			install.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// The market scheme targets the store app; if no activity handles it,
						// startActivity throws and the store's web page opens instead.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
					} catch (Exception e) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
					}

				}
			});

			// Both ids must be non-zero. If only one was passed, both images come from files.
			if (iconId != 0 && promoId != 0) {
				icon.setImageResource(iconId);
				promo.setImageResource(promoId);
			} else {
				// Try-with-resources closes both streams. A missing file makes openFileInput
				// throw, and the activity finishes.
				try (InputStream iconFile = openFileInput("icon"); InputStream promoFile = openFileInput("promo")) {
					icon.setImageBitmap(BitmapFactory.decodeStream(iconFile));
					promo.setImageBitmap(BitmapFactory.decodeStream(promoFile));
				} 
				catch (Exception e) {
					finish();
				}
			}

		}
		else
		{
			finish();
		}
	}	
}
