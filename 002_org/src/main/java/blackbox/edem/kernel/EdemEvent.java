/*
 * Immutable event record of a name, source name, source class and timestamp, with an id from a
 * counter shared by all instances. Its spec string joins the three names with "|" and puts "*" in
 * place of each null field.
 */
package blackbox.edem.kernel;

import blackbox.edem.API.IEdemEvent;

import java.io.Serializable;

public class EdemEvent implements IEdemEvent, Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Ids go 0, 1, 2 and so on within one JVM; a deserialized event keeps the id it was given.
	 */
	private static long counter = 0;
  private long myID = counter ++;
  private String eventName = null; 
  private String sourceName = null;
  private String sourceClass = null;
  private long timeStamp = System.currentTimeMillis();

  public EdemEvent(String eventName, String sourceName, String sourceClass) {
    // Stamps the event with the current time in milliseconds.
    this(eventName, sourceName, sourceClass, System.currentTimeMillis());
  }

  public EdemEvent(String eventName, String sourceName, String sourceClass,
      long timeStamp) {
    this.eventName = eventName;
    this.sourceName = sourceName;
    this.sourceClass = sourceClass;
    this.timeStamp = timeStamp;
  }
  
  public long getId() {
    return myID;
  }
  
  public String getSourceClass() {
    return sourceClass;
  }
  
  public String getSourceName() {
    return sourceName;
  }
  
  public String getName() {
    return eventName;
  }
  
  public String paramString() {
    return eventName;
  }

  public long getTimeStamp() {
    return timeStamp;
  }
  
  /**
   * For example, name "click", no source name and class "Button" give "click|*|Button".
   */
  public String getEventSpec() {
    return (eventName != null?eventName:"*") + "|" + (sourceName != null?sourceName:"*") + "|" + (sourceClass != null?sourceClass:"*"); 
  }
  
  /**
   * Unlike the spec, null fields show here as "null" and the timestamp is included.
   */
  public String toString() {
    return "[" + eventName + "|" + sourceName + "|" + sourceClass + "|" + timeStamp +"]";
  }
}
