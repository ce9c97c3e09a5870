package org.briratec.ir.persistence;

/**
 * A <code>Holder</code> class for the type <code>OperationDef</code>.
 * Marshalling is not supported.
 */
public class OperationDefHolder
      implements org.omg.CORBA.portable.Streamable
{
   /**
    * Only set by assignment or the second constructor; no stream operation can fill it, because
    * _read always throws.
    */
   public OperationDef value;


   public OperationDefHolder()
   {
   }


   public OperationDefHolder( OperationDef initial )
   {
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
      // Throws before reading, so istream is left at its current position.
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
