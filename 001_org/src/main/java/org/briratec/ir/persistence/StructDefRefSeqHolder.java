package org.briratec.ir.persistence;

/**
 * A <code>Holder</code> class for a sequence of <code>StructDefRef</code>.
 * Marshalling is not supported.
 */
public class StructDefRefSeqHolder
      implements org.omg.CORBA.portable.Streamable
{
   public StructDefRef[] value;


   public StructDefRefSeqHolder()
   {
   }


   public StructDefRefSeqHolder( StructDefRef[] initial )
   {
      // The caller's array is kept as is, not copied, so changes to its elements show through
      // value.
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
      // Thrown before reading, so not even an empty sequence is read from istream.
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
