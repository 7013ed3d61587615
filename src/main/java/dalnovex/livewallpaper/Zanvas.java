/*
 * Keeps ad unit identifier strings and a developer name as public static fields, which any class
 * can read without creating an instance.
 */
package dalnovex.livewallpaper;

public class Zanvas 
{

	public static String tx = "YOUR_TX_ID";
	public static String banner1 = "YOUR_BANNER_AD_UNIT_ID_1";
	public static String banner2 = "YOUR_BANNER_AD_UNIT_ID_2";
	public static String inter1 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
	public static String inter2 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
	public static String nativeid = "ca-app-pub-3940256099942544/2247696110";
	
	
	public static String Developer_name = "Example Studio";
}
