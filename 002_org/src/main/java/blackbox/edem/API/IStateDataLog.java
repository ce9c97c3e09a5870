/*
 * State log listing its state keys and log keys, plus a data type.
 */
package blackbox.edem.API;

public interface IStateDataLog {
  public enum DATA_TYPE {NO_DATA};

  public String[] getStateKeys();
  public String[] getLogKeys();
  public DATA_TYPE getType();
}
