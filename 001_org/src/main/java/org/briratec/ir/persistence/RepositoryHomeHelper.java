package org.briratec.ir.persistence;

/**
 * A <code>Helper</code> class for the type <code>RepositoryHome</code>.
 */
public class RepositoryHomeHelper
{
   /**
    * Insert operation.
    *
    * @param a the <code>Any</code> value in which the inserted value 
    *          <code>t</code> is stored.
    * @param t the value inserted into <code>a</code>.
    */
   public static void insert( org.omg.CORBA.Any a, RepositoryHome t )
   {
      // The TypeCode given here is the cached one that extract() compares with, so a value
      // inserted here is accepted there.
      a.insert_Object( t, type() );
   }


   /**
    * Extract operation.
    *
    * @param a the <code>Any</code> value from which the returned value of this
    *          IDL type is extracted.
    * @return the extracted result.
    */
   public static RepositoryHome extract( final org.omg.CORBA.Any a )
   {
      // An Any of another type fails with MARSHAL before extract_Object is reached.
      if( !a.type().equivalent( type() ) )
         throw new org.omg.CORBA.MARSHAL();
      try
      {
         return narrow( a.extract_Object() );
      }
      catch ( final org.omg.CORBA.BAD_PARAM e )
      {
         // BAD_PARAM from narrow means the object is not a RepositoryHome; it is rethrown as
         // MARSHAL with the same message. A null object reference yields null.
         throw new org.omg.CORBA.MARSHAL( e.getMessage() );
      }
   }


   /**
    * The <code>TypeCode</code> object for this complex IDL type.
    * Its lazy loaded during the first call to the <code>type()</code> operation.
    */
   private static org.omg.CORBA.TypeCode _tc = null;

   /** The RepositoryID for this type. */
   private static final String _id = "PSDL:briratec.org/ir/persistence/RepositoryHome:1.0";

   /**
    * Get a TypeCode for the IDL type <code>RepositoryHome</code>.
    *
    * @return the TypeCode belonging to this value.
    */
   public static org.omg.CORBA.TypeCode type()
   {
      // Created on the first call and cached, so later calls return the same TypeCode object.
      if( _tc == null )
      {
         // The no-argument ORB.init gives the singleton ORB, which can create TypeCodes.
         org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
         _tc = orb.create_interface_tc( id(), "RepositoryHome" );
      }
      return _tc;
   }


   /**
    * The RepositoryID for this type.
    *
    * @return the RepositoryID.
    */
   public static String id()
   {
      return _id;
   }


   /**
    * Reading from a stream is not supported.
    *
    * @param istream the input stream.
    * @return never returns.
    * @exception org.omg.CORBA.MARSHAL always.
    */
   public static RepositoryHome read( org.omg.CORBA.portable.InputStream istream )
   {
      throw new org.omg.CORBA.MARSHAL();
   }


   /**
    * Writing to a stream is not supported.
    *
    * @param ostream the output stream.
    * @param value the value to write.
    * @exception org.omg.CORBA.MARSHAL always.
    */
   public static void write( org.omg.CORBA.portable.OutputStream ostream, RepositoryHome value )
   {
      throw new org.omg.CORBA.MARSHAL();
   }


   /**
    * Narrows a CORBA reference to a RepositoryHome reference.
    *
    * @param obj the original reference type.
    * @return the <code>RepositoryHome</code> reference, or null if obj is null.
    * @exception org.omg.CORBA.BAD_PARAM if the conversion is not allowed.
    */
   public static RepositoryHome narrow( org.omg.CORBA.Object obj )
   {
      // The check is a local instanceof test; no remote type query is made.
      if( obj == null )
           return null;
      else if( obj instanceof RepositoryHome )
           return (RepositoryHome) obj;
      else throw new org.omg.CORBA.BAD_PARAM();
   }


   /**
    * Narrows a CORBA reference to a RepositoryHome reference.
    *
    * @param obj the original reference type.
    * @return the <code>RepositoryHome</code> reference, or null if obj is null.
    * @exception org.omg.CORBA.BAD_PARAM if the conversion is not allowed.
    */
   public static RepositoryHome unchecked_narrow( org.omg.CORBA.Object obj )
   {
      // Applies the same checks as narrow and also throws BAD_PARAM on a mismatch.
      if( obj == null )
           return null;
      else if( obj instanceof RepositoryHome )
           return (RepositoryHome) obj;
      else throw new org.omg.CORBA.BAD_PARAM();
   }

}
