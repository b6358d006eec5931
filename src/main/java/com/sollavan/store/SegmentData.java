package com.sollavan.store;

/**
 * Holds one segment record: its id and name, timestamps, display status, and three int fields for
 * deletion, segment flag and order. The meaning of the int values is not checked here; each setter
 * stores what it is given and each getter returns it unchanged. It is not Serializable.
 */
public class SegmentData {
	
	private int segmentId;
	private String segment;
	private String createdOn;
	private String modifiedOn;
	private String dispStatus;
	private int isDeleted;
	private int isSegment;
	/**
	 * A plain int; any ordering based on it has to be done by the code that reads it.
	 */
	private int segmentOrder;
	
	
	public void setSegmentId(int value)
	{
		this.segmentId = value;
	}
	public void setSegment(String value)
	{
		this.segment = value;
	}
	public void setCreatedOn(String value)
	{
		this.createdOn = value;
	}
	public void setModifiedOn(String value)
	{
		this.modifiedOn = value;
	}
	public void setDispStatus(String value)
	{
		this.dispStatus = value;
	}
	public void setIsDeleted(int value)
	{
		this.isDeleted = value;
	}
	public void setIsSegment(int value)
	{
		this.isSegment = value;
	}
	public void setSegmentOrder(int value)
	{
		this.segmentOrder = value;
	}

	
	public int getSegmentId()
	{
		return this.segmentId;
	}
	public String getSegment()
	{
		return this.segment;
	}
	public String getCreatedOn()
	{
		return this.createdOn;
	}
	public String getModifiedOn()
	{
		return this.modifiedOn;
	}
	public String getDispStatus()
	{
		return this.dispStatus;
	}
	public int getIsDeleted()
	{
		return this.isDeleted;
	}
	public int getIsSegment()
	{
		return this.isSegment;
	}
	public int getSegmentOrder()
	{
		return this.segmentOrder;
	}

	


}
