package edu.uci.isr.yancees.filter;

import edu.uci.isr.yancees.EventInterface;

/**
 * An input filter. The configuration names the filters in order; every published event passes
 * through each of them before it reaches the event dispatcher. A filter may drop, change or add
 * events.
 */
public abstract class AbstractFilter
{
    /**
     * @return what the filter lets through, handed on to the next filter
     */
    public EventInterface[] filter(EventInterface[] evtList)
    {
        if (evtList.length == 1)
        {
            return doFilterEvent(evtList[0]);
        }
        return doFilterEventList(evtList);
    }

    protected abstract EventInterface[] doFilterEvent(EventInterface evt);

    protected abstract EventInterface[] doFilterEventList(EventInterface[] evtList);
}
