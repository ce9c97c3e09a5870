package blackbox.edem.API;

import blackbox.edem.kernel.tuplespace.ITupleRecord;

public interface IStateNotification extends INotification {
  public ITupleRecord getTuple();
}
