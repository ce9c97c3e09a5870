package org.briratec.ir.persistence;

/**
 * A <code>Holder</code> class for the type <code>OperationDefRef</code>.
 * Marshalling is not supported.
 */
public class OperationDefRefHolder
      implements org.omg.CORBA.portable.Streamable
{
   /**
    * Set only by assignment or the second constructor, never from a stream, because _read and
    * _write always throw.
    */
   public OperationDefRef value;


   public OperationDefRefHolder()
   {
   }


   public OperationDefRefHolder( OperationDefRef initial )
   {
      // The reference is stored as given; null is accepted.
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
