package org.briratec.pss.connector.database;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObjectRef;

/**
 * Streams of the database connector. A member's stream is a CDR stream of the ORB that the
 * catalog was given; a reference is marshalled as its full PID, a null reference as no bytes.
 */
public class DatabaseUtil
{
    /**
     * The ORB whose streams hold the members; the catalog sets it (the singleton ORB makes no
     * streams).
     */
    static ORB orb;

    /**
     * Returns n keys, each with an empty value stream.
     */
    public static KeyBag[] keys(int n)
    {
        KeyBag[] keys = new KeyBag[n];
        for (int i = 0; i < n; i++)
        {
            keys[i] = new KeyBag();
            keys[i].value = orb.create_output_stream();
        }
        return keys;
    }

    /**
     * Returns n empty output streams.
     */
    public static OutputStream[] outputArray(int n)
    {
        OutputStream[] output = new OutputStream[n];
        for (int i = 0; i < n; i++)
        {
            output[i] = orb.create_output_stream();
        }
        return output;
    }

    /**
     * Writes the full PID of the reference, or an empty sequence for null.
     */
    public static void marshalRef(StorageObjectRef ref, OutputStream output)
    {
        byte[] pid = ref == null ? new byte[0] : ref.get_pid();
        output.write_ulong(pid.length);
        output.write_octet_array(pid, 0, pid.length);
    }

    /**
     * Reads a reference written by marshalRef. A reference of the same home given as old is
     * pointed at the PID read and returned; else a new reference is made by the home that the
     * PID names, found through the catalog of the given home.
     */
    public static Object unmarshalRef(StorageObjectRef old, InputStream input,
        StorageHomeBase home_base)
    {
        byte[] pid = new byte[input.read_ulong()];
        input.read_octet_array(pid, 0, pid.length);
        if (pid.length == 0)
        {
            return null;
        }
        PersistentObjectHome home = (PersistentObjectHome) ((DatabaseCatalog) home_base
            .get_catalog()).find_home_base(PIDFactory.pid_byte_to_pid(pid));
        return repoint(old, pid, home);
    }

    /**
     * The old reference pointed at pid when it belongs to the home target; else a new reference
     * made by target.
     */
    public static StorageObjectRef repoint(StorageObjectRef old, byte[] pid,
        StorageHomeBase target)
    {
        if (old != null && old.get_storage_home() == target)
        {
            ((PersistentRef) old).update(pid);
            return old;
        }
        return ((PersistentObjectHome) target).create_reference(pid);
    }
}
