/*
 * Stand-in: the OfferIdIterator that the stand-in trader's Admin.list_offers hands back for the
 * offer ids past how_many (see Trader). next_n answers false with the last batch, as the
 * trading service's OfferIdIterator does.
 */
package org.briratec.stubs.trader;

import java.util.Arrays;

import org.omg.CosTrading.OfferIdIteratorPOA;
import org.omg.CosTrading.OfferIdSeqHolder;

class OfferIds extends OfferIdIteratorPOA
{
    private final String[] ids;
    private int next;

    OfferIds(String[] ids)
    {
        this.ids = ids;
    }

    public synchronized int max_left()
    {
        return ids.length - next;
    }

    public synchronized boolean next_n(int n, OfferIdSeqHolder holder)
    {
        int end = Math.min(ids.length, next + Math.max(0, n));
        holder.value = Arrays.copyOfRange(ids, next, end);
        next = end;
        return next < ids.length;
    }

    public void destroy()
    {
        try
        {
            _poa().deactivate_object(_object_id());
        }
        catch (Exception ex)
        {
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        }
    }
}
