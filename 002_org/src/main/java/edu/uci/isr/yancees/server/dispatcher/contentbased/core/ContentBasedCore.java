package edu.uci.isr.yancees.server.dispatcher.contentbased.core;

import edu.uci.isr.yancees.YanceesEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * An in-process content-based event router: listeners subscribe filters, and each published
 * event goes to every listener with a matching filter, once.
 */
public class ContentBasedCore
{
    private static ContentBasedCore instance = null;

    private LinkedHashMap<IContentBasedCoreListener, Vector<Filter>> listeners =
        new LinkedHashMap<IContentBasedCoreListener, Vector<Filter>>();

    public static synchronized ContentBasedCore getInstance()
    {
        if (instance == null)
        {
            instance = new ContentBasedCore();
        }
        return instance;
    }

    public synchronized void subscribe(IContentBasedCoreListener li, Filter filter)
    {
        Vector<Filter> filters = this.listeners.get(li);
        if (filters == null)
        {
            filters = new Vector<Filter>();
            this.listeners.put(li, filters);
        }
        filters.add(filter);
    }

    public synchronized void unsubscribe(IContentBasedCoreListener li, Filter filter)
    {
        Vector<Filter> filters = this.listeners.get(li);
        if (filters != null)
        {
            filters.remove(filter);
            if (filters.isEmpty())
            {
                this.listeners.remove(li);
            }
        }
    }

    /** Removes every filter of the listener. */
    public synchronized void unsubscribe(IContentBasedCoreListener li)
    {
        this.listeners.remove(li);
    }

    public void publish(YanceesEvent event)
    {
        ArrayList<IContentBasedCoreListener> matched = new ArrayList<IContentBasedCoreListener>();
        synchronized (this)
        {
            for (Map.Entry<IContentBasedCoreListener, Vector<Filter>> entry : this.listeners.entrySet())
            {
                for (Filter f : entry.getValue())
                {
                    if (f.matches(event))
                    {
                        matched.add(entry.getKey());
                        break;
                    }
                }
            }
        }
        // listeners are called outside the lock: they may subscribe or publish in turn
        for (IContentBasedCoreListener li : matched)
        {
            li.notify(event);
        }
    }
}
