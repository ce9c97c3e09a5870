package memory.org.briratec.ir.persistence;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.NotFound;
import org.omg.CosPersistentState.StorageObject;
import org.briratec.ir.persistence.IRObject;
import org.briratec.ir.persistence.OperationDef;
import org.briratec.ir.persistence.OperationDefHome;
import org.briratec.pss.connector.memory.MemoryCatalogBase;
import org.briratec.pss.connector.memory.PersistentObject;

/**
 * Implementation of OperationDefSpec for ::org::briratec::ir::persistence::OperationDef
 * 
 * This class represent the Home object of a memory model.
 */

public class OperationDefHomeBase
    extends org.omg.CORBA.LocalObject
    implements OperationDefHome, org.briratec.pss.connector.memory.PersistentObjectHome
{


    /**
     * Keep all incarnations within this array. 
     */

    private final java.util.ArrayList _incarnations = new java.util.ArrayList();


    /**
     * Reference to the catalog for object storage. 
     */

    private CatalogBase _catalog;


    /**
     * PID of this Home
     */

    private org.briratec.pss.connector.PID _pid;

    /**
     * Return the incarnation with the given short PID
     */

    public Object find_by_short_pid( final byte[] short_pid )
        throws NotFound
    {
		// Scans, register and unregister all hold the list lock, so an entry cannot be removed in
		// the middle of this iteration.
		synchronized ( _incarnations )
		{
			for ( final java.util.Iterator iter = _incarnations.iterator();
				iter.hasNext(); )
			{
				final PersistentObject obj = (PersistentObject)iter.next();
				// This is a linear scan on the short PID, and the first match wins if several
				// entries share it.
				if ( obj.getPID().is_same_short( short_pid ) )
				{
					return obj;
				}
			}
			// Reached when nothing matches, including when the list is empty.
			throw new NotFound();
		}
    }


    /**
     * Get a reference to the catalog for type manipulation. 
     */

    public CatalogBase get_catalog()
    {
        return _catalog;
    }


    /**
     * Explicitly create a new object. 
     */

    public OperationDefBase _create( org.omg.CORBA.DefinitionKind def_kind_arg,
                                     java.lang.String id_arg,
                                     java.lang.String name_arg,
                                     java.lang.String version_arg,
                                     java.lang.String absolute_name_arg,
                                     org.omg.CORBA.IDLType result_def_arg,
                                     org.omg.CORBA.OperationMode mode_arg,
                                     org.briratec.ir.persistence.ExceptionDefRef[] exceptions_arg,
                                     org.omg.CORBA.ParameterDescription[] params_arg,
                                     java.lang.String[] contexts_arg )
    {
        // The object is registered before its attributes are set, so for a moment find_by_id can
        // see it with a null id. Such an entry never matches, because equals is called on the
        // argument.
        OperationDefBase obj = (OperationDefBase) ((MemoryCatalogBase)_catalog).create_object( this, "PSDL:briratec.org/ir/persistence/OperationDefBase:1.0" );
        register_type_incarnation( obj );
        obj.def_kind( def_kind_arg );
        obj.id( id_arg );
        obj.name( name_arg );
        obj.version( version_arg );
        obj.absolute_name( absolute_name_arg );
        obj.result_def( result_def_arg );
        obj.mode( mode_arg );
        obj.exceptions( exceptions_arg );
        obj.params( params_arg );
        obj.contexts( contexts_arg );
        return obj;
    }


    /**
     * Explicitly create a new object. 
     */

    public OperationDefBase _create( org.briratec.ir.persistence.ContainerRef defined_in_arg,
                                     org.briratec.ir.persistence.RepositoryRef containing_repository_arg)
    {
        // This form sets only the two links. Every other attribute stays null, and find_by_id
        // cannot match the object until id is set.
        OperationDefBase obj = (OperationDefBase)((MemoryCatalogBase)_catalog ).create_object( this, "PSDL:briratec.org/ir/persistence/OperationDefBase:1.0" );
        register_type_incarnation( obj );
        obj.defined_in( defined_in_arg );
        obj.containing_repository( containing_repository_arg );
        return obj;
    }


    /**
     * Explicitly create a new object and get a reference of the new object. 
     */

    public OperationDefBaseRef _create( org.omg.CORBA.DefinitionKind def_kind_arg,
                                        java.lang.String id_arg,
                                        java.lang.String name_arg,
                                        java.lang.String version_arg,
                                        java.lang.String absolute_name_arg,
                                        org.omg.CORBA.IDLType result_def_arg,
                                        org.omg.CORBA.OperationMode mode_arg,
                                        org.briratec.ir.persistence.ExceptionDefRef[] exceptions_arg,
                                        org.omg.CORBA.ParameterDescription[] params_arg,
                                        java.lang.String[] contexts_arg,
                                        org.omg.CosPersistentState.YieldRef _yr)
    {
        OperationDefBase obj = _create( def_kind_arg, id_arg, name_arg, version_arg, absolute_name_arg, result_def_arg, mode_arg, exceptions_arg, params_arg, contexts_arg );
        // The reference is built from the full PID, so its home is found through the catalog
        // rather than taken from this instance.
        return new OperationDefBaseRef( obj.get_pid(), _catalog );
    }


    /**
     * Explicitly create a new object and get a reference of the new object. 
     */

    public OperationDefBaseRef _create( org.briratec.ir.persistence.ContainerRef defined_in_arg,
                                        org.briratec.ir.persistence.RepositoryRef containing_repository_arg,
                                        org.omg.CosPersistentState.YieldRef _yr )
    {
        OperationDefBase obj = _create( defined_in_arg, containing_repository_arg );
        return new OperationDefBaseRef( obj.get_pid(), _catalog );
    }


    /**
     * Create a new object and register it as an incarnation of this home. 
     */

    
    public OperationDef create( org.omg.CORBA.DefinitionKind def_kind_arg,
                                java.lang.String id_arg,
                                java.lang.String name_arg,
                                java.lang.String version_arg,
                                org.omg.CORBA.IDLType result_def_arg,
                                org.omg.CORBA.OperationMode mode_arg,
                                org.omg.CORBA.ParameterDescription[] params_arg,
                                org.briratec.ir.persistence.ExceptionDefRef[] exceptions_arg,
                                java.lang.String[] contexts_arg )
    {
        // Parameters list params before exceptions, the reverse of _create, but each still goes to
        // its matching field. Unlike _create, this leaves absolute_name unset and null.
        OperationDefBase obj = (OperationDefBase) ((MemoryCatalogBase)_catalog).create_object( this, "PSDL:briratec.org/ir/persistence/OperationDefBase:1.0" );
        register_type_incarnation( obj );
        obj.def_kind( def_kind_arg );
        obj.id( id_arg );
        obj.name( name_arg );
        obj.version( version_arg );
        obj.result_def( result_def_arg );
        obj.mode( mode_arg );
        obj.params( params_arg );
        obj.exceptions( exceptions_arg );
        obj.contexts( contexts_arg );
        return obj;
    }


    /**
     * find myself a object with key attribute value 
     */

    public IRObject find_by_id( final java.lang.String id_arg )
        throws NotFound
    {
		synchronized ( _incarnations )
		{
			for ( final java.util.Iterator iter = _incarnations.iterator();
				iter.hasNext(); )
			{
				final IRObject obj = (IRObject)iter.next();
				final java.lang.String _tmp_id = obj.id();
				// Calling equals on the argument means entries with a null id do not throw. A null
				// id_arg throws NullPointerException if the list is not empty.
				if ( id_arg.equals( _tmp_id ) )
				{
					return obj;
				}
			}
			throw new NotFound();
		}
    }


    /**
     * find myself a object with key attribute value 
     */

    public org.briratec.ir.persistence.IRObjectRef find_ref_by_id( final java.lang.String id_arg )
    {
		synchronized ( _incarnations )
		{
			for ( final java.util.Iterator iter = _incarnations.iterator();
				iter.hasNext(); )
			{
				final IRObject obj = (IRObject)iter.next();
				final java.lang.String _tmp_id = obj.id();
				if ( id_arg.equals( _tmp_id ) )
				{
					// Unlike find_by_id, a hit is wrapped in a reference built from the short PID
					// and this home.
					return new OperationDefBaseRef( ((org.omg.CosPersistentState.StorageObject)obj).get_short_pid(), this );
				}
			}
			// Reports no match as null instead of throwing NotFound.
			return null;
		}
    }


    /**
     * Return an array with all objects (incarnations) registered for this type. 
     */

    public java.lang.Object[] get_incarnations()
    {
        synchronized ( _incarnations )
        {
            return  _incarnations.toArray();
        }
    }


    /**
     * Set the persistent links of the object. The pid_arg param should be an
     * briratec object PID implementation.
     */

    public void setPersistentLinks( final CatalogBase catalog,
                                    final org.briratec.pss.connector.PID pid_arg )
    {
        _catalog = catalog;
        _pid = pid_arg;
    }


    /**
     * Create an object reference by available PID. 
     */

    public org.omg.CosPersistentState.StorageObjectRef create_reference( final byte[] pid )
    {
        return new OperationDefBaseRef( pid, _catalog );
    }


    /**
     * return the PID of this home. 
     */

    public org.briratec.pss.connector.PID getPID()
    {
        return _pid;
    }


    /**
     * Delete an object from the catalog. Used for internal purpose. 
     */

    public void remove_storage_type( final org.briratec.pss.connector.PID pid_arg )
        throws org.briratec.pss.connector.memory.NotFoundException
    {
        // The incarnation leaves the list before the catalog delete, so it is gone from the list
        // even if delete then throws NotFoundException.
        unregister_type_incarnation( pid_arg );
        ((MemoryCatalogBase)_catalog).delete( _pid, pid_arg );
    }


    /**
     * return true if the PID is stored inside catalog. 
     */

    public boolean is_stored( final org.briratec.pss.connector.PID pid_arg )
    {
        // This asks the catalog, not the incarnation list, so the answer can differ from what
        // deref finds.
        return ((MemoryCatalogBase)_catalog).stored( _pid, pid_arg );
    }


    /**
     * Obtain the stored object for the PID, or null if it is not incarnated. 
     */

    public org.omg.CosPersistentState.StorageObject deref( final org.briratec.pss.connector.PID pid_arg )
    {
        try
        {
            // Only the short PID is compared, and only against this home's incarnations.
            return (StorageObject)find_by_short_pid( pid_arg.short_value() );
        }
        catch ( NotFound e )
        {
            // Absence is reported as null, not as an exception.
            return null;
        }
    }

    /**
     * Add an object to the incarnations list. 
     */

    private void register_type_incarnation( final java.lang.Object type )
    {
        synchronized ( _incarnations )
        {
            // There is no duplicate check; the same object added twice is listed twice.
            _incarnations.add( type );
        }
    }


    /**
     * Remove the objects with the given PID from the incarnations list. 
     */

    private void unregister_type_incarnation( final org.briratec.pss.connector.PID pid_arg )
    {
        synchronized ( _incarnations )
        {
            for ( final java.util.Iterator iter = _incarnations.iterator();
                  iter.hasNext(); )
            {
                final org.briratec.pss.connector.memory.PersistentObject obj = 
                    (org.briratec.pss.connector.memory.PersistentObject)iter.next();
    
                // Every matching entry is removed, not just the first, so duplicates are cleared
                // too.
                if ( obj.getPID().is_same( pid_arg ) )
                {
                    iter.remove();
                }
                
            }
            // Shrinks the backing array after removals so its capacity follows the live count.
            _incarnations.trimToSize();
        }
    }


}
