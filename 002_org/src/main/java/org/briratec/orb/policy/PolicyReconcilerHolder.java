package org.briratec.orb.policy;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * This class holds the org/briratec/orb/policy/PolicyReconciler local valuetype.
 */
public final class PolicyReconcilerHolder
    implements Streamable
{
    /**
     * The public member variable.
     */
    public PolicyReconciler value;

    /**
     * Empty Holder constructor for PolicyReconciler.
     */
    public PolicyReconcilerHolder()
    {
    }

    /**
     * Initializing Holder constructor for PolicyReconciler.
     * @param initial the initial value for this PolicyReconciler holder.
     */
    public PolicyReconcilerHolder(PolicyReconciler initial)
    {
        // The reference is stored as given, and null is accepted.
        value = initial;
    }

    /**
     * This operation populates the value of the PolicyReconciler object off the stream.
     * @param in input stream to read from
     * @exception NO_IMPLEMENT because local objects cannot be streamed
     */
    public void _read(InputStream in)
    {
        // Reading always fails with NO_IMPLEMENT, because a local valuetype has no wire form. This
        // holder can only pass the reference inside the process.
        throw new NO_IMPLEMENT();
    }

    /**
     * This operation writes the PolicyReconciler specific data to the output stream.
     * @param out output stream to write to
     * @exception NO_IMPLEMENT because local objects cannot be streamed
     */
    public void _write(OutputStream out)
    {
        // Writing fails the same way, so putting this holder on a stream throws rather than
        // sending a partial value.
        throw new NO_IMPLEMENT();
    }

    /**
     * This operation returns the TypeCode of a PolicyReconciler object.
     * @exception NO_IMPLEMENT because local objects cannot be streamed
     */
    public TypeCode _type()
    {
         // No TypeCode is given either. Any code that asks a Streamable for its type gets
         // NO_IMPLEMENT.
         throw new NO_IMPLEMENT();
    }
}
