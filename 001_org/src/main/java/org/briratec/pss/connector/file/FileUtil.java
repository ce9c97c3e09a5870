package org.briratec.pss.connector.file;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObjectRef;

/**
 * Marshals references inside records: a reference is stored as its full PID (an octet sequence),
 * and a null reference as an empty one.
 */
public class FileUtil
{
    public static void marshalRef(StorageObjectRef ref, OutputStream out)
    {
        byte[] pid = (ref == null) ? new byte[0] : ref.get_pid();
        out.write_ulong(pid.length);
        out.write_octet_array(pid, 0, pid.length);
    }

    /**
     * Reads a reference written by marshalRef. The home of the referenced object is found through
     * the catalog of the given home. When the old reference belongs to that home it is pointed at
     * the read PID and returned; otherwise a new reference is made.
     */
    public static Object unmarshalRef(StorageObjectRef old, InputStream in, StorageHomeBase home)
    {
        byte[] pid = new byte[in.read_ulong()];
        in.read_octet_array(pid, 0, pid.length);
        if (pid.length == 0)
        {
            return null;
        }
        StorageHomeBase target = ((FileCatalog) home.get_catalog()).find_home_base(
            PIDFactory.pid_byte_to_pid(pid));
        return repoint(old, pid, target);
    }

    /**
     * The old reference pointed at pid when it belongs to the home target; otherwise a new
     * reference made by target.
     */
    public static StorageObjectRef repoint(StorageObjectRef old, byte[] pid, StorageHomeBase target)
    {
        if (old != null && old.get_storage_home() == target)
        {
            ((PersistentRef) old).update(pid);
            return old;
        }
        return ((PersistentObjectHome) target).create_reference(pid);
    }
}
