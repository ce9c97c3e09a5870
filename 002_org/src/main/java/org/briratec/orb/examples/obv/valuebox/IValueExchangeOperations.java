package org.briratec.orb.examples.obv.valuebox;

/**
 * The operations of the IDL interface IValueExchange: each sends a value box.
 */
public interface IValueExchangeOperations
{
    void sendLongBox (org.briratec.orb.examples.obv.valuebox.LongBox box);

    void sendLongSeqBox (int[] box);
}
