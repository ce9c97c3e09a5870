/*
 * Log of single events and of event patterns, each under a string key, with a type saying whether
 * it holds event data.
 */
package blackbox.edem.API;

import java.util.Vector;

public interface IEventDataLog {
  public enum DATA_TYPE {NO_DATA, EVENT_DATA};

  public void logEvent(String key, IEdemEvent event);
  public void logPattern(String key, IEdemEvent[] pattern);
  public String[] getEventKeys();
  public IEdemEvent[] getEventValues();
  public String[] getPatternKeys();
  public Vector<IEdemEvent[]> getPatternValues();
  public DATA_TYPE getType();
}
