/*
 * Keeps a naming proxy's component name and naming context in memory and persists them through a
 * storage home. setPersistentLinks supplies the PID and home, each setter updates its cached field
 * and then calls flushIncarnation, and write and read move the two members in a fixed order. Once
 * markAsEmbedded has given it a container, flushing and refreshing go to that container, and the
 * calls that need its own PID throw.
 */
package database.namingPersistence;

import namingPersistence.ProxyNamingContext;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.NotFoundException;
import org.briratec.pss.connector.database.PersistentObject;
import org.briratec.pss.connector.database.PersistentObjectHome;

/**
 * Storage object for a naming proxy. It holds a cached copy of the component name and the naming
 * context and writes them through its storage home, or through its container when embedded.
 */
public class ProxyNamingContextBase
    implements ProxyNamingContext, PersistentObject
{
    protected String _componentName_state;

    protected NamingContext _ctx_state;

    private PID _pid;

    private StorageHomeBase _home_base;

    /**
     * The owning object if this instance is embedded.
     */
    private PersistentObject _container = null;

    public void embeddedBuilder()
    {
    }

    public void destroy_object()
    {
        // An embedded object is removed with its container, so nothing is removed here; otherwise
        // a NotFoundException from the home means the stored copy is already absent.
        if( _container != null ) return;
        try {
            ((PersistentObjectHome)_home_base).remove_storage_type( _pid );
        } catch ( NotFoundException ex ) {
            // already gone
        }
    }

    public boolean object_exists()
    {
        if( _container != null ) return( true );
        return( ((PersistentObjectHome)_home_base).is_stored( _pid ) );
    }

    public byte[] get_pid()
    {
        // An embedded object has no PID of its own to hand out, so both PID getters throw
        // PERSIST_STORE instead of reading _pid.
        if( _container != null ) throw new PERSIST_STORE( 10, CompletionStatus.COMPLETED_NO );
        return( _pid.value() );
    }

    public byte[] get_short_pid()
    {
        if( _container != null ) throw new PERSIST_STORE( 10, CompletionStatus.COMPLETED_NO );
        return( _pid.short_value() );
    }

    public StorageHomeBase get_storage_home()
    {
        return( _home_base );
    }

    public final String componentName()
    {
        return( _componentName_state );
    }

    public final void componentName( String value )
    {
        _componentName_state = value;
        // Each setter flushes at once, so a change is written as soon as both members are set.
        flushIncarnation();
    }

    public final NamingContext ctx()
    {
        return( _ctx_state );
    }

    public final void ctx( NamingContext value )
    {
        _ctx_state = value;
        flushIncarnation();
    }

    public PID getPID()
    {
        return( _pid );
    }

    public void setPersistentLinks( PID pid, StorageHomeBase home_base )
    {
        // Must run before destroy_object, object_exists, refreshIncarnation or a flush on a
        // non-embedded object, since they cast and use _home_base.
        _pid = pid;
        _home_base = home_base;
    }

    /**
     * Writes the members in the order of the home's getHomeMembers(): componentName, ctx.
     */
    public void write( OutputStream[] out )
    {
        // Slot 0 holds the name and slot 1 the context; read uses the same slots.
        out[0].write_string( componentName() );
        NamingContextHelper.write( out[1], ctx() );
    }

    public void read( InputStream[] in )
    {
        // Fields are assigned directly, not through the setters, so loading does not trigger a
        // flush.
        _componentName_state = in[0].read_string();
        _ctx_state = NamingContextHelper.read( in[1] );
    }

    public void markAsEmbedded( PersistentObject container )
    {
        _container = container;
    }

    public void refreshIncarnation()
    {
        if( _container != null ) {
            _container.refreshIncarnation();
            return;
        }
        ((PersistentObjectHome)_home_base).refresh( this );
    }

    /**
     * Both members are needed before the object is written.
     */
    public boolean checkForFlush()
    {
        // Example: componentName("a") on a fresh object leaves ctx null, so flushIncarnation
        // returns without writing; the later ctx(...) call passes this check and writes both
        // members.
        return( _componentName_state != null && _ctx_state != null );
    }

    public void flushIncarnation()
    {
        if( _container != null ) {
            _container.flushIncarnation();
            return;
        }
        if( !checkForFlush() ) return;
        ((PersistentObjectHome)_home_base).flush( this );
    }
}
