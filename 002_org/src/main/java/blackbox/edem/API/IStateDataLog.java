package blackbox.edem.API;

import blackbox.edem.kernel.tuplespace.ITupleRecord;

import java.util.Vector;

public interface IStateDataLog {
  public enum DATA_TYPE {NO_DATA};

  public void recordState(ITupleRecord tuple);
  public void logState(String key, ITupleRecord tuple);
  public String[] getStateKeys();
  public String[] getStateValues();
  public String[] getLogKeys();
  public ITupleRecord[] getLogValues(String key);
  public Vector<ITupleRecord[]> getFullLog();
  public DATA_TYPE getType();
}
