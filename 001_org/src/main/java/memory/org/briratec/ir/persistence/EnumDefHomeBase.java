package memory.org.briratec.ir.persistence;

import org.omg.CosPersistentState.CatalogBase;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.MemoryCatalogBase;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;

/**
 * Home for enum definitions. It creates objects through the catalog and keeps live incarnations in
 * a list, and every lookup is a linear scan of that list.
 */
public class EnumDefHomeBase
       extends org.omg.CORBA.LocalObject
       implements org.briratec.ir.persistence.EnumDefHome,
                  PersistentObjectHome
{
    /** locally stored incarnations */
    private final java.util.ArrayList _incarnations = new java.util.ArrayList();

    /** catalog enclosing the home */
    private CatalogBase _catalog;
    /** persistent identity of the home */
    private PID _pid;


    // implementation of methods from StorageHome interface

    /**
     * Retrieves the incarnation with the given short PID from the
     * local incarnation table.
     *
     * @param short_pid the short persistent identifier of the object
     *        as a byte sequence.
     * @return the incarnation whose short PID matches.
     * @exception org.omg.CosPersistentState.NotFound thrown if no such
     *            incarnation exists.
     */
    public java.lang.Object find_by_short_pid( final byte[] short_pid )
                                    throws org.omg.CosPersistentState.NotFound
    {
        // Uses the same lock as register and unregister, so the list cannot change during the
        // scan.
        synchronized( _incarnations )
        {
            final java.util.Iterator it_1 = _incarnations.iterator();

            while( it_1.hasNext() )
            {
                final PersistentObject pobj = (PersistentObject) it_1.next();

                // Compares only the short part of each PID, and the first match wins.
                if( pobj.getPID().is_same_short( short_pid ) )
                {
                    return pobj;
                }
            }
        }

        // This is also thrown when the list is empty.
        throw new org.omg.CosPersistentState.NotFound();
    }

    /**
     * Returns the associated PSS <code>Catalog</code>.
     */
    public org.omg.CosPersistentState.CatalogBase get_catalog()
    {
        return _catalog;
    }


    // implementation of methods from interface EnumDefHome

    /**
     * Creates a new incarnation.
     * @param def_kind the new enumeration's contained.def_kind.
     * @param id the new enumeration's contained.id.
     * @param name the new enumeration's contained.name.
     * @param version the new enumeration's contained.version.
     * @param absolute_name the new enumeration's contained.absolute_name.
     * @param type the new enumeration's idltype.type.
     * @param members the new enumeration's enumdef.members.
     * @return a fully qualified EnumDefBase
     */
    public EnumDefBase _create( org.omg.CORBA.DefinitionKind def_kind,
                                String id,
                                String name,
                                String version,
                                String absolute_name,
                                org.omg.CORBA.TypeCode type,
                                String[] members )
    {
        // The catalog must be a MemoryCatalogBase, and the cast assumes it returns an EnumDefBase
        // for this type id.
        EnumDefBase obj =(EnumDefBase)
           ((MemoryCatalogBase) _catalog).create_object( this, "PSDL:briratec.org/ir/persistence/EnumDefBase:1.0" );

        // register
        register_type_incarnation( obj );

        // set initial state
        obj.def_kind( def_kind );
        obj.id( id );
        obj.name( name );
        obj.version( version );
        obj.absolute_name( absolute_name );
        obj.type( type );
        obj.members( members );

        // The object is registered before its state is set, so a find_by_id running meanwhile can
        // see a null id and skip it.
        return obj;
    }

    /**
     * Creates a new incarnation.
     * @param defined_in the new enumeration's contained.defined_in.
     * @param containing_repository the new enumeration's contained.containing_repository.
     * @return a fully qualified EnumDefBase
     */
    public EnumDefBase _create( org.briratec.ir.persistence.ContainerRef defined_in,
                                org.briratec.ir.persistence.RepositoryRef containing_repository )
    {
        // Only the two references are set here. The id stays null, so find_by_id and
        // find_ref_by_id cannot match this object until an id is assigned.
        EnumDefBase obj =(EnumDefBase)
           ((MemoryCatalogBase) _catalog).create_object( this, "PSDL:briratec.org/ir/persistence/EnumDefBase:1.0" );

        // register
        register_type_incarnation( obj );

        // set initial state
        obj.defined_in( defined_in );
        obj.containing_repository( containing_repository );

        return obj;
    }

    /**
     * Creates a new incarnation.
     * @param def_kind the new enumeration's contained.def_kind.
     * @param id the new enumeration's contained.id.
     * @param name the new enumeration's contained.name.
     * @param version the new enumeration's contained.version.
     * @param absolute_name the new enumeration's contained.absolute_name.
     * @param type the new enumeration's idltype.type.
     * @param members the new enumeration's enumdef.members.
     * @param yr not used by this implementation
     * @return a fully qualified EnumDefBaseRef
     */
    public EnumDefBaseRef _create( org.omg.CORBA.DefinitionKind def_kind,
                                   String id,
                                   String name,
                                   String version,
                                   String absolute_name,
                                   org.omg.CORBA.TypeCode type,
                                   String[] members,
                                   org.omg.CosPersistentState.YieldRef yr )
    {
        // The yr argument is ignored. The call delegates to the overload that returns the object.
        EnumDefBase obj = _create( def_kind,
                                   id,
                                   name,
                                   version,
                                   absolute_name,
                                   type,
                                   members );
        // The reference is rebuilt from the full PID through the catalog rather than holding obj
        // directly.
        return new EnumDefBaseRef( obj.get_pid(), _catalog );
    }

    /**
     * Creates a new incarnation.
     * @param defined_in the new enumeration's contained.defined_in.
     * @param containing_repository the new enumeration's contained.containing_repository.
     * @param yr not used by this implementation
     * @return a fully qualified EnumDefBaseRef
     */
    public EnumDefBaseRef _create( org.briratec.ir.persistence.ContainerRef defined_in,
                                   org.briratec.ir.persistence.RepositoryRef containing_repository,
                                   org.omg.CosPersistentState.YieldRef yr )
    {
        EnumDefBase obj = _create( defined_in,
                                   containing_repository );
        // The reference is rebuilt from the full PID through the catalog rather than holding obj
        // directly.
        return new EnumDefBaseRef( obj.get_pid(), _catalog );
    }


    /**
     * Creates a new incarnation without an absolute name.
     * @param def_kind the new enumeration's contained.def_kind.
     * @param id the new enumeration's contained.id.
     * @param name the new enumeration's contained.name.
     * @param version the new enumeration's contained.version.
     * @param type the new enumeration's idltype.type.
     * @param members the new enumeration's enumdef.members.
     * @return a fully qualified EnumDef
     */
    public org.briratec.ir.persistence.EnumDef create( org.omg.CORBA.DefinitionKind def_kind,
                                                      String id,
                                                      String name,
                                                      String version,
                                                      org.omg.CORBA.TypeCode type,
                                                      String[] members )
    {
        // The absolute name is not set here and stays null.
        EnumDefBase obj =(EnumDefBase)
           ((MemoryCatalogBase) _catalog).create_object( this, "PSDL:briratec.org/ir/persistence/EnumDefBase:1.0" );

        // register
        register_type_incarnation( obj );

        // set initial state
        obj.def_kind( def_kind );
        obj.id( id );
        obj.name( name );
        obj.version( version );
        obj.type( type );
        obj.members( members );

        return obj;
    }


    /**
     * Returns the incarnation with the specified id. If more than one
     * such object is found, this method returns one of the objects.
     *
     * @param id the criterion for the <code>find_by_id</code>
     *           lookup operation must be contained.id.
     *
     * @return an instance of the <code>EnumDefBase</code>.
     * @exception org.omg.CosPersistentState.NotFound thrown if one such object is not found.
     */
    public org.briratec.ir.persistence.IRObject find_by_id( String id )
                                    throws org.omg.CosPersistentState.NotFound
    {

        // The id must not be null, because id.equals is called on it. Among several matches, the
        // earliest registered one is returned.
        synchronized( _incarnations )
        {
            final java.util.Iterator it_1 = _incarnations.iterator();

            while( it_1.hasNext() )
            {
                // The cast assumes every registered incarnation implements IRObject.
                final org.briratec.ir.persistence.IRObject pobj = (org.briratec.ir.persistence.IRObject) it_1.next();

                final String _tmp_id = pobj.id();

                /* compare */
                if( id.equals( _tmp_id ) )
                {
                    return pobj;
                }
            }
        }

        throw new org.omg.CosPersistentState.NotFound();
    }

    /**
     * Returns a reference to a
     * <code>EnumDefBase</code> based on the
     * specified search criteria. If more than one such object is
     * found, this method returns a reference to one of the objects.
     *
     * @param id the criterion for the <code>find_ref_by_id</code>
     *           lookup operation must be contained.id.
     *
     * @return a reference to an instance of the <code>EnumDefBase</code>,
     *         or null if none is found.
     */
    public org.briratec.ir.persistence.IRObjectRef find_ref_by_id( String id )
    {
        // The id must not be null. The first match in registration order is used.
        synchronized( _incarnations )
        {
            final java.util.Iterator it_1 = _incarnations.iterator();

            while( it_1.hasNext() )
            {
                final org.briratec.ir.persistence.IRObject pobj = (org.briratec.ir.persistence.IRObject) it_1.next();

                final String _tmp_id = pobj.id();

                /* compare */
                if( id.equals( _tmp_id ) )
                {
                    // The reference is built from the short PID plus this home, which rebuilds the
                    // full PID.
                    return new EnumDefBaseRef( ( (StorageObject) pobj ).get_short_pid(), this );
                }
            }
        }

        // return a nil object reference
        return null;
    }


    /**
     * Returns all active objects as array.
     * @return Object[] all active objects handled by this home.
     */
    public Object[] get_incarnations()
    {
        // Returns a new array, so later changes to the list do not show in it.
        synchronized( _incarnations )
        {
            return _incarnations.toArray();
        }
    }

    /**
     * Sets the catalog and PID values.
     */
    public void setPersistentLinks( CatalogBase catalog_base, PID pid )
    {
        // set catalog
        _catalog = catalog_base;

        // set PID
        _pid = pid;
    }

    /**
     * Creates a reference for a persistent object for the specified
     * persistent identity <code>pid</code>.
     */
    public StorageObjectRef create_reference( byte[] pid )
    {
        // Needs the catalog from setPersistentLinks to resolve the home from the full PID.
        StorageObjectRef ref = new EnumDefBaseRef( pid, _catalog );

        return ref;
    }

    /** direct PID accessor */
    public PID getPID()
    {
        return _pid;
    }

    /**
     * Removes the type from persistent storage.
     */
    public void remove_storage_type( PID pid )
                        throws org.briratec.pss.connector.memory.NotFoundException
    {
        // unregister incarnation
        unregister_type_incarnation( pid );

        // The incarnation has already left the list at this point. If delete then throws
        // NotFoundException, it stays unregistered.
        MemoryCatalogBase catalog =(MemoryCatalogBase) _catalog;

        // remove state
        catalog.delete( _pid, pid );
    }

    /**
     * Determines if the state data is stored. Returns <code>true</code>
     * if the corresponding persistent state is present.
     * @param pid the pid of the incarnation, which is checked.
     * @return boolean returns <code>true</code> if the <code>PID</code> is
     * stored, <code>false</code> if the <code>PID</code> is not stored.
     */
    public boolean is_stored( PID pid )
    {
        MemoryCatalogBase catalog =(MemoryCatalogBase) _catalog;
        // Stored state is keyed by this home's PID together with the object's PID.
        return catalog.stored( _pid, pid );
    }

    /**
     * Retrieves the active incarnation for the specified PID.
     * @param pid the PID of the requested type.
     * @return StorageObject the incarnation with the specified PID,
     * or null if there is none.
     */
    public org.omg.CosPersistentState.StorageObject deref( PID pid )
    {
        try
        {
            // Only the short part of the PID is used, so the home part of pid is not checked here.
            return (StorageObject) find_by_short_pid( pid.short_value() );
        }
        catch( org.omg.CosPersistentState.NotFound nfex )
        {
            // A miss is turned into null rather than an exception.
            return null;
        }
    }

    /**
     * Registers an incarnation of a persistent capable object which was
     * created for a specific type in this home.
     */
    private void register_type_incarnation( Object type )
    {
        synchronized( _incarnations )
        {
            // There is no duplicate check. An object added twice appears twice, and unregister
            // removes both entries.
            _incarnations.add( type );
        }
    }

    /**
     * Unregisters an incarnation of a persistent capable object.
     */
    private void unregister_type_incarnation( PID pid )
    {
        synchronized( _incarnations )
        {
            java.util.Iterator it = _incarnations.iterator();
            while( it.hasNext() )
            {
                PersistentObject pobj = (PersistentObject) it.next();
                // Matches on the full PID and removes every match, not just the first.
                if( pobj.getPID().is_same( pid ) )
                {
                    it.remove();
                }
            }

            // Releases spare capacity left over after removals.
            _incarnations.trimToSize();
        }
    }

}
