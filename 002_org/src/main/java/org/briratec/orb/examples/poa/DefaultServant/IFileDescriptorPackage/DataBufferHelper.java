package org.briratec.orb.examples.poa.DefaultServant.IFileDescriptorPackage;

/**
 * Marshals the IDL alias IFileDescriptor::DataBuffer, a sequence&lt;octet&gt; carried as byte[].
 */
public class DataBufferHelper
{
  public static byte[] read(org.omg.CORBA.portable.InputStream istream)
  {
    // The length comes first, then the octets.
    byte[] value = new byte[istream.read_ulong()];
    istream.read_octet_array(value, 0, value.length);
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, byte[] value)
  {
    ostream.write_ulong(value.length);
    ostream.write_octet_array(value, 0, value.length);
  }
}
