package org.briratec.pss.connector.database;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import org.jacorb.orb.CDRInputStream;
import org.jacorb.orb.CDROutputStream;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.TypeIdFactory;
import org.briratec.pss.connector.PersistenceException;

/**
 * The catalog of the database connector. It keeps the state of the storage objects in a JDBC
 * database: one table per home, named as the home's class, keyed by the column "short_pid", with
 * one binary column per name of the home's getHomeMembers(), each holding the CDR bytes of that
 * member. The tables are created by the resource "schema.sql" of the home's package, run once a
 * catalog when the first home of that package is found.
 * <p>
 * Homes and objects are created from their PSDL type id, as in the memory connector:
 * "PSDL:briratec.org/ir/persistence/ModuleDefHomeBase:1.0" names the class
 * database.org.briratec.ir.persistence.ModuleDefHomeBase. A home's short pid is its type id, so
 * that the full PIDs stored in the database name their home in every run; an object's short pid
 * is a random UUID.
 */
public class DatabaseCatalogBase
    extends LocalObject
    implements DatabaseCatalog
{
    private final ORB _orb;

    private final Connection _connection;

    private final HashMap _homes = new HashMap();

    /**
     * The packages whose schema has been run.
     */
    private final HashSet _schemas = new HashSet();

    /**
     * Opens the database at the given JDBC URL. The ORB makes the CDR streams of the members;
     * it must be a full ORB, not the singleton.
     */
    public DatabaseCatalogBase(ORB orb, String url, String user, String password)
    {
        _orb = orb;
        DatabaseUtil.orb = orb;
        try
        {
            _connection = DriverManager.getConnection(url, user, password);
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
    }

    /**
     * The database catalog is always READ_WRITE.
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
                home = (PersistentObjectHome) TypeIdFactory.instantiate("database", storage_home_id);
            }
            catch (ReflectiveOperationException | ClassCastException ex)
            {
                throw new NotFound();
            }
            if (_schemas.add(home.getClass().getPackage().getName()))
            {
                run_schema(home.getClass());
            }
            home.setPersistentLinks(this, new PID(new byte[0],
                storage_home_id.getBytes(StandardCharsets.UTF_8)));
            _homes.put(storage_home_id, home);
        }
        return home;
    }

    public synchronized StorageHomeBase find_home_base(PID pid)
    {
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
        UUID uuid = UUID.randomUUID();
        byte[] short_pid = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
            .putLong(uuid.getLeastSignificantBits()).array();
        return link(home, type_id, PIDFactory.short_pid_to_pid(short_pid, home.getPID()));
    }

    public StorageObject create_empty_object(PersistentObjectHome home, String type_id)
    {
        return (StorageObject) create_object(home, type_id);
    }

    /**
     * Builds the object with the given short pid of the home and reads its state.
     */
    public synchronized Object incarnate(PersistentObjectHome home, byte[] short_pid,
        String type_id)
        throws NotFoundException
    {
        PID pid = PIDFactory.short_pid_to_pid(short_pid, home.getPID());
        InputStream[] input = read(home.getPID(), pid, home.getHomeMembers().length);
        PersistentObject obj = link(home, type_id, pid);
        obj.read(input);
        return obj;
    }

    /**
     * Removes the object with the given PID of the given home from the database.
     */
    public synchronized void remove(PID home_pid, PID pid)
        throws NotFoundException
    {
        try (PreparedStatement st = _connection.prepareStatement(
            "DELETE FROM " + table(home_pid) + " WHERE \"short_pid\" = ?"))
        {
            st.setBytes(1, pid.short_value());
            if (st.executeUpdate() == 0)
            {
                throw new NotFoundException();
            }
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
    }

    public synchronized boolean stored(PID home_pid, PID pid)
    {
        try (PreparedStatement st = _connection.prepareStatement(
            "SELECT 1 FROM " + table(home_pid) + " WHERE \"short_pid\" = ?"))
        {
            st.setBytes(1, pid.short_value());
            try (ResultSet rs = st.executeQuery())
            {
                return rs.next();
            }
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
    }

    /**
     * Returns the PID of an object of the home whose members equal all the given keys.
     */
    public synchronized PID find(PID home_pid, KeyBag[] keys)
        throws NotFoundException
    {
        StringBuffer sql = new StringBuffer("SELECT \"short_pid\" FROM " + table(home_pid));
        for (int i = 0; i < keys.length; i++)
        {
            sql.append(i == 0 ? " WHERE " : " AND ").append(column(keys[i].name)).append(" = ?");
        }
        try (PreparedStatement st = _connection.prepareStatement(sql.toString()))
        {
            for (int i = 0; i < keys.length; i++)
            {
                st.setBytes(i + 1, bytes(keys[i].value));
            }
            try (ResultSet rs = st.executeQuery())
            {
                if (!rs.next())
                {
                    throw new NotFoundException();
                }
                return PIDFactory.short_pid_to_pid(rs.getBytes(1), home_pid);
            }
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
    }

    /**
     * Returns one stream per member of the stored object, in the order of getHomeMembers().
     */
    public synchronized InputStream[] read(PID home_pid, PID pid, int n)
        throws NotFoundException
    {
        String[] members = home(home_pid).getHomeMembers();
        StringBuffer sql = new StringBuffer("SELECT ");
        for (int i = 0; i < n; i++)
        {
            sql.append(i == 0 ? "" : ", ").append(column(members[i]));
        }
        sql.append(" FROM ").append(table(home_pid)).append(" WHERE \"short_pid\" = ?");
        try (PreparedStatement st = _connection.prepareStatement(sql.toString()))
        {
            st.setBytes(1, pid.short_value());
            try (ResultSet rs = st.executeQuery())
            {
                if (!rs.next())
                {
                    throw new NotFoundException();
                }
                InputStream[] input = new InputStream[n];
                for (int i = 0; i < n; i++)
                {
                    input[i] = new CDRInputStream(_orb, rs.getBytes(i + 1));
                }
                return input;
            }
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
    }

    /**
     * Stores the members of the object: updates its row, or inserts it.
     */
    public synchronized void write(PID home_pid, PID pid, OutputStream[] output)
    {
        String[] members = home(home_pid).getHomeMembers();
        StringBuffer update = new StringBuffer("UPDATE " + table(home_pid) + " SET ");
        StringBuffer insert = new StringBuffer("INSERT INTO " + table(home_pid) + " (\"short_pid\"");
        StringBuffer values = new StringBuffer(") VALUES (?");
        for (int i = 0; i < output.length; i++)
        {
            update.append(i == 0 ? "" : ", ").append(column(members[i])).append(" = ?");
            insert.append(", ").append(column(members[i]));
            values.append(", ?");
        }
        update.append(" WHERE \"short_pid\" = ?");
        try (PreparedStatement st = _connection.prepareStatement(update.toString()))
        {
            for (int i = 0; i < output.length; i++)
            {
                st.setBytes(i + 1, bytes(output[i]));
            }
            st.setBytes(output.length + 1, pid.short_value());
            if (st.executeUpdate() > 0)
            {
                return;
            }
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
        try (PreparedStatement st = _connection.prepareStatement(insert.append(values).append(")")
            .toString()))
        {
            st.setBytes(1, pid.short_value());
            for (int i = 0; i < output.length; i++)
            {
                st.setBytes(i + 2, bytes(output[i]));
            }
            st.executeUpdate();
        }
        catch (SQLException ex)
        {
            throw failure(ex);
        }
    }

    private PersistentObject link(PersistentObjectHome home, String type_id, PID pid)
    {
        PersistentObject obj;
        try
        {
            obj = (PersistentObject) TypeIdFactory.instantiate("database", type_id);
        }
        catch (ReflectiveOperationException ex)
        {
            throw new PersistenceException(type_id, 0, CompletionStatus.COMPLETED_NO);
        }
        obj.setPersistentLinks(pid, home);
        return obj;
    }

    private PersistentObjectHome home(PID home_pid)
    {
        return (PersistentObjectHome) _homes.get(
            new String(home_pid.short_value(), StandardCharsets.UTF_8));
    }

    /**
     * The table of a home: the simple name of its class, quoted.
     */
    private String table(PID home_pid)
    {
        return column(home(home_pid).getClass().getSimpleName());
    }

    private static String column(String name)
    {
        return '"' + name + '"';
    }

    private static byte[] bytes(OutputStream output)
    {
        return ((CDROutputStream) output).getBufferCopy();
    }

    /**
     * Runs the statements of the schema resource beside the home class.
     */
    private void run_schema(Class home_class)
    {
        StringBuffer text = new StringBuffer();
        try (Reader reader = new InputStreamReader(home_class.getResourceAsStream("schema.sql"),
            StandardCharsets.UTF_8); Statement st = _connection.createStatement())
        {
            for (int c = reader.read(); c >= 0; c = reader.read())
            {
                text.append((char) c);
            }
            for (String sql : text.toString().split(";"))
            {
                if (sql.trim().length() > 0)
                {
                    st.execute(sql);
                }
            }
        }
        catch (IOException | SQLException ex)
        {
            throw new PersistenceException(ex.toString(), 0, CompletionStatus.COMPLETED_NO);
        }
    }

    private static PersistenceException failure(SQLException ex)
    {
        return new PersistenceException(ex.toString(), 0, CompletionStatus.COMPLETED_MAYBE);
    }
}
