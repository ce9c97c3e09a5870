package org.briratec.ir.persistence;

/**
 * A <code>Holder</code> class for a sequence of <code>OperationDefRef</code>.
 * Marshalling is not supported.
 */
public class OperationDefRefSeqHolder
      implements org.omg.CORBA.portable.Streamable
{
   public OperationDefRef[] value;


   public OperationDefRefSeqHolder()
   {
   }


   public OperationDefRefSeqHolder( OperationDefRef[] initial )
   {
      // The caller's array is kept without copying, so changes to its elements remain visible
      // through value.
      value = initial;
   }


   /**
    * Read helper operation; not supported.
    *
    * @param istream The stream to read from.
    * @exception org.omg.CORBA.NO_IMPLEMENT always.
    */
   public void _read( org.omg.CORBA.portable.InputStream istream )
   {
      // Thrown before the stream is read; not even an empty sequence is consumed from istream.
      throw new org.omg.CORBA.NO_IMPLEMENT();
   }


   /**
    * Write helper operation; not supported.
    *
    * @param ostream The stream to write to.
    * @exception org.omg.CORBA.NO_IMPLEMENT always.
    */
   public void _write( org.omg.CORBA.portable.OutputStream ostream )
   {
      throw new org.omg.CORBA.NO_IMPLEMENT();
   }


   /**
    * TypeCode operation; not supported.
    *
    * @exception org.omg.CORBA.NO_IMPLEMENT always.
    */
   public org.omg.CORBA.TypeCode _type()
   {
      throw new org.omg.CORBA.NO_IMPLEMENT();
   }

}
