package org.briratec.ir.persistence;

/**
 * A <code>Holder</code> class for the type <code>Repository</code>.
 * Marshalling is not supported.
 */
public class RepositoryHolder
      implements org.omg.CORBA.portable.Streamable
{
   /**
    * Null until assigned; _read always throws, so this holder only carries a value passed in
    * directly.
    */
   public Repository value;


   public RepositoryHolder()
   {
   }


   public RepositoryHolder( Repository initial )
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
      // Nothing is consumed from istream before the exception.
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
