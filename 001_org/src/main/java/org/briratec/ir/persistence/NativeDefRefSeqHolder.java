package org.briratec.ir.persistence;

/**
 * A <code>Holder</code> class for a sequence of <code>NativeDefRef</code>.
 * Marshalling is not supported.
 */
public class NativeDefRefSeqHolder
      implements org.omg.CORBA.portable.Streamable
{
   /**
    * Null until assigned; an empty array and null are distinct states, and neither is ever filled
    * from a stream.
    */
   public NativeDefRef[] value;


   public NativeDefRefSeqHolder()
   {
   }


   public NativeDefRefSeqHolder( NativeDefRef[] initial )
   {
      // The caller's array is stored without copying, so later changes to its elements show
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
