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


		close = (ImageView) findViewById(R.id.werweerw);
		icon = (ImageView) findViewById(R.id.htffyy);

		title = (TextView) findViewById(R.id.title);
		description = (TextView) findViewById(R.id.thtdtht);
		promo = (ImageView) findViewById(R.id.jguuu);
		install = (TextView) findViewById(R.id.bbb);

		Bundle extras = getIntent().getExtras();
		if(extras !=null)
		{
			final String packagee = extras.getString("package");
			String titlee = extras.getString("title");
			String descriptionn = extras.getString("description");
			int iconn = extras.getInt("icon", 0);
			int promoo = extras.getInt("promo", 0);

			close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();

				}
			});

			title.setText(titlee);
			description.setText(descriptionn);

			install.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagee));
						startActivity(myIntent);
					} catch (Exception e) {
						Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagee));
						startActivity(myIntent);
					}

				}
			});

			if (iconn != 0 && promoo != 0) {
				icon.setImageResource(iconn);
				promo.setImageResource(promoo);
			} else {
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
