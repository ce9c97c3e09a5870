package blackbox.edem.API;

public interface IRecordEventsAction extends IAction {
  public IEdemEvent[] getAggregate();
  public int getCounter();
}
