/*
 * Lets the user pick the clock font from LovelySame.Font, storing the tapped index with
 * LovelySame.setfont before finishing. The inner FontList adapter draws each row in that row's
 * font. A row shows the current time in the saved 12- or 24-hour format and the current date in
 * the saved date pattern. The screen reuses the date_selection layout and keeps its own copy of
 * the date patterns, which the stored date-format index selects from.
 */
package dalnovex.livewallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class fontselection extends Activity {
	ListView list;
	/**
	 * Must match dateselection's array entry for entry, because the date-format index saved there
	 * is looked up here.
	 */
	String[] Date_Formate = 
		{				 
				"d MMM yyyy",
				"MMM d yyyy",
				"yyyy MMM d",
				"dd-MM-yyyy",
				"yyyy-MM-dd",
				"dd-yyyy-MM",
				"d-MMM-yyyy",
				"MMM-d-yyyy",
				"yyyy-MMM-d",
				"dd:MM:yyyy",
				"yyyy:MM:dd",
				"dd:yyyy:MM"
		} ;

	  Context cont = this;
	  @Override
	  protected void onCreate(Bundle savedInstanceState)  
	  {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.date_selection);
	    	RelativeLayout Ads_Layou = (RelativeLayout)findViewById(R.id.Ads_Layout);
	    	MainActivity.gotas.Banner(Ads_Layou, 3);
		        FontList adapter = new
		        FontList(fontselection.this, LovelySame.Font);
		        list=(ListView)findViewById(R.id.List);
		        list.setAdapter(adapter);
		        list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		        {
		            @Override
		            public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
		            {	
		            LovelySame.setfont(cont, position);
		            finish();
		            }  
		         });
	  }
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
/**
 * A non-static inner class, so getAssets and Date_Formate resolve to the enclosing activity.
 */
public class  FontList extends ArrayAdapter<String>
{
   private final Activity context;
   private final String[] web;


   public FontList( Activity context,String[] web) {
       super(context, R.layout.list_single, web);
       this.context = context;
       this.web = web;
     



   }
   @Override
   public View getView(int position, View view, ViewGroup parent) 
   {
       LayoutInflater inflater = context.getLayoutInflater();
       View rowView= inflater.inflate(R.layout.list_single, null, true);
       TextView txt = (TextView) rowView.findViewById(R.id.txt);
       TextView txt1 = (TextView) rowView.findViewById(R.id.txt1);
       // Format 0 gives 12-hour time with the AM/PM marker, so the first row reads like "1.  09:05
       // PM"; any other value gives the 24-hour form without a marker.
       if(LovelySame.gettime_format(context) == 0)
       {
    	   txt.setText((position+1)+".  "+formatNow("hh:mm")+" "+formatNow("a"));
       }
       else
       {
    	   txt.setText((position+1)+".  "+formatNow("HH:mm"));
       }
       // getdate_formate must return 0..11, or this array lookup throws.
       txt1.setText("  "+formatNow(Date_Formate[LovelySame.getdate_formate(context)]));
       // Each row uses the font at its own position, loaded from the assets fonts folder on every
       // call; createFromAsset throws if that file is missing.
       txt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/"+LovelySame.Font[position]));
       txt1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/"+LovelySame.Font[position]));
       return rowView;
   }

	private String formatNow(String s)
	{
		// Builds a new formatter with the default locale on each call and applies it to the
		// current moment.
		SimpleDateFormat format = new SimpleDateFormat(s);
		return format.format(Calendar.getInstance().getTime());
	}
}
}
