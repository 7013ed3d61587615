/*
 * Builds a full-screen settings screen for the clock wallpaper and writes each choice straight
 * into LovelySame as soon as the user makes it. onCreate wires up three seek bars for clock size,
 * vertical spacing and horizontal spacing. Each bar starts at the stored value and saves when a
 * drag ends. The other rows each open a dialog or another activity. Eight two-way choices share
 * one Pop_Up dialog keyed by a number, where the second option stores 0 and the third stores 1.
 * The color and background rows build their own dialogs, and calls into MainActivity.gotas are
 * placed around opening, closing and leaving the screen.
 */
package dalnovex.livewallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import digitalclocklivewallpaper.livewallpaper.clocklivewallpaper.colorpiker.ColorPicker;

public class Settings extends Activity {
	/**
	 * Holds the activity itself as a Context so the anonymous listeners below can hand it to
	 * LovelySame and MainActivity.gotas without writing Settings.this.
	 */
	Context cont = this;
	SeekBar Clock_Size_SeekBar,Clock_Space_SeekBar,Clock_Space_SeekBar_Horizontal;
	/**
	 * Clickable rows looked up in onCreate; each gets a click listener that opens a dialog or
	 * activity for one setting.
	 */
	RelativeLayout Datee_Format_Layou,Style_Layou,Font_Format_Layou,Second_Layou,Show_date_Or_Not_Layou,Show_day_of_week_layou,Show_Twelvw_And_TwentyFour_Hr,Show_Glow_layou,Show_Neon,Show_Bat,Show_Back,Color_Piker_Layout;
	  @Override
	  protected void onCreate(Bundle savedInstanceState)  
	  {
	    super.onCreate(savedInstanceState);
	    // The title feature and full-screen flags are requested before setContentView, because
	    // Android rejects window feature requests once content has been added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Runs on every onCreate, so a re-created activity makes this call again too.
		MainActivity.gotas.Pre_Interstial_Show(cont);
	    setContentView(R.layout.settings);
    	RelativeLayout Ads_Layou = (RelativeLayout)findViewById(R.id.Ads_Layout);
    	MainActivity.gotas.Banner(Ads_Layou, 3);
	     	Color_Piker_Layout = (RelativeLayout)findViewById(R.id.color_piker_layou);
		         	Clock_Size_SeekBar = (SeekBar)findViewById(R.id.Clock_Size_SeekBar);
		     		Clock_Space_SeekBar = (SeekBar)findViewById(R.id.Clock_Space_SeekBar);
		     		Clock_Space_SeekBar_Horizontal = (SeekBar)findViewById(R.id.Clock_Space_SeekBar_Horizontal);
	     		Datee_Format_Layou = (RelativeLayout)findViewById(R.id.Datee_Format_Layou);
	     		Font_Format_Layou = (RelativeLayout)findViewById(R.id.Font_Format_Layou);
	     		Style_Layou = (RelativeLayout)findViewById(R.id.Style_Layou);
	     		Second_Layou = (RelativeLayout)findViewById(R.id.Second_Layou);
	     		Show_date_Or_Not_Layou = (RelativeLayout)findViewById(R.id.Show_date_Or_Not_Layou);
	     		Show_day_of_week_layou = (RelativeLayout)findViewById(R.id.Show_day_of_week_layou);
	     		Show_Twelvw_And_TwentyFour_Hr = (RelativeLayout)findViewById(R.id.Show_Twelvw_And_TwentyFour_Hr);
	     		Show_Glow_layou = (RelativeLayout)findViewById(R.id.Show_Glow_layou);
	     		Show_Neon = (RelativeLayout)findViewById(R.id.Show_Neon);
	     		Show_Bat = (RelativeLayout)findViewById(R.id.Show_Bat);
	     		Show_Back = (RelativeLayout)findViewById(R.id.Show_Back);
     		((TextView)findViewById(R.id.txt1)).setTypeface(MainActivity.typeface);
    		((TextView)findViewById(R.id.txt2)).setTypeface(MainActivity.typeface);
    		((TextView)findViewById(R.id.txtt)).setTypeface(MainActivity.typeface);
    		((TextView)findViewById(R.id.txtt1)).setTypeface(MainActivity.typeface);
    		((TextView)findViewById(R.id.txt7)).setTypeface(MainActivity.typeface);
    		((TextView)findViewById(R.id.txt3)).setTypeface(MainActivity.typeface);
    		((TextView)findViewById(R.id.txt3f)).setTypeface(MainActivity.typeface);
    		((TextView)findViewById(R.id.txt3d)).setTypeface(MainActivity.typeface);
    		((TextView)findViewById(R.id.txt4)).setTypeface(MainActivity.typeface);
    		((TextView)findViewById(R.id.txt5)).setTypeface(MainActivity.typeface);
    		((TextView)findViewById(R.id.txt6)).setTypeface(MainActivity.typeface);
    		((TextView)findViewById(R.id.txt8)).setTypeface(MainActivity.typeface);
    		((TextView)findViewById(R.id.txt81)).setTypeface(MainActivity.typeface);
    		((TextView)findViewById(R.id.txt9)).setTypeface(MainActivity.typeface);
    		((TextView)findViewById(R.id.txt10)).setTypeface(MainActivity.typeface);
    	
	    	// seek bar progress maps to clock size as 1.5 + progress / 10
	    	Clock_Size_SeekBar.setMax(75);
    		float clock_size = LovelySame.getclock_size(cont); 
    		// Inverse of the stored mapping: a saved size of 3.0 gives round(30 - 15) = 15, so the
    		// range 0..75 covers sizes 1.5 to 9.0; a saved size below 1.5 would give negative
    		// progress, which setProgress clamps to 0.
    		Clock_Size_SeekBar.setProgress(Math.round(clock_size*10 -15));
    		    Clock_Size_SeekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() 
	    		    {
					// Starts at 1 but is overwritten with the bar's current progress when a touch
					// begins, so the value saved on release is where the drag ended.
					int progressChanged = 1;
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
					{
						progressChanged = progress;
	    		    }
					public void onStartTrackingTouch(SeekBar seekBar) 
	    		    {
	    		      progressChanged = seekBar.getProgress();
	    		    }
					public void onStopTrackingTouch(SeekBar seekBar) 
					{
						// Saved only when the drag ends, not on every step; progress 15 stores 1.5
						// + 15 / 10.0 = 3.0, and dividing by 10.0f keeps the fraction that integer
						// division would drop.
						LovelySame.setclock_size(cont, (float) (1.5+progressChanged /10.0f));
	    		    }
	    		    });
	    		    // The vertical gap runs from 0 to half of LovelySame.getheight, so a height of
	    		    // 1920 gives a maximum of 960; a stored gap above the maximum is clamped when
	    		    // set as progress.
	    		    Clock_Space_SeekBar.setMax(LovelySame.getheight(cont)/2);
	    		    	// The stored gap is cast to int for the bar, so any fractional part is
	    		    	// dropped here and replaced by a whole number on the next drag.
	    		    	int clock_space = (int) LovelySame.getclock_space(cont); 
	    	    		Clock_Space_SeekBar.setProgress(clock_space);
	    		    Clock_Space_SeekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() 
	    		    {
					int progressChange= 1;
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
					{
						progressChange = progress;
	    		    }
					public void onStartTrackingTouch(SeekBar seekBar) 
	    		    {
	    		      progressChange = seekBar.getProgress();
	    		    }
					public void onStopTrackingTouch(SeekBar seekBar) 
					{
						// Like the size bar, the whole-number gap is written only when the touch
						// is released.
						LovelySame.setclock_space(cont, progressChange);
	    		    }
	    		    });
	    		    
	    		    // Same scheme as the vertical gap, but bounded by half of LovelySame.getwidth
	    		    // and saved through setclock_space_hori.
	    		    Clock_Space_SeekBar_Horizontal.setMax(LovelySame.getwidth(cont)/2);
  		    	int clock_space_hori = (int) LovelySame.getclock_space_hori(cont); 
  	    		Clock_Space_SeekBar_Horizontal.setProgress(clock_space_hori);
  		    Clock_Space_SeekBar_Horizontal.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() 
  		    {
				int progressChange_Horizontal = 1;
				public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
				{
					progressChange_Horizontal = progress;
  		    	}
				public void onStartTrackingTouch(SeekBar seekBar) 
  		    	{
  		      	progressChange_Horizontal = seekBar.getProgress();
  		    	}
				public void onStopTrackingTouch(SeekBar seekBar) 
				{
					LovelySame.setclock_space_hori(cont, progressChange_Horizontal);
  		    	}
  		    });
	    	Color_Piker_Layout.setOnClickListener(new View.OnClickListener() 
	         {
				
				@Override
	            public void onClick(View v) 
	            {
					 // Final so the button listeners below can dismiss it; the picker starts at
					 // the saved color, so confirming without a change writes the same value back.
					 final Dialog d = new Dialog(Settings.this);
					    d.requestWindowFeature(Window.FEATURE_NO_TITLE);
					    // A transparent background shows only the inflated layout, so the default
					    // dialog frame is not drawn.
					    d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					    	d.setContentView(R.layout.color);
					    	final ColorPicker colorPicker = (ColorPicker) d.findViewById(R.id.colorPicker);
					    	colorPicker.setColor(LovelySame.getcolor(cont));
					    	Button button = (Button) d.findViewById(R.id.button);
					    	Button Cancel = (Button) d.findViewById(R.id.Cancel);
					    	button.setOnClickListener(new View.OnClickListener() 
					    	{
					    			@Override
					                public void onClick(View v) 
					                {
					    				// Only this button writes the color; Cancel, back, or a
					    				// tap outside (allowed by setCancelable) leave the stored
					    				// color as it was.
					    				LovelySame.setcolor(cont, colorPicker.getColor());
					    				d.dismiss();
					    				
					    			}
					    	});
					    	Cancel.setOnClickListener(new View.OnClickListener() 
					    	{
					    			@Override
					                public void onClick(View v) 
					                {
					    				d.dismiss();
					    				 // Dismisses first and then calls After_2_3, so that call
					    				 // happens only on the cancel path of this dialog.
					    				 MainActivity.gotas.After_2_3(cont);
					    			}
					    	});
					    	
					     d.setCancelable(true);
				         d.show();	    
	            }
			});
	     	
	     	
	     	Datee_Format_Layou.setOnClickListener(new View.OnClickListener() 
	         {
				
				@Override
	            public void onClick(View v) 
	            {
	            // Starts the date list and then calls Pre_Interstial_Show; dateselection stores
	            // the tapped index and finishes, which returns here.
	            startActivity(new Intent(Settings.this,dateselection.class));
	            MainActivity.gotas.Pre_Interstial_Show(cont);
	            }
	         });
	     	Font_Format_Layou.setOnClickListener(new View.OnClickListener() 
	         {
				
				@Override
	            public void onClick(View v) 
	            {
				// Opens the font list, which reuses the date layout.
				startActivity(new Intent(Settings.this,fontselection.class));
				// Same order as the date row: the font list is started before the interstitial
				// call.
				MainActivity.gotas.Pre_Interstial_Show(cont);
	            }
	         });
	     	
	     	Style_Layou.setOnClickListener(new View.OnClickListener() 
	         {
				
				@Override
	            public void onClick(View v) 
	            {
	    		// The first argument picks which setting Pop_Up writes; 8 is the style flag, where
	    		// Yes stores 0 and No stores 1.
	    		Pop_Up(8,"3D Digital Clock","Yes","No");
	            }
	         });   	
	     	
	     	Second_Layou.setOnClickListener(new View.OnClickListener() 
	         {
				
				@Override
	            public void onClick(View v) 
	            {
	    		Pop_Up(1,"Show Second Or Not","Yes","No");
	            }
	         });
	     	Show_date_Or_Not_Layou.setOnClickListener(new View.OnClickListener() 
	         {
				
				@Override
	            public void onClick(View v) 
	            {
	    		Pop_Up(2,"Show Date Or Not","Yes","No");
	            }
	         });
	     	Show_day_of_week_layou.setOnClickListener(new View.OnClickListener() 
	         {
				
				@Override
	            public void onClick(View v) 
	            {
	    		Pop_Up(3,"Show Day Of Week Or Not","Yes","No");
	            }
	         });
	     	Show_Twelvw_And_TwentyFour_Hr.setOnClickListener(new View.OnClickListener() 
	         {
				
				@Override
	            public void onClick(View v) 
	            {
	    		// Here the second option stores time format 0 and the third stores 1;
	    		// fontselection shows 0 as hh:mm with AM/PM and any other value as HH:mm.
	    		Pop_Up(4,"Time Format","12Hr Format","24Hr Format");
	            }
	         });
	     	Show_Glow_layou.setOnClickListener(new View.OnClickListener() 
	         {
				
				@Override
	            public void onClick(View v) 
	            {
	    		Pop_Up(5,"Clock Glow Effect","Yes","No");
	            }
	         });
	     	Show_Neon.setOnClickListener(new View.OnClickListener() 
	         {
				
				@Override
	            public void onClick(View v) 
	            {
	    		Pop_Up(6,"Clock Neon Effect","Yes","No");
	            }
	         });
	     	Show_Bat.setOnClickListener(new View.OnClickListener() 
	         {
				
				@Override
	            public void onClick(View v) 
	            {
	    		Pop_Up(7,"Show Battery Or Not","Yes","No");
	            }
	         });
	     	Show_Back.setOnClickListener(new View.OnClickListener() 
	         {
				
				@Override
	            public void onClick(View v) 
	            {
	    					// Background choice dialog: the black option stores 0 and the
	    					// clock-color option stores 1.
	    					final Dialog d = new Dialog(Settings.this);
	    				    d.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    				    d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    				    	d.setContentView(R.layout.backgroundselection);
	    				    	View Black_Background = d.findViewById(R.id.Black_Background);
	    				    	View Clock_Background = d.findViewById(R.id.Clock_Background);
	    				    	// Tints the second option with the saved clock color so it
	    				    	// previews what choosing it gives.
	    				    	Clock_Background.setBackgroundColor(LovelySame.getcolor(cont));
	    				    	Black_Background.setOnClickListener(new View.OnClickListener() 
	    				    	{
	    				    			@Override
	    				                public void onClick(View v) 
	    				                {
	    				    			LovelySame.setbackground(cont, 0);
	    				    			d.dismiss();
	    				    			// Only the black choice calls After_2_3, after dismissing.
	    				    			MainActivity.gotas.After_2_3(cont);
	    				    	
	    				    			}
	    				    	});
	    				    	Clock_Background.setOnClickListener(new View.OnClickListener() 
	    				    	{
	    				    			@Override
	    				                public void onClick(View v) 
	    				                {
	    				    				LovelySame.setbackground(cont, 1);
	    				    				d.dismiss();
	    				    			}
	    				    	});   				    	 
	    				     d.setCancelable(true);
	    			         d.show();				    					
	            }
	         });
	  }
	  /**
	   * Shows the shared pop_up dialog with txt1 as the title and txt2 and txt3 as the two
	   * options; conter picks the LovelySame setter, and in each of the eight branches txt2 stores
	   * 0 and txt3 stores 1 before dismissing. A conter outside 1..8 matches no branch, so the
	   * dialog still opens but keeps the layout's own texts and has no option listeners.
	   */
	  private void Pop_Up(final int conter , String txt1,String txt2,String txt3) 
	  {
		  
		    final Dialog d = new Dialog(this);
		    d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		    	d.setContentView(R.layout.pop_up);
		    	TextView textView1 = (TextView)d.findViewById(R.id.textView1);
		    	TextView textView2 = (TextView)d.findViewById(R.id.textView2);
		    	TextView textView3 = (TextView)d.findViewById(R.id.textView3);
		    	if(conter== 1)
		    	{
		    		textView1.setText(txt1);
		    		textView2.setText(txt2);
		    		textView3.setText(txt3);
		    		textView2.setOnClickListener(new View.OnClickListener() 
			    	{
			    			@Override
			                public void onClick(View v) 
			                {
			    				// Case 1 saves the seconds flag; only this 0 choice goes on to
			    				// call After_2_3.
			    				LovelySame.setsecond_no_yes(cont, 0);
			    				 d.dismiss();
			    				 MainActivity.gotas.After_2_3(cont);
			    			}
			    	});
		    		textView3.setOnClickListener(new View.OnClickListener() 
			    	{
			    			@Override
			                public void onClick(View v) 
			                {
			    				LovelySame.setsecond_no_yes(cont, 1);
			    				 d.dismiss();
			    			}
			    	});
		    	}
		    	else if(conter== 2)
		    	{
		    		textView1.setText(txt1);
		    		textView2.setText(txt2);
		    		textView3.setText(txt3);
		    		textView2.setOnClickListener(new View.OnClickListener() 
			    	{
			    			@Override
			                public void onClick(View v) 
			                {
			    				// Case 2 saves the date flag and calls nothing beyond dismissing
			    				// for either choice.
			    				LovelySame.setshowdate_not(cont, 0);
			    				d.dismiss();
			    			}
			    	});
		    		textView3.setOnClickListener(new View.OnClickListener() 
			    	{
			    			@Override
			                public void onClick(View v) 
			                {
			    				LovelySame.setshowdate_not(cont, 1);
			    				d.dismiss();
			    			}
			    	});
		    	}
		    	else if(conter== 3)
		    	{
		    		textView1.setText(txt1);
		    		textView2.setText(txt2);
		    		textView3.setText(txt3);
		    		textView2.setOnClickListener(new View.OnClickListener() 
			    	{
			    			@Override
			                public void onClick(View v) 
			                {
			    				LovelySame.setshowday_ofweek_not(cont, 0);
			    				d.dismiss();
			    			}
			    	});
		    		textView3.setOnClickListener(new View.OnClickListener() 
			    	{
			    			@Override
			                public void onClick(View v) 
			                {
			    				LovelySame.setshowday_ofweek_not(cont, 1);
			    				d.dismiss();
			    				// In case 3 it is the 1 choice that calls After_2_3, unlike cases
			    				// 1, 5, 6 and 8, where it follows the 0 choice.
			    				MainActivity.gotas.After_2_3(cont);
			    			}
			    	});
		    	}
		    	else if(conter== 4)
		    	{
		    		textView1.setText(txt1);
		    		textView2.setText(txt2);
		    		textView3.setText(txt3);
		    		textView2.setOnClickListener(new View.OnClickListener() 
			    	{
			    			@Override
			                public void onClick(View v) 
			                {
			    				LovelySame.settime_format(cont, 0);
			    				d.dismiss();
			 
			    			}
			    	});
		    		textView3.setOnClickListener(new View.OnClickListener() 
			    	{
			    			@Override
			                public void onClick(View v) 
			                {
			    				LovelySame.settime_format(cont, 1);
			    				d.dismiss();
			    				// As in case 3, After_2_3 follows only the 1 choice, which here is
			    				// the 24-hour format.
			    				MainActivity.gotas.After_2_3(cont);
			    			}
			    	});
		    	}
		    	else if(conter== 5)
		    	{
		    		textView1.setText(txt1);
		    		textView2.setText(txt2);
		    		textView3.setText(txt3);
		    		textView2.setOnClickListener(new View.OnClickListener() 
			    	{
			    			@Override
			                public void onClick(View v) 
			                {
			    				LovelySame.setglow(cont, 0);
			    				 d.dismiss();
			    				 MainActivity.gotas.After_2_3(cont);
			    			}
			    	});
		    		textView3.setOnClickListener(new View.OnClickListener() 
			    	{
			    			@Override
			                public void onClick(View v) 
			                {
			    				LovelySame.setglow(cont, 1);
			    				 d.dismiss();
			    			}
			    	});
		    	}
		    	else if(conter== 6)
		    	{
		    		textView1.setText(txt1);
		    		textView2.setText(txt2);
		    		textView3.setText(txt3);
		    		textView2.setOnClickListener(new View.OnClickListener() 
			    	{
			    			@Override
			                public void onClick(View v) 
			                {
			    				LovelySame.setneon(cont, 0);
			    				 d.dismiss();
			    				 MainActivity.gotas.After_2_3(cont);
			    			}
			    	});
		    		textView3.setOnClickListener(new View.OnClickListener() 
			    	{
			    			@Override
			                public void onClick(View v) 
			                {
			    				LovelySame.setneon(cont, 1);
			    				 d.dismiss();
			    			}
			    	});
		    	}
		    	else if(conter== 7)
		    	{
		    		textView1.setText(txt1);
		    		textView2.setText(txt2);
		    		textView3.setText(txt3);
		    		textView2.setOnClickListener(new View.OnClickListener() 
			    	{
			    			@Override
			                public void onClick(View v) 
			                {
			    				// Case 7 saves the battery flag and does nothing else but dismiss
			    				// for either choice.
			    				LovelySame.setbat(cont, 0);
			    				 d.dismiss();
			    			}
			    	});
		    		textView3.setOnClickListener(new View.OnClickListener() 
			    	{
			    			@Override
			                public void onClick(View v) 
			                {
			    				LovelySame.setbat(cont, 1);
			    				 d.dismiss();
			    			}
			    	});
		    	}
		    	else if(conter== 8)
		    	{
		    		textView1.setText(txt1);
		    		textView2.setText(txt2);
		    		textView3.setText(txt3);
		    		textView2.setOnClickListener(new View.OnClickListener() 
			    	{
			    			@Override
			                public void onClick(View v) 
			                {
			    				LovelySame.setstyle(cont, 0);
			    				 d.dismiss();
			    				 MainActivity.gotas.After_2_3(cont);
			    			}
			    	});
		    		textView3.setOnClickListener(new View.OnClickListener() 
			    	{
			    			@Override
			                public void onClick(View v) 
			                {
			    				LovelySame.setstyle(cont, 1);
			    				 d.dismiss();
			    			}
			    	});
		    	}
		    	
		     // Cancelable, so back or a tap outside closes the dialog without writing any setting.
		     d.setCancelable(true);
	         d.show();
	  }
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed finishes the activity before Pre_Interstial_Show_End runs, so that
		// call happens while the screen is closing.
		MainActivity.gotas.Pre_Interstial_Show_End(cont);
	}
}
