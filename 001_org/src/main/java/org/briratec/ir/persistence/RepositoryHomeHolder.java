package org.briratec.ir.persistence;

/**
 * A <code>Holder</code> class for the type <code>RepositoryHome</code>.
 * Marshalling is not supported.
 */
final public class RepositoryHomeHolder
      implements org.omg.CORBA.portable.Streamable
{
   /**
    * Null after the no-argument constructor; every stream operation throws, so only assignment or
    * the second constructor sets it.
    */
   public RepositoryHome value;


   public RepositoryHomeHolder()
   {
   }


   public RepositoryHomeHolder( RepositoryHome initial )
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
      // The exception comes before any read, so istream is left untouched.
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
