package org.briratec.ir.persistence;

/**
 * A <code>Holder</code> class for the type <code>NativeDefRef</code>.
 * Marshalling is not supported.
 */
public class NativeDefRefHolder
      implements org.omg.CORBA.portable.Streamable
{
   /**
    * Stays null after the no-argument constructor; since _read always throws, only direct
    * assignment or the second constructor ever sets it.
    */
   public NativeDefRef value;


   public NativeDefRefHolder()
   {
   }


   public NativeDefRefHolder( NativeDefRef initial )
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
      // Thrown before the stream is touched, so nothing is consumed from istream.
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
