/*
 * Lists each date pattern as a numbered row that shows today's date formatted with that pattern,
 * followed by the pattern itself in parentheses. Both texts use MainActivity.typeface.
 */
package dalnovex.livewallpaper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CustomList extends ArrayAdapter<String> {
	private final Activity context;
	private final String[] web;

	public CustomList(Activity context, String[] web) {
		super(context, R.layout.list_single, web);
		this.context = context;
		this.web = web;

	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A fresh row is inflated for every position and the recycled view argument is ignored.
		View rowView = inflater.inflate(R.layout.list_single, null, true);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.txt);
		TextView txtTitle1 = (TextView) rowView.findViewById(R.id.txt1);
		// Numbering is 1-based, so position 0 shows as "1.  " followed by the formatted current
		// date.
		txtTitle.setText((position + 1) + ".  " + formatNow(web[position]));
		txtTitle1.setText("  (" + web[position] + ")");
		txtTitle.setTypeface(MainActivity.typeface);
		txtTitle1.setTypeface(MainActivity.typeface);

		return rowView;
	}

	private String formatNow(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Calendar cal = Calendar.getInstance();
		return sdf.format(cal.getTime());
	}
}
