/*
 * Two static checks of whether the device has a usable connection, both asking the system
 * ConnectivityManager and neither keeping state. checkConn looks at the mobile and wifi networks
 * separately. checkAllCon looks only at the currently active network and also requires background
 * data to be allowed.
 */
package com.sollavan.connectionmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInetConnection 
{
	/**
	 * Type 0 is mobile and type 1 is wifi, either missing on a device without it. The result is
	 * true only when mobile or wifi is CONNECTED. Every other combination ends in false.
	 */
	public static boolean checkConn(Context ctx)
	{
		ConnectivityManager conMgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = conMgr.getNetworkInfo(0), wifi = conMgr.getNetworkInfo(1);
		
		//mobile or wifi connected
		if ( (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) )
		{
		     return true;
		}
		//not connected
		else if( mobile == null || mobile.getState() == NetworkInfo.State.DISCONNECTED || wifi == null || wifi.getState() == NetworkInfo.State.DISCONNECTED)
		{
		     return false;
		}
		return false;
	}
	
	public static boolean checkAllCon(Context ctx)
	{
		// The flag starts as false, so every branch that does not set it to true reports no
		// connection.
		boolean internet =false;
		ConnectivityManager mConnectivity =  (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();

        // With no active network, or with background data turned off, the result is false and the
        // network type is never checked.
        if (info == null || !mConnectivity.getBackgroundDataSetting()) 
        	internet =  false;
        else 
        {
       		 int netType = info.getType();
       		 // Only wifi and mobile can give true. For example, an active network of another type,
       		 // such as ethernet, gives false even when it is connected.
       		 if (netType == ConnectivityManager.TYPE_WIFI) 
       		 {
       			     if ((info.isConnected())) 
       			     {
       			    	 internet = true;
       			     } 
       			     else
       			     {
       			    	 internet =false;

       			     }
       		 }
       		 else if (netType == ConnectivityManager.TYPE_MOBILE) 
       		 {
       			 if (info.isConnected()) 
       			 {
       				internet =true;
       			 } 
       			 else
       			 {
       				 internet =false;
       			 }
       		 }
       		 else 
       		    {
       			  internet =false;
       		    }
        }
        
        return internet;
        
	}

}
