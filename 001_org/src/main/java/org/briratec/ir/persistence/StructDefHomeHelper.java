package org.briratec.ir.persistence;

/**
 * A <code>Helper</code> class for the type <code>StructDefHome</code>.
 */
public class StructDefHomeHelper
{
   /**
    * Insert operation.
    *
    * @param a the <code>Any</code> value in which the inserted value 
    *          <code>t</code> is stored.
    * @param t the value inserted into <code>a</code>.
    */
   public static void insert( org.omg.CORBA.Any a, StructDefHome t )
   {
      // Passes the cached TypeCode that extract() checks against, so a value inserted here is
      // accepted there.
      a.insert_Object( t, type() );
   }


   /**
    * Extract operation.
    *
    * @param a the <code>Any</code> value from which the returned value of this
    *          IDL type is extracted.
    * @return the extracted result.
    */
   public static StructDefHome extract( final org.omg.CORBA.Any a )
   {
      // Another type in the Any fails with MARSHAL before extract_Object is called.
      if( !a.type().equivalent( type() ) )
         throw new org.omg.CORBA.MARSHAL();
      try
      {
         return narrow( a.extract_Object() );
      }
      catch ( final org.omg.CORBA.BAD_PARAM e )
      {
         // narrow throws BAD_PARAM when the object is not a StructDefHome; it is rethrown as
         // MARSHAL with its message. A null object reference comes back as null.
         throw new org.omg.CORBA.MARSHAL( e.getMessage() );
      }
   }


   /**
    * The <code>TypeCode</code> object for this complex IDL type.
    * Its lazy loaded during the first call to the <code>type()</code> operation.
    */
   private static org.omg.CORBA.TypeCode _tc = null;

   /** The RepositoryID for this type. */
   private static final String _id = "PSDL:briratec.org/ir/persistence/StructDefHome:1.0";

   /**
    * Get a TypeCode for the IDL type <code>StructDefHome</code>.
    *
    * @return the TypeCode belonging to this value.
    */
   public static org.omg.CORBA.TypeCode type()
   {
      // Created once on first use and cached; later calls return that same TypeCode object.
      if( _tc == null )
      {
         // The no-argument ORB.init returns the singleton ORB, which is able to create TypeCodes.
         org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
         _tc = orb.create_interface_tc( id(), "StructDefHome" );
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
   public static StructDefHome read( org.omg.CORBA.portable.InputStream istream )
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
   public static void write( org.omg.CORBA.portable.OutputStream ostream, StructDefHome value )
   {
      throw new org.omg.CORBA.MARSHAL();
   }


   /**
    * Narrows a CORBA reference to a StructDefHome reference.
    *
    * @param obj the original reference type.
    * @return the <code>StructDefHome</code> reference, or null if obj is null.
    * @exception org.omg.CORBA.BAD_PARAM if the conversion is not allowed.
    */
   public static StructDefHome narrow( org.omg.CORBA.Object obj )
   {
      // Only a local instanceof test is made, with no remote type query.
      if( obj == null )
           return null;
      else if( obj instanceof StructDefHome )
           return (StructDefHome) obj;
      else throw new org.omg.CORBA.BAD_PARAM();
   }


   /**
    * Narrows a CORBA reference to a StructDefHome reference.
    *
    * @param obj the original reference type.
    * @return the <code>StructDefHome</code> reference, or null if obj is null.
    * @exception org.omg.CORBA.BAD_PARAM if the conversion is not allowed.
    */
   public static StructDefHome unchecked_narrow( org.omg.CORBA.Object obj )
   {
      // Same checks as narrow, throwing BAD_PARAM on a mismatch.
      if( obj == null )
           return null;
      else if( obj instanceof StructDefHome )
           return (StructDefHome) obj;
      else throw new org.omg.CORBA.BAD_PARAM();
   }

}
