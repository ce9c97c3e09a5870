package org.briratec.pss.connector.memory;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.TypeIdFactory;

/**
 * The catalog of the memory connector. Its state lives as Java objects for the life of the JVM.
 * <p>
 * Homes are created on demand from their PSDL type id, and objects from theirs: the id
 * "PSDL:briratec.org/ir/persistence/StructDefHomeBase:1.0" names the class
 * memory.org.briratec.ir.persistence.StructDefHomeBase (the prefix before the first '/' is
 * reversed). The catalog gives homes and objects their PIDs and records which objects are stored;
 * each home keeps its own incarnations.
 */
public class MemoryCatalogBase
    extends LocalObject
    implements MemoryCatalog
{
    private final HashMap _homes = new HashMap();

    private final ArrayList _home_list = new ArrayList();

    /**
     * The full PIDs of the stored objects, wrapped in ByteBuffers.
     */
    private final HashSet _stored = new HashSet();

    private int _next_home = 0;

    private long _next_object = 0;

    /**
     * The memory catalog is always READ_WRITE.
     */
    public short access_mode()
    {
        return 1;
    }

    public synchronized StorageHomeBase find_storage_home(String storage_home_id)
        throws NotFound
    {
        PersistentObjectHome home = (PersistentObjectHome) _homes.get(storage_home_id);
        if (home == null)
        {
            try
            {
                home = (PersistentObjectHome) TypeIdFactory.instantiate("memory", storage_home_id);
            }
            catch (ReflectiveOperationException | ClassCastException ex)
            {
                throw new NotFound();
            }
            byte[] home_pid = ByteBuffer.allocate(4).putInt(++_next_home).array();
            home.setPersistentLinks(this, new PID(new byte[0], home_pid));
            _homes.put(storage_home_id, home);
            _home_list.add(home);
        }
        return home;
    }

    public synchronized StorageHomeBase find_home_base(PID pid)
    {
        for (Iterator it = _home_list.iterator(); it.hasNext(); )
        {
            PersistentObjectHome home = (PersistentObjectHome) it.next();
            if (pid.is_same(PIDFactory.short_pid_to_pid(pid.short_value(), home.getPID())))
            {
                return home;
            }
        }
        return null;
    }

    /**
     * Creates an object of the given PSDL type id for the home, gives it a new PID and records it
     * as stored.
     */
    public synchronized PersistentObject create_object(PersistentObjectHome home, String type_id)
    {
        PersistentObject obj;
        try
        {
            obj = (PersistentObject) TypeIdFactory.instantiate("memory", type_id);
        }
        catch (ReflectiveOperationException ex)
        {
            throw new PERSIST_STORE(type_id, 0, CompletionStatus.COMPLETED_NO);
        }
        byte[] short_pid = ByteBuffer.allocate(8).putLong(++_next_object).array();
        PID pid = PIDFactory.short_pid_to_pid(short_pid, home.getPID());
        obj.setPersistentLinks(pid, home);
        _stored.add(ByteBuffer.wrap(pid.value()));
        return obj;
    }

    /**
     * Removes the object with the given PID of the given home from the store.
     */
    public synchronized void delete(PID home_pid, PID pid)
        throws NotFoundException
    {
        if (!_stored.remove(key(home_pid, pid)))
        {
            throw new NotFoundException();
        }
    }

    public synchronized boolean stored(PID home_pid, PID pid)
    {
        return _stored.contains(key(home_pid, pid));
    }

    private static ByteBuffer key(PID home_pid, PID pid)
    {
        return ByteBuffer.wrap(PIDFactory.short_pid_to_pid(pid.short_value(), home_pid).value());
    }
}
