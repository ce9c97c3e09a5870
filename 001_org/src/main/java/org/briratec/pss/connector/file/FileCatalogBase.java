package org.briratec.pss.connector.file;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.TypeIdFactory;
import org.briratec.pss.connector.PersistenceException;

/**
 * The catalog of the file connector. Each home keeps its objects in a folder of the catalog's
 * directory, one file per object: the object's record, written with the ORB's CDR streams. The
 * file is named after the object's short pid (16 hex digits), the folder after the home's PSDL
 * type id (':' and '/' become '_').
 * <p>
 * Homes are created on demand from their PSDL type id, and objects from theirs: the id
 * "PSDL:briratec.org/ir/persistence/RepositoryHomeBase:1.0" names the class
 * file.org.briratec.ir.persistence.RepositoryHomeBase (the prefix before the first '/' is
 * reversed). A home's short pid is its type id, so that the full PIDs stored in records find
 * their home again in a later catalog over the same directory.
 */
public class FileCatalogBase
    extends LocalObject
    implements FileCatalog
{
    /**
     * The full ORB whose streams write and read the records.
     */
    private final ORB _orb;

    private final File _directory;

    private final HashMap _homes = new HashMap();

    /**
     * The highest short pid given so far, or found in the directory.
     */
    private long _next_object = 0;

    /**
     * Opens the catalog over the given directory, which is created if it is missing.
     */
    public FileCatalogBase(ORB orb, String directory)
    {
        _orb = orb;
        _directory = new File(directory);
        _directory.mkdirs();
        File[] home_dirs = _directory.listFiles(File::isDirectory);
        for (int i = 0; i < home_dirs.length; i++)
        {
            String[] names = home_dirs[i].list();
            for (int j = 0; j < names.length; j++)
            {
                _next_object = Math.max(_next_object, Long.parseUnsignedLong(names[j], 16));
            }
        }
    }

    /**
     * The file catalog is always READ_WRITE.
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
                home = (PersistentObjectHome) TypeIdFactory.instantiate("file", storage_home_id);
            }
            catch (ReflectiveOperationException | ClassCastException ex)
            {
                throw new NotFound();
            }
            home.setPersistentLinks(this,
                new PID(new byte[0], storage_home_id.getBytes(StandardCharsets.UTF_8)));
            _homes.put(storage_home_id, home);
        }
        return home;
    }

    public StorageHomeBase find_home_base(PID pid)
    {
        // The home part of the full PID is the home's type id.
        byte[] value = pid.value();
        try
        {
            return find_storage_home(new String(value, 1, value[0] & 0xff, StandardCharsets.UTF_8));
        }
        catch (NotFound ex)
        {
            return null;
        }
    }

    /**
     * Creates an object of the given PSDL type id for the home and gives it a new PID. It is
     * stored by its first flush.
     */
    public synchronized PersistentObject create_object(PersistentObjectHome home, String type_id)
    {
        byte[] short_pid = ByteBuffer.allocate(8).putLong(++_next_object).array();
        return create(home, PIDFactory.short_pid_to_pid(short_pid, home.getPID()), type_id);
    }

    /**
     * Creates an object with a new PID and no state, as create_object does.
     */
    public StorageObject create_empty_object(PersistentObjectHome home, String type_id)
    {
        return (StorageObject) create_object(home, type_id);
    }

    /**
     * Creates the object with the given short pid of the home and reads its state from its
     * record.
     */
    public Object incarnate(PersistentObjectHome home, byte[] short_pid, String type_id)
        throws NotFoundException
    {
        PID pid = PIDFactory.short_pid_to_pid(short_pid, home.getPID());
        InputStream in = entry(home.getPID(), pid);
        PersistentObject obj = create(home, pid, type_id);
        obj.read(in);
        return obj;
    }

    /**
     * Removes the record of the object with the given PID of the given home.
     */
    public void delete(PID home_pid, PID pid)
        throws NotFoundException
    {
        if (!file(home_pid, pid).delete())
        {
            throw new NotFoundException();
        }
    }

    public boolean stored(PID home_pid, PID pid)
    {
        return file(home_pid, pid).isFile();
    }

    /**
     * The records of the home, in the order their objects were created, as FileKeyBags.
     */
    public Enumeration getSequentialAccess(PID home_pid)
    {
        Vector bags = new Vector();
        String[] names = folder(home_pid).list();
        if (names != null)
        {
            Arrays.sort(names);
            for (int i = 0; i < names.length; i++)
            {
                byte[] short_pid = ByteBuffer.allocate(8)
                    .putLong(Long.parseUnsignedLong(names[i], 16)).array();
                bags.add(new FileKeyBag(short_pid, read(new File(folder(home_pid), names[i]))));
            }
        }
        return bags.elements();
    }

    /**
     * A stream positioned at the start of the object's record.
     */
    public InputStream entry(PID home_pid, PID pid)
        throws NotFoundException
    {
        File file = file(home_pid, pid);
        if (!file.isFile())
        {
            throw new NotFoundException();
        }
        return read(file);
    }

    /**
     * Stores what was written to the stream, taken from create_new_entry, as the object's record.
     */
    public void entry(PID home_pid, PID pid, OutputStream out)
    {
        File file = file(home_pid, pid);
        file.getParentFile().mkdirs();
        try
        {
            Files.write(file.toPath(), ((org.jacorb.orb.CDROutputStream) out).getBufferCopy());
        }
        catch (IOException ex)
        {
            throw new PersistenceException(ex.toString(), 0, CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * An empty stream to write the object's record to.
     */
    public OutputStream create_new_entry(PID home_pid, PID pid)
    {
        return _orb.create_output_stream();
    }

    private InputStream read(File file)
    {
        try
        {
            return new org.jacorb.orb.CDRInputStream(_orb, Files.readAllBytes(file.toPath()));
        }
        catch (IOException ex)
        {
            throw new PersistenceException(ex.toString(), 0, CompletionStatus.COMPLETED_NO);
        }
    }

    private File folder(PID home_pid)
    {
        String home_id = new String(home_pid.short_value(), StandardCharsets.UTF_8);
        return new File(_directory, home_id.replace(':', '_').replace('/', '_'));
    }

    private File file(PID home_pid, PID pid)
    {
        return new File(folder(home_pid),
            String.format("%016x", ByteBuffer.wrap(pid.short_value()).getLong()));
    }

    private static PersistentObject create(PersistentObjectHome home, PID pid, String type_id)
    {
        PersistentObject obj;
        try
        {
            obj = (PersistentObject) TypeIdFactory.instantiate("file", type_id);
        }
        catch (ReflectiveOperationException ex)
        {
            throw new PERSIST_STORE(type_id, 0, CompletionStatus.COMPLETED_NO);
        }
        obj.setPersistentLinks(pid, home);
        return obj;
    }
}
