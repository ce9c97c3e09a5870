package blackbox.edem.API;

public interface IEdemEvent {
  public long getId();
  public String getName();
  public String getSourceName();
  public String getSourceClass();
  public long getTimeStamp();
  /** "name|source|class", where * stands for a missing part */
  public String getEventSpec();
}
