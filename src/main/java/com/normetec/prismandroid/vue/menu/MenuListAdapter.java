package com.normetec.prismandroid.vue.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for menu lists. Subclasses append to items in their constructors, so the entries added here
 * always come first.
 */
public abstract class MenuListAdapter extends BaseAdapter{

	protected List<MenuItem> items;
	protected Activity activity;
	public MenuListAdapter(Activity activity) {
		this.activity = activity;
		items = new ArrayList<>();
		// Send logs appears only in debug mode; choosing a mock position appears only in demo GPS
		// mode.
		if(ConfigurationControleurFactory.getInstance().getDebug()){
			items.add(new MenuItem(R.string.sendlogs, android.R.drawable.ic_menu_upload, R.id.sendLogsMenuItem));
		}

		if(ConfigurationControleurFactory.getInstance().isDemoGpsMode()){
			items.add(new MenuItem(R.string.chooseposition, R.drawable.setgps, R.id.setMockGps));
		}		
	}

	/**
	 * How many items are in the data set represented by this Adapter.
	 *
	 * @return Count of items.
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Get the data item associated with the specified position in the data set.
	 *
	 * @param position Position of the item whose data we want within the adapter's
	 *                 data set.
	 * @return The data at the specified position.
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Get the row id associated with the specified position in the list.
	 *
	 * @param position The position of the item within the adapter's data set whose row id we want.
	 * @return The id of the item at the specified position.
	 */
	@Override
	public long getItemId(int position) {
		// The row id is the position, not the action. Callers that need the action read
		// MenuItem.action.
		return position;
	}

	/**
	 * Get a View that displays the data at the specified position in the data set. The view is
	 * inflated from the menu item layout when no view can be reused.
	 *
	 * @param position    The position of the item within the data set of the item whose view we want.
	 * @param convertView The old view to reuse, if possible.
	 * @param parent      The parent that this view will eventually be attached to
	 * @return A View corresponding to the data at the specified position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Rows are recycled: a view is inflated only when none is offered, and its holder is kept
		// in the tag so reuse skips findViewById.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.mainmenuitem, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.text);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Icon, text and action are all reassigned because a recycled row still shows the previous
		// item's values.
		MenuItem menuItem = items.get(position);
		holder.icon.setImageResource(menuItem.icon);
		menuItem.setTextValue(holder.text);
		holder.action = menuItem.action;
		
		return convertView;
	}
	
	public class ViewHolder {
		public TextView text;
		public ImageView icon;
		public int action;
	}
	/**
	 * text is a string resource id, resolved by setTextValue.
	 */
	public class MenuItem {		
		public int text;
		public int icon;
		public int action;
		public MenuItem(int text, int icon,int action) {
			this.text = text;
			this.icon = icon;
			this.action=action;
		}
		public void setTextValue(TextView tv){
			tv.setText(text);
		}
		/**
		 * Lets MenuItemString set its own fields; text stays 0.
		 */
		protected MenuItem(){};
	}
	/**
	 * Displays textValue instead of a resource. The int constructor resolves its resource into textValue.
	 */
	public class MenuItemString extends MenuItem{
		public String textValue ;
		
		public MenuItemString(int text, int icon,int action) {
			super(text, icon, action);
			this.textValue = activity.getString(text);
		}

		public MenuItemString(String value, int icon,int action) {
			super();
			this.textValue = value;
			this.icon = icon;
			this.action=action;
		}

		@Override
		public void setTextValue(TextView tv){
			tv.setText(textValue);
		}
	}
}
