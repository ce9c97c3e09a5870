package org.briratec.ir.persistence;

/**
 * A <code>Helper</code> class for the type <code>OperationDefHome</code>.
 */
public class OperationDefHomeHelper
{
   /**
    * Insert operation.
    *
    * @param a the <code>Any</code> value in which the inserted value 
    *          <code>t</code> is stored.
    * @param t the value inserted into <code>a</code>.
    */
   public static void insert( org.omg.CORBA.Any a, OperationDefHome t )
   {
      // Uses the same cached TypeCode that extract() compares against, so a value inserted here
      // passes that check.
      a.insert_Object( t, type() );
   }


   /**
    * Extract operation.
    *
    * @param a the <code>Any</code> value from which the returned value of this
    *          IDL type is extracted.
    * @return the extracted result.
    */
   public static OperationDefHome extract( final org.omg.CORBA.Any a )
   {
      // A type mismatch is rejected with MARSHAL before extract_Object is called.
      if( !a.type().equivalent( type() ) )
         throw new org.omg.CORBA.MARSHAL();
      try
      {
         return narrow( a.extract_Object() );
      }
      catch ( final org.omg.CORBA.BAD_PARAM e )
      {
         // narrow throws BAD_PARAM when the object is not an OperationDefHome; converting it keeps
         // MARSHAL as the only exception this method raises. A null object reference extracts as
         // null.
         throw new org.omg.CORBA.MARSHAL( e.getMessage() );
      }
   }


   /**
    * The <code>TypeCode</code> object for this complex IDL type.
    * Its lazy loaded during the first call to the <code>type()</code> operation.
    */
   private static org.omg.CORBA.TypeCode _tc = null;

   /** The RepositoryID for this type. */
   private static final String _id = "PSDL:briratec.org/ir/persistence/OperationDefHome:1.0";

   /**
    * Get a TypeCode for the IDL type <code>OperationDefHome</code>.
    *
    * @return the TypeCode belonging to this value.
    */
   public static org.omg.CORBA.TypeCode type()
   {
      // Built on the first call and cached; later calls return the same TypeCode object.
      if( _tc == null )
      {
         // The no-argument ORB.init returns the singleton ORB, which is enough to create
         // TypeCodes.
         org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
         _tc = orb.create_interface_tc( id(), "OperationDefHome" );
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
   public static OperationDefHome read( org.omg.CORBA.portable.InputStream istream )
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
   public static void write( org.omg.CORBA.portable.OutputStream ostream, OperationDefHome value )
   {
      throw new org.omg.CORBA.MARSHAL();
   }


   /**
    * Narrows a CORBA reference to an OperationDefHome reference.
    *
    * @param obj the original reference type.
    * @return the <code>OperationDefHome</code> reference, or null if obj is null.
    * @exception org.omg.CORBA.BAD_PARAM if the conversion is not allowed.
    */
   public static OperationDefHome narrow( org.omg.CORBA.Object obj )
   {
      // Only a local instanceof test is made; no remote type query is attempted.
      if( obj == null )
           return null;
      else if( obj instanceof OperationDefHome )
           return (OperationDefHome) obj;
      else throw new org.omg.CORBA.BAD_PARAM();
   }


   /**
    * Narrows a CORBA reference to an OperationDefHome reference.
    *
    * @param obj the original reference type.
    * @return the <code>OperationDefHome</code> reference, or null if obj is null.
    * @exception org.omg.CORBA.BAD_PARAM if the conversion is not allowed.
    */
   public static OperationDefHome unchecked_narrow( org.omg.CORBA.Object obj )
   {
      // Same checks as narrow, including BAD_PARAM on a mismatch.
      if( obj == null )
           return null;
      else if( obj instanceof OperationDefHome )
           return (OperationDefHome) obj;
      else throw new org.omg.CORBA.BAD_PARAM();
   }

}
