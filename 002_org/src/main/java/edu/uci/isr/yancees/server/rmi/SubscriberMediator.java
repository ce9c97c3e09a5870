package edu.uci.isr.yancees.server.rmi;

import edu.uci.isr.yancees.EventInterface;
import edu.uci.isr.yancees.SubscriberInterface;

import java.rmi.RemoteException;

/**
 * The server side of a remote subscriber: what plugins receive as their subscriber. It hands
 * events on to the client's exported subscriber.
 */
public class SubscriberMediator implements SubscriberInterface
{
    private RemoteSubscriberInterface rsi;

    /**
     * @param rsi the client's subscriber; null gives a mediator that delivers nothing
     */
    public SubscriberMediator(RemoteSubscriberInterface rsi)
    {
        this.rsi = rsi;
    }

    public RemoteSubscriberInterface getRemoteSubscriberReference()
    {
        return this.rsi;
    }

    public void notify(EventInterface evt)
    {
        try
        {
            if (this.rsi != null)
            {
                this.rsi.notify(evt);
            }
        }
        catch (RemoteException e)
        {
            System.err.println("SubscriberMediator: cannot reach subscriber: " + e);
        }
    }

    public void notify(EventInterface[] evtList)
    {
        try
        {
            if (this.rsi != null)
            {
                this.rsi.notify(evtList);
            }
        }
        catch (RemoteException e)
        {
            System.err.println("SubscriberMediator: cannot reach subscriber: " + e);
        }
    }
}
