package dalnovex.livewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher screen: opens Settings and the system's live wallpaper chooser.
 */
public class MainActivity extends Activity {
	/** The first font of LovelySame.Font, used by the settings screens' text. */
	public static Typeface typeface;
	/** The ad helper, created here so that Settings also works when it is opened first. */
	public static Gotas gotas = new Gotas();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// typeface is static and set only here, so it stays null in a process where this activity
		// has not been created.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/" + LovelySame.Font[0]);
		setContentView(R.layout.main);
		findViewById(R.id.Settings_Button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Settings.class));
			}
		});
		findViewById(R.id.Set_Wallpaper_Button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The component extra makes the system chooser open on this service rather than on
				// the full list.
				Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(MainActivity.this, ClockWallpaperService.class));
				startActivity(intent);
			}
		});
	}
}
