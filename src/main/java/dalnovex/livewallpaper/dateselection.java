/*
 * Lists twelve SimpleDateFormat patterns through CustomList. When one is tapped, it stores that
 * pattern's index with LovelySame.setdate_formate and closes, returning to the screen that opened
 * it.
 */
package dalnovex.livewallpaper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class dateselection extends Activity {
	ListView list;
	/**
	 * Order matters: the saved value is the list position, and fontselection looks it up in its
	 * own copy of this array, so both arrays must keep the same entries in the same order.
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
	        CustomList adapter = new
		        CustomList(dateselection.this, Date_Formate);
		        list=(ListView)findViewById(R.id.List);
		        list.setAdapter(adapter);
		        list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		        {

		            @Override
		            public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
		            {	
		            // Stores the position, not the pattern text, and finish() then returns to the
		            // previous screen.
		            LovelySame.setdate_formate(cont, position);
		            finish();
		            }  
		         });
	  }
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	}
