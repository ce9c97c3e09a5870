/*
 * The Edem server API. It builds event and state filters, keeps state entries holding strings or
 * ints by key, and publishes events. It subscribes and unsubscribes a subscriber to event filters,
 * state filters, patterns or rules.
 */
package blackbox.edem.API;

import blackbox.edem.kernel.tuplespace.ITSTrigger;

public interface IEdemNotificationServerAPI {
  /** eventSpec is "name|source|class", where * means any */
  public IEventFilter createEventFilter(String eventSpec) throws EdemNSException;
  /**
   * A state filter compares the named state entry with a value, using one of ITSTrigger's string
   * or int operations.
   */
  public IStateFilter createStateFilter(ITSTrigger.STRING_OPERATIONS op, String name, String value) throws EdemNSException;
  public IStateFilter createStateFilter(ITSTrigger.INT_OPERATIONS op, String name, int value) throws EdemNSException;

  /**
   * Each key holds either a string or an int; separate getters read each kind back.
   */
  public void setState(String key, String value) throws EdemNSException;
  public void setState(String key, int value) throws EdemNSException;
  public String getStringState(String key) throws EdemNSException;
  public int getIntState(String key) throws EdemNSException;
  public void removeState(String key) throws EdemNSException;

  public void publish(IEdemEvent event) throws EdemNSException;

  public void subscribe(IEdemSubscriberInterface si, IEventFilter filter) throws EdemNSException;
  public void subscribe(IEdemSubscriberInterface si, IStateFilter filter) throws EdemNSException;
  public void subscribe(IEdemSubscriberInterface si, IPattern condition) throws EdemNSException;
  public void subscribe(IEdemSubscriberInterface si, IRule rule) throws EdemNSException;
  /**
   * Unlike the overloads below, this form names no filter, pattern or rule.
   */
  public void unsubscribe(IEdemSubscriberInterface si) throws EdemNSException;
  public void unsubscribe(IEdemSubscriberInterface si, IEventFilter filter) throws EdemNSException;
  public void unsubscribe(IEdemSubscriberInterface si, IStateFilter filter) throws EdemNSException;
  public void unsubscribe(IEdemSubscriberInterface si, IPattern condition) throws EdemNSException;
  public void unsubscribe(IEdemSubscriberInterface si, IRule rule) throws EdemNSException;
}
