/*
 * Holds a reply's status code and message; getStatus turns the code into a boolean that is true
 * only when it equals 1, so 0 or 2 give false.
 */
package com.sollavan.store;

public class StatusData {

	private int status;
	private String message;
	
	
	public void setStatus(int value)
	{
		this.status = value;
	}
	public void setMessage(String value)
	{
		this.message = value;
	}
	
	
	
	public boolean getStatus()
	{
		return status==1;
	}
	public String getMessage()
	{
		return message;
	}
	
}
