package dalnovex.livewallpaper;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad service, which is not part of this project: it has the members that the
 * screens call and shows no ad.
 */
public class Gotas {
	/** Would show a banner ad in the given layout; the stand-in leaves it empty. */
	public void Banner(RelativeLayout layout, int kind) {
	}

	/** Would show an interstitial ad; the stand-in shows none. */
	public void Pre_Interstial_Show(Context context) {
	}

	/** Would show an interstitial ad after some choices; the stand-in shows none. */
	public void After_2_3(Context context) {
	}

	/** Would show an interstitial ad on leaving Settings; the stand-in shows none. */
	public void Pre_Interstial_Show_End(Context context) {
	}
}
