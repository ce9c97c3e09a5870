package org.briratec.ir.persistence;

  /**
   * The ValueDefHome interface is the factory and finder for ValueDef objects.
   */
public class ValueDefHomeHelper 
{


  // Insert the type into an any
  public static void insert(org.omg.CORBA.Any any, org.briratec.ir.persistence.ValueDefHome that)
  {
          any.insert_Object(that, type());
  }


  // Extract the type from an any
  public static org.briratec.ir.persistence.ValueDefHome extract(final org.omg.CORBA.Any any)
  {
          // A TypeCode not equivalent to type() fails with MARSHAL before anything is extracted.
          if(!any.type().equivalent(type()))
              throw new org.omg.CORBA.MARSHAL();
          try {
            // BAD_PARAM from narrow is rethrown as MARSHAL, keeping the original message.
            return narrow(any.extract_Object());
          } catch(org.omg.CORBA.BAD_PARAM e) {
            throw new org.omg.CORBA.MARSHAL(e.getMessage());
          } // end catch
  }


  // Get the type code for this type
  private static org.omg.CORBA.TypeCode _tc = null;
  public static org.omg.CORBA.TypeCode type()
  {
      // Created on first use from the singleton ORB, then cached and returned unchanged.
      if (_tc == null) {
          org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
          _tc = orb.create_interface_tc(id(), "ValueDefHome" );
      } // end if
      return _tc;
  } // type


  // Get the ID of the type
  private static final String _id = "PSDL:briratec.org/ir/persistence/ValueDefHome:1.0";
  public static String id()
  {
    return _id;
  } // id


  // Read the value from the stream
  public static org.briratec.ir.persistence.ValueDefHome read(final org.omg.CORBA.portable.InputStream istream)
  {
      // Always throws MARSHAL, as does write, so this home is never streamed here.
      throw new org.omg.CORBA.MARSHAL();
  }


  // Write the value to the stream
  public static void write(final org.omg.CORBA.portable.OutputStream ostream, final org.briratec.ir.persistence.ValueDefHome value)
  {
      throw new org.omg.CORBA.MARSHAL();
  }


  // Narrow an object to this type
  public static org.briratec.ir.persistence.ValueDefHome narrow(final org.omg.CORBA.Object obj)
  {
      // Null yields null, and any object not implementing ValueDefHome raises BAD_PARAM.
      if (obj == null) return null;
      if (obj instanceof org.briratec.ir.persistence.ValueDefHome) {
          return (org.briratec.ir.persistence.ValueDefHome)obj;
      } //end if
      throw new org.omg.CORBA.BAD_PARAM();
  } // narrow


  // Perform a checked narrow for this type
  public static org.briratec.ir.persistence.ValueDefHome unchecked_narrow(final org.omg.CORBA.Object obj)
  {
      if (obj == null) return null;
      if (obj instanceof org.briratec.ir.persistence.ValueDefHome) {
          return (org.briratec.ir.persistence.ValueDefHome)obj;
      } //end if
      throw new org.omg.CORBA.BAD_PARAM();
  }


}
