/*
 * Converts the TypeMismatch exception between its Java form, CDR streams and CORBA Any values.
 * insert wraps the value in a TypeMismatchHolder. extract first checks the Any's TypeCode against
 * type(), then tries to pull that holder back out through a reflectively looked-up
 * extract_Streamable method, and decodes the Any's stream only when that fails. read and write
 * encode the exception as nothing but its repository id string, which matches the member-less
 * exception TypeCode that type() builds lazily.
 */
package org.omg.IOP.CodecPackage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TypeMismatchHelper
{
  /**
   * Flat cache of pairs: each even index holds an Any class and the following odd index holds its
   * extract_Streamable Method, or null when the class has none.
   */
  private static Object[] _extractMethods;
  private static org.omg.CORBA.TypeCode _tc = null;
  private static boolean _working = false;
  private static final String _id = "IDL:omg.org/IOP/Codec/TypeMismatch:1.0";

static {
    try {
        // Seeds the cache with one fixed Any implementation class loaded by name; if loading or
        // the method lookup throws, the cache starts empty instead.
        Class clz = Thread.currentThread().getContextClassLoader().loadClass("org.briratec.orb.core.Any");
        Method meth = clz.getMethod("extract_Streamable", null);
        _extractMethods = new Object[]{clz,meth};
    } catch (Exception ex) {
    }

    if (_extractMethods == null) _extractMethods = new Object[0];
}

  //-- extract streamable methods
  //---------------------------------------------------------------------------
  private static Method getExtract(Class clz) {
    // Readers scan without locking up to a snapshot length, relying on new entries being added
    // only by swapping in a longer copy, never by writing into the current array.
    int len = _extractMethods.length;
    int i;
    //-- see if class is known
    for (i = 0; i < len; i += 2) {
      if (clz.equals(_extractMethods[i])) {
        return (Method)_extractMethods[i+1];
      }
    }
    //-- now see if class in other classes
    //   since class may have been added
    synchronized (org.omg.CORBA.Any.class) {
      // Under the lock only entries appended after the snapshot need checking, since another
      // thread may have added this class in the meantime.
      for (i = len; i < _extractMethods.length; i += 2) {
        if (clz.equals(_extractMethods[i])) {
          return (Method)_extractMethods[i+1];
        }
      }
      //-- add class
      Object[] tmp = new Object[_extractMethods.length+2];
      // Copy-on-write append: with one cached pair (length 2), an unknown class X gives a length-4
      // copy with X at index 2 and its method at index 3; the method slot stays null if getMethod
      // throws, so X is remembered as having no extractor.
      System.arraycopy(_extractMethods, 0, tmp, 0, _extractMethods.length);
      tmp[_extractMethods.length] = clz;
      try {
        tmp[_extractMethods.length+1] =
          clz.getMethod("extract_Streamable", null);
      } catch ( Exception ex ) {
      }
      _extractMethods = tmp;
      // Returns the method slot just stored, which may be null.
      return (Method)_extractMethods[_extractMethods.length-1];
    }
  }

  public static void insert (org.omg.CORBA.Any a, TypeMismatch that)
  {
    a.insert_Streamable(new TypeMismatchHolder(that));
  }

  public static TypeMismatch extract (org.omg.CORBA.Any a)
  {
    // A TypeCode mismatch is reported as MARSHAL before any extraction is tried.
    if (!a.type().equivalent(type()))
      throw new org.omg.CORBA.MARSHAL();
    Method meth = getExtract(a.getClass());
    if (meth != null) {
      try {
        org.omg.CORBA.portable.Streamable streamable =
          (org.omg.CORBA.portable.Streamable)meth.invoke(a, null);
        // Any other Streamable, or null, falls through to decoding the stream.
        if (streamable instanceof TypeMismatchHolder) {
          return ((TypeMismatchHolder)streamable).value;
        }
      } catch (IllegalAccessException ex) {
        throw new org.omg.CORBA.INTERNAL(ex.toString());
      } catch (IllegalArgumentException ex) {
        throw new org.omg.CORBA.INTERNAL(ex.toString());
      } catch (InvocationTargetException ex) {
        // BAD_INV_ORDER from the extractor and any checked target exception are swallowed, so
        // control falls to the stream-decoding path; other runtime exceptions and errors propagate
        // unchanged.
        Throwable tex = ((InvocationTargetException)ex).getTargetException();
        if (!(tex instanceof org.omg.CORBA.BAD_INV_ORDER)) {
          if (tex instanceof Error) throw (Error)tex;
          if (tex instanceof RuntimeException) throw (RuntimeException)tex;
        }
      }
      //-- no holder available: read the value from the Any
      //   and store it back as a holder.
      TypeMismatchHolder hold = new TypeMismatchHolder(read(a.create_input_stream()));
      // Re-inserting the decoded value as a holder lets the next extract on this Any take the
      // holder path.
      a.insert_Streamable(hold);
      return hold.value;
    } else {
      // Without an extract_Streamable method, the value is decoded on every call and the Any is
      // left unchanged.
      return read(a.create_input_stream());
    }
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_tc == null) {
      synchronized (org.omg.CORBA.TypeCode.class) {
        if (_tc != null)
          return _tc;
        // The lock is reentrant, so a same-thread call made while the TypeCode is being built
        // reaches this point and gets a recursive TypeCode for this id instead of building it
        // again.
        if (_working)
          return org.omg.CORBA.ORB.init().create_recursive_tc(id());
        _working = true;
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
        _tc = orb.create_exception_tc (TypeMismatchHelper.id (), "TypeMismatch", _members);
        _working = false;
      }
    }
    return _tc;
  }

  public static String id ()
  {
    return "IDL:omg.org/IOP/Codec/TypeMismatch:1.0";
  }

  public static TypeMismatch read (org.omg.CORBA.portable.InputStream istream)
  {
    TypeMismatch new_one = new TypeMismatch ();
    // The stream must begin with this exception's repository id, and anything else raises MARSHAL;
    // since there are no members, nothing more is consumed.
    String _id = istream.read_string();
    if (!_id.equals (id()))
      throw new org.omg.CORBA.MARSHAL();
    return new_one;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, TypeMismatch s)
  {
    ostream.write_string (id ());
  }

}
