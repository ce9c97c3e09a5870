package memory.org.briratec.ir.persistence;

import org.omg.CosPersistentState.ForUpdate;
import org.omg.CosPersistentState.StorageHomeBase;
import org.briratec.ir.persistence.IRObject;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;

/**
 * Memory incarnation of an IRObject. Once markAsEmbedded has given it a container, get_pid and
 * get_short_pid throw PERSIST_STORE, destroy_object does nothing, and object_exists reports true.
 */
public class IRObjectBase
    implements IRObject,
               PersistentObject
{
    protected org.omg.CORBA.DefinitionKind _def_kind_state;
    protected String _id_state;
    private PID _pid;
    private StorageHomeBase _home_base;
    private PersistentObject _container = null;

    public void embeddedBuilder()
    {
    }

    /**
     * this method called to destroy persistent state of object
     * and all outstanding references to it
     */
    public void destroy_object()
    {
        // An embedded object is not destroyed on its own. Otherwise a NotFoundException from the
        // home is ignored, so repeated calls are harmless.
        if (_container != null)
        {
            return;
        }

        try
        {
            ((PersistentObjectHome) _home_base).remove_storage_type(_pid);

        }
        catch (NotFoundException ex)
        {
        }
    }

    /**
     * this method tests existance of persistent state associated
     * with object
     * @return a <code>boolean</code> value true if so.
     */
    public boolean object_exists()
    {
        // For an embedded object the home is never consulted.
        if (_container != null)
        {
            return true;
        }

        return ((PersistentObjectHome) _home_base).is_stored(_pid);
    }

    /**
     * this method returns Persistent Identifier associated with
     * given object, in general must be the same as _pid
     * @return a <code>byte[]</code> associated with referenced
     *         object
     */
    public byte[] get_pid()
    {
        if (_container != null)
        {
            // Completion status COMPLETED_NO tells the caller that nothing was done before the
            // failure.
            throw new org.omg.CORBA.PERSIST_STORE(10,
                                   org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        return _pid.value();
    }

    /**
     * this method returns Short Persistent Identifier associated with
     * given object
     * @return a <code>byte[]</code> associated with referenced
     *         object
     */
    public byte[] get_short_pid()
    {
        if (_container != null)
        {
            throw new org.omg.CORBA.PERSIST_STORE(10,
                                   org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        return _pid.short_value();
    }

    /**
     * this method returns StorageHome associated with object
     * @return a <code>StorageHome</code>, associated with object
     */
    public StorageHomeBase get_storage_home()
    {
        // Not guarded by the embedded check, so an embedded object still returns whatever home was
        // set.
        return _home_base;
    }

    /**
     * <code>def_kind</code>
     * The type of Interface Repository object
     * for which this is the abstract base interface.
     *
     * @return a <code>DefinitionKind</code> value
     */
    public final org.omg.CORBA.DefinitionKind def_kind()
    {
        return _def_kind_state;
    }


    /**
     * <code>def_kind</code>
     *
     * @param for_update a <code>ForUpdate</code> value
     * @return a <code>DefinitionKind</code> value
     */
    public final org.omg.CORBA.DefinitionKind def_kind(ForUpdate for_update)
    {
        return _def_kind_state;
    }

    /**
     * <code>def_kind</code>
     *
     * @param _arg a <code>DefinitionKind</code> value
     */
    public final void def_kind(org.omg.CORBA.DefinitionKind _arg)
    {
        _def_kind_state = _arg;
    }

    /**
     * <code>id()</code>
     * The identifying name of the object relative to the enclosing container.
     *
     * @return a <code>String</code> value
     */
    public final String id()
    {
        return _id_state;
    }

    /**
     * <code>id</code>
     *
     * @param _arg a <code>String</code> value
     */
    public final void id(final String _arg)
    {
        _id_state = _arg;
    }

    //====================================================================
    //PersistentObject interface methods
    //====================================================================

    /**
     *
     * getPID implementation
     * @return a <code>PID</code> value
     */
    public PID getPID()
    {
        return _pid;
    }

    /**
     *
     * setPersistentLinks implementation
     *
     * @param pid a <code>PID</code> value
     * @param home_base a <code>StorageHomeBase</code> value
     */
    public void setPersistentLinks(PID pid, StorageHomeBase home_base)
    {
        _pid = pid;
        _home_base = home_base;
    }

    /**
     * Any non-null container makes the object embedded; passing null makes it standalone again.
     */
    public void markAsEmbedded(PersistentObject container)
    {
        _container = container;
    }

}
