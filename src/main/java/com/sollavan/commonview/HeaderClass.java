/*
 * Sets up a screen's header view: it builds a left slide-in drawer on the host Activity and fills
 * it through MenuClass, makes the menu button toggle the drawer, makes the logo return to the home
 * screen, and sets the title text. The context must be an Activity, because it is cast both to
 * build the drawer and to call finish().
 */
package com.sollavan.commonview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.navdrawer.SimpleSideDrawer;
import com.sollavan.activity.HomeScreenActivity;
import com.sollavan.sfsoni1klik.R;

public class HeaderClass 
{
	private Context mContext;
	private View view;
	private SimpleSideDrawer slideMenu;
	private boolean isToggle = false;
	public HeaderClass(Context ctx,View view,String title)
	{
	  mContext = ctx;
	  this.view = view;
	  
	  initView(title);
	}
	private void initView(String title)
	{
		 // The drawer and its behind view must exist before MenuClass runs, since MenuClass looks
		 // up the list inside this layout.
		 slideMenu = new SimpleSideDrawer((Activity) mContext);
     slideMenu.setLeftBehindContentView(R.layout.layout_menu_list);
      
     // No reference is kept; the constructor does all the menu wiring.
     new MenuClass(mContext,slideMenu);
      
     Button btnMenu = (Button)view.findViewById(R.id.btnMenu);
     btnMenu.setOnClickListener(new View.OnClickListener() 
     {
			
			@Override
			public void onClick(View arg0) 
			{
				slideMenu.toggleLeftDrawer();
				// The flag is only ever set to true, so once the button has been tapped,
				// closeSlideMenu closes the drawer on every later call.
				isToggle=true;
			}
		});
     
     ImageView imgLogo = (ImageView)view.findViewById(R.id.imgLogo);
     imgLogo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
		    	  Intent myIntent = new Intent(mContext,HomeScreenActivity.class);
		    	  // CLEAR_TOP removes the activities above the home screen if it is already in the
		    	  // task, and finish() ends the current screen as well.
		    	  myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	  mContext.startActivity(myIntent);
		    	  ((Activity)mContext).finish();
			}
		});
     
     TextView txtActivityTitle = (TextView)view.findViewById(R.id.txtActivityTitle);
     txtActivityTitle.setText(title);
	}
	
	public boolean isMenuClosed()
	{
		return slideMenu.isClosed();
	}
	
	public void closeLeftSideMenu()
	{
		slideMenu.closeLeftSide();
	}
	
	public void closeSlideMenu()
	{
	  // Before the first tap on the menu button this does nothing, even if the drawer was opened
	  // another way.
	  if(isToggle)
	  {
	    slideMenu.closeLeftSide();
	  }
	}

}
