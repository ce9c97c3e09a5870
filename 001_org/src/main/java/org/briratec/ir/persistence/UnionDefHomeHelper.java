package org.briratec.ir.persistence;

  /**
   * The UnionDefHome interface defines a factory and finder for UnionDef objects.
   */
public class UnionDefHomeHelper 
{


  // Insert the type into an any
  public static void insert(org.omg.CORBA.Any any, org.briratec.ir.persistence.UnionDefHome that)
  {
          any.insert_Object(that, type());
  }


  // Extract the type from an any
  public static org.briratec.ir.persistence.UnionDefHome extract(final org.omg.CORBA.Any any)
  {
          // A TypeCode not equivalent to type() fails with MARSHAL before anything is extracted.
          if(!any.type().equivalent(type()))
              throw new org.omg.CORBA.MARSHAL();
          try {
            // BAD_PARAM from narrow is rethrown as MARSHAL, so extract raises only MARSHAL.
            return narrow(any.extract_Object());
          } catch(org.omg.CORBA.BAD_PARAM e) {
            throw new org.omg.CORBA.MARSHAL(e.getMessage());
          } // end catch
  }


  // Get the type code for this type
  private static org.omg.CORBA.TypeCode _tc = null;
  public static org.omg.CORBA.TypeCode type()
  {
      // Created on first use from the singleton ORB and cached for later calls.
      if (_tc == null) {
          org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
          _tc = orb.create_interface_tc(id(), "UnionDefHome" );
      } // end if
      return _tc;
  } // type


  // Get the ID of the type
  private static final String _id = "PSDL:briratec.org/ir/persistence/UnionDefHome:1.0";
  public static String id()
  {
    return _id;
  } // id


  // Read the value from the stream
  public static org.briratec.ir.persistence.UnionDefHome read(final org.omg.CORBA.portable.InputStream istream)
  {
      // Always throws MARSHAL, as does write, so streams cannot carry this home.
      throw new org.omg.CORBA.MARSHAL();
  }


  // Write the value to the stream
  public static void write(final org.omg.CORBA.portable.OutputStream ostream, final org.briratec.ir.persistence.UnionDefHome value)
  {
      throw new org.omg.CORBA.MARSHAL();
  }


  // Narrow an object to this type
  public static org.briratec.ir.persistence.UnionDefHome narrow(final org.omg.CORBA.Object obj)
  {
      // Null passes through; only a local UnionDefHome instance is accepted, and anything else
      // raises BAD_PARAM.
      if (obj == null) return null;
      if (obj instanceof org.briratec.ir.persistence.UnionDefHome) {
          return (org.briratec.ir.persistence.UnionDefHome)obj;
      } //end if
      throw new org.omg.CORBA.BAD_PARAM();
  } // narrow


  // Perform a checked narrow for this type
  public static org.briratec.ir.persistence.UnionDefHome unchecked_narrow(final org.omg.CORBA.Object obj)
  {
      if (obj == null) return null;
      if (obj instanceof org.briratec.ir.persistence.UnionDefHome) {
          return (org.briratec.ir.persistence.UnionDefHome)obj;
      } //end if
      throw new org.omg.CORBA.BAD_PARAM();
  }


}
