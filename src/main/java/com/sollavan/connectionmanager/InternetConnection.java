/*
 * Makes one blocking HTTP request per call, either a POST with a JSON body or a GET. The outcome
 * is kept in fields that the getters read afterwards: the status code, the status message, the
 * body as text when the status is 200, and a flag set when a network or I/O error was caught. The
 * body stays null after an error or a non-200 status, so callers check isTimeout and
 * getResponseCode first. A new call does not clear these fields, so values from an earlier call on
 * the same instance stay until they are overwritten.
 */
package com.sollavan.connectionmanager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

public class InternetConnection 
{
	private HttpURLConnection httpConnection;
	private int responseCode;
	private InputStream in;
	private StringBuffer strBuff;
	private String responsData = null;
	/**
	 * This flag is set by any caught network or I/O error, not only by timeouts; an unknown host
	 * sets it too.
	 */
	private boolean isTimeOut = false;
	private String responseTypeString = null;
	public InternetConnection()
	{
		
	}
	
	public void connectPost(String url,String data)
	{
    try 
    {
       System.out.println("REQUEST>>"+data);
       URL newUrl = new URL(url);
       URLConnection connection = newUrl.openConnection();
       connection.setDoOutput(true);
       connection.setDoInput(true);
       // This only adds a header named METHOD. The request is sent as POST because
       // HttpURLConnection switches to POST once output is enabled and the output stream is used.
       connection.setRequestProperty("METHOD", "POST");
       connection.setRequestProperty("Content-Type", "application/json");
       httpConnection = (HttpURLConnection)connection;
       // getBytes() with no argument encodes using the platform default charset.
       byte[] d = data.getBytes();
       OutputStream dos = connection.getOutputStream();
       
       for(int i=0, sizeOfData = d.length; i<sizeOfData; i++ ) 
        dos.write(d[i]);    
       dos.close();
       
       // Reading the status sends the request and blocks until the server replies.
       responseCode = httpConnection.getResponseCode();
       System.out.println("Response Code>"+responseCode);
       responseTypeString = httpConnection.getResponseMessage();
       // Any other status, including other 2xx codes, leaves responsData untouched.
       if(responseCode == HttpURLConnection.HTTP_OK)
       {
         in = httpConnection.getInputStream();
         strBuff = new StringBuffer();
         // The bytes are decoded once at the end, so a character split across reads stays whole.
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         byte buff[] = new byte[1024];
                int len;
                while(true) 
                {
                    len = in.read(buff);
                    if (-1 == len) 
                    {
                        // At end of stream, read returns -1 and the collected bytes are decoded in
                        // one step with the default charset.
                        strBuff.append(new String(bytes.toByteArray()));
                        System.out.println("StringBuffer>>"+strBuff);
                        responsData = strBuff.toString();
                        break;
                    }
                    bytes.write(buff, 0, len);
                }
     }
    } 
    catch (SocketTimeoutException ste) 
    {
       ste.printStackTrace();
       isTimeOut = true;
    }
    catch (SocketException ste)    
       {
        ste.printStackTrace();
        isTimeOut = true;
       }
		catch (UnknownHostException e) 
    {
        e.printStackTrace();
        isTimeOut = true;      
    } 
		catch (IOException e) 
    {
      System.out.println("Exception>>"+e);
      isTimeOut = true;
    }
		finally
		{ 
			// Two separate try blocks let the stream still be closed when disconnect throws.
			try
			{
				if(httpConnection != null)
				{
			     httpConnection.disconnect();
				}
			} 
			catch (Exception e1) 
			{
			}
			try
			{
		     if(in != null)
		     {
			    in.close();
		     }
			} 
			catch (Exception on) 
			{
			}
		}
	}
	
	public void connectGetData(String url)
	{
		 // This local variable shadows the field, so a GET leaves the field as the last POST set
		 // it.
		 HttpURLConnection httpConnection  =  null;
    try 
    {
       URL newUrl = new URL(url);
       URLConnection connection = newUrl.openConnection();
       // Nothing is written to the output, so the request goes out as a GET, the default method.
       connection.setRequestProperty("METHOD", "GET");
       connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
       httpConnection = (HttpURLConnection)connection;
       // The connect timeout is 120000 ms, or two minutes; no read timeout is set here.
       httpConnection.setConnectTimeout(120000); 
 
       responseCode = httpConnection.getResponseCode();
       responseTypeString = httpConnection.getResponseMessage();
       if(responseCode == HttpURLConnection.HTTP_OK)
       {
         in = httpConnection.getInputStream();
         strBuff = new StringBuffer();
         // The bytes are decoded once at the end, so a character split across reads stays whole.
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         byte buff[] = new byte[1024];
                int len;
                while(true) 
                {
                    len = in.read(buff);
                    if (-1 == len) 
                    {
                        strBuff.append(new String(bytes.toByteArray()));
                        System.out.println("Response>>"+strBuff);
                        responsData = strBuff.toString();
                        break;
                    }
                    bytes.write(buff, 0, len);
                }
     }
    } 
    catch (SocketTimeoutException ste) 
    {
       ste.printStackTrace();
       isTimeOut = true;
    }
    catch (SocketException ste)    
       {
        ste.printStackTrace();
        isTimeOut = true;
       }
		catch (UnknownHostException e) 
    {
        e.printStackTrace();
        isTimeOut = true;
    } 
		catch (IOException e) 
    {
      isTimeOut = true;
    }
		finally
		{ 
			try
			{
				if(httpConnection != null)
				{
			     httpConnection.disconnect();
				}
			} 
			catch (Exception e1) 
			{
			}
			try
			{
		     if(in != null)
		     {
			    in.close();
		     }
			} 
			catch (Exception on) 
			{
			}
		}
	}
	
	public int getResponseCode()
	{
		return responseCode;
	}
	
	public String getResponseTypeString()
	{
		// Returns "0" when no status message was received, for example after an error before any
		// reply.
		return responseTypeString != null ? responseTypeString : "0";
	}
	
	public String getStringResponseData()
	{
	 return responsData;	
	}
	
	public boolean isTimeout()
	{
		return isTimeOut;
	}
	
	public byte[] getResponseData()
	{
		// The text is encoded back to bytes with the default charset, and null is returned when no
		// body was stored.
		return responsData != null ? responsData.getBytes() : null;
	}

}
