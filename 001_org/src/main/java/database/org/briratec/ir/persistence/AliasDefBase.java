package database.org.briratec.ir.persistence;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.DefinitionKindHelper;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.IDLTypeHelper;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosPersistentState.ForUpdate;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.AliasDef;
import org.briratec.ir.persistence.Container;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.Repository;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.database.DatabaseUtil;
import org.briratec.pss.connector.database.NotFoundException;
import org.briratec.pss.connector.database.PersistentObject;
import org.briratec.pss.connector.database.PersistentObjectHome;

/**
 * Persistent incarnation of an alias definition. Its nine attributes are stored as nine separate
 * streams, and the stream index of each attribute matches its position in the home's member list.
 */
public class AliasDefBase
    implements AliasDef, PersistentObject
{
    /**
     * Record for preserve the attribut "def_kind".
     */
    protected DefinitionKind _def_kind_state;
    /**
     * Record for preserve the attribut "id".
     */
    protected String _id_state;
    /**
     * Record for preserve the attribut "name".
     */
    protected String _name_state;
    /**
     * Record for preserve the attribut "version".
     */
    protected String _version_state;
    /**
     * Record for preserve the attribut "defined_in".
     */
    protected ContainerRef _defined_in_state;
    /**
     * Record for preserve the attribut "absolute_name".
     */
    protected String _absolute_name_state;
    /**
     * Record for preserve the attribut "containing_repository".
     */
    protected RepositoryRef _containing_repository_state;
    /**
     * Record for preserve the attribut "type".
     */
    protected TypeCode _type_state;
    /**
     * Record for preserve the attribut "original_type_def".
     */
    protected IDLType _original_type_def_state;

    /**
     * The PID (identifier) of this persistent object.
     */
    private PID _pid;
    /**
     * A cached reference to the part of the database access which knows
     * how to read and write to the storage.
     */
    private StorageHomeBase _home_base;
    /**
     * If this is an embedded object, the containing persistent object, in
     * which the embedding object lies.
     */
    private PersistentObject _container = null;

    /**
     * A hook for a generated sub class, which is called once the object contents
     * have been completely set up. This hook is itself called from the home
     * base objects.
     */
    public void embeddedBuilder()
    {
    }

    /**
     * Destroy this persistent object.
     */
    public void destroy_object()
    {
         // An embedded object has no record of its own because its state lives inside the
         // container's record. Destroying it here therefore does nothing, and removal happens only
         // with the container.
         if( _container != null ) return;
         // NotFoundException is ignored, so destroying an object that is already gone is not an
         // error and the call can be repeated.
         try
         {
             ( (PersistentObjectHome)_home_base ).remove_storage_type( _pid );
         }
         catch( NotFoundException e )
         {
             //object already deleted - do nothing
         }
    }

    /**
     * Test for the existence of this object. For performance reasons of
     * the concrete database implementations, this call should only be used
     * for objects references. All other calls on existing objects will fail,
     * if the object does not exist.<BR><BR>
     * Attempting to use any attribute accessor ('get_...') or mutator
     * ('set_...') methods on the object should be always used after &quot;deref&quot;,
     * which will detect the case, that the object has been deleted before.
     * Then <CODE>OBJECT_NOT_EXIST</CODE> exception will be thrown properly.
     *
     */
    public boolean object_exists()
    {
         // An embedded object lives inside its container's record, so it is reported as existing
         // without asking the home.
         if( _container != null ) return true;
         return ( (PersistentObjectHome)_home_base ).is_stored( _pid );
    }

    /**
     * Get the full persistent identifier for this object.
     *
     * @return The PID bytes.
     */
    public byte[] get_pid()
    {
         // An embedded object has no identifier of its own to hand out, so asking for its PID
         // always fails.
         if( _container != null )
             throw new PERSIST_STORE( 10, CompletionStatus.COMPLETED_NO );
         return _pid.value();
    }

    /**
     * Get the short persistent identifier for this object.
     *
     * @return The reduced PID bytes.
     */
    public byte[] get_short_pid()
    {
         // Same rule as the full PID: an embedded object has no short PID either.
         if( _container != null )
             throw new PERSIST_STORE( 10, CompletionStatus.COMPLETED_NO );
         return _pid.short_value();
    }

    /**
     * Get the storage home for this object ("the home this object
     * belongs to").
     *
     * @return The storage home reference.
     */

    public StorageHomeBase get_storage_home()
    {
         return _home_base;
    }

    /**
     * Accessor method for the attribut "def_kind".
     *
     * @return The state of the attribut as object.
     */
    public final DefinitionKind def_kind()
    {
         return _def_kind_state;
    }

    /**
     * Update the attribut "def_kind". For this reason a refreshIncarnation
     * is performed previously.
     *
     * @param __cursor A vaild transaction handle.
     * @return The state of the attribut as object.
     */
    public final DefinitionKind def_kind( ForUpdate __cursor )
    {
         // Unlike the plain accessor, this form reads the state from the store again first. Any
         // unflushed value in the field is overwritten before it is returned.
         refreshIncarnation();
         return _def_kind_state;
    }

    /**
     * Mutator method for the attribut "def_kind".
     * A flushIncarnation will be performed at finish.
     *
     * @param __arg Object for embedding as the state of the attribut.
     */
    public final void def_kind( DefinitionKind __arg )
    {
         // Every mutator assigns the field first and then flushes. The flush writes nothing until
         // checkForFlush passes, so a partly filled object never reaches the store.
         _def_kind_state = __arg;
         flushIncarnation();
    }

    /**
     * Accessor method for the attribut "id".
     *
     * @return The state of the attribut as object.
     */
    public final String id()
    {
         return _id_state;
    }

    /**
     * Mutator method for the attribut "id".
     * A flushIncarnation will be performed at finish.
     *
     * @param __arg Object for embedding as the state of the attribut.
     */
    public final void id( String __arg )
    {
         _id_state = __arg;
         flushIncarnation();
    }

    /**
     * Accessor method for the attribut "name".
     *
     * @return The state of the attribut as object.
     */
    public final String name()
    {
         return _name_state;
    }

    /**
     * Mutator method for the attribut "name".
     * A flushIncarnation will be performed at finish.
     *
     * @param __arg Object for embedding as the state of the attribut.
     */
    public final void name( String __arg )
    {
         _name_state = __arg;
         flushIncarnation();
    }

    /**
     * Accessor method for the attribut "version".
     *
     * @return The state of the attribut as object.
     */
    public final String version()
    {
         return _version_state;
    }

    /**
     * Mutator method for the attribut "version".
     * A flushIncarnation will be performed at finish.
     *
     * @param __arg Object for embedding as the state of the attribut.
     */
    public final void version( String __arg )
    {
         _version_state = __arg;
         flushIncarnation();
    }

    /**
     * Accessor method for the attribut "defined_in".
     *
     * @param __a Marker selecting the reference form of the accessor.
     * @return The state of the attribut as a reference object.
     */
    public final ContainerRef defined_in( YieldRef __a )
    {
         return _defined_in_state;
    }

    /**
     * Accessor method for the attribut "defined_in".
     * Here the type of the attribut, and entry in the repository ID is taken
     * to make the database access. Followingly this type is instantiated here.
     * 
     * @return The state of the attribut as a object.
     */
    public final Container defined_in()
    {
         if( _defined_in_state == null ) return null;
	 // A null reference gives null without any database access. Otherwise the home of the
	 // reference resolves it, and the result must be a Container or the cast fails.
	 return (Container)((StorageObjectRef)_defined_in_state).deref();
    }

    /**
     * Mutator method for the attribut "defined_in".
     *
     * @param __arg Object for embedding as the state of the attribut.
     */
    public final void defined_in( ContainerRef __arg )
    {
         // Replaces the reference object itself. The Container overload below instead points the
         // existing reference of the object's home at a new PID.
         _defined_in_state = __arg;
         flushIncarnation();
    }

    /**
     * Mutator method for the attribut "defined_in".
     *
     * @param __arg The object which should be mapped onto this reference.
     */
    public final void defined_in( Container __arg )
    {
         StorageHomeBase target = ( (StorageObject)__arg ).get_storage_home();
         _defined_in_state = (ContainerRef)DatabaseUtil.repoint(_defined_in_state, ( (StorageObject)__arg ).get_pid(), target);
         flushIncarnation();
    }

    /**
     * Accessor method for the attribut "absolute_name".
     *
     * @return The state of the attribut as object.
     */
    public final String absolute_name()
    {
         return _absolute_name_state;
    }

    /**
     * Mutator method for the attribut "absolute_name".
     * A flushIncarnation will be performed at finish.
     *
     * @param __arg Object for embedding as the state of the attribut.
     */
    public final void absolute_name( String __arg )
    {
         _absolute_name_state = __arg;
         flushIncarnation();
    }

    /**
     * Accessor method for the attribut "containing_repository".
     *
     * @param __a Marker selecting the reference form of the accessor.
     * @return The state of the attribut as a reference object.
     */
    public final RepositoryRef containing_repository( YieldRef __a )
    {
         return _containing_repository_state;
    }

    /**
     * Accessor method for the attribut "containing_repository".
     * Here the type of the attribut, and entry in the repository ID is taken
     * to make the database access. Followingly this type is instantiated here.
     * 
     * @return The state of the attribut as a object.
     */
    public final Repository containing_repository()
    {
         if( _containing_repository_state == null ) return null;
	 // The result must be a Repository or the cast fails.
	 return (Repository)((StorageObjectRef)_containing_repository_state).deref();
    }

    /**
     * Mutator method for the attribut "containing_repository".
     *
     * @param __arg Object for embedding as the state of the attribut.
     */
    public final void containing_repository( RepositoryRef __arg )
    {
         _containing_repository_state = __arg;
         flushIncarnation();
    }

    /**
     * Mutator method for the attribut "containing_repository".
     *
     * @param __arg The object which should be mapped onto this reference.
     */
    public final void containing_repository( Repository __arg )
    {
         StorageHomeBase target = ( (StorageObject)__arg ).get_storage_home();
         _containing_repository_state = (RepositoryRef)DatabaseUtil.repoint(_containing_repository_state, ( (StorageObject)__arg ).get_pid(), target);
         flushIncarnation();
    }

    /**
     * Accessor method for the attribut "type".
     *
     * @return The state of the attribut as object.
     */
    public final TypeCode type()
    {
         return _type_state;
    }

    /**
     * Mutator method for the attribut "type".
     * A flushIncarnation will be performed at finish.
     *
     * @param __arg Object for embedding as the state of the attribut.
     */
    public final void type( TypeCode __arg )
    {
         _type_state = __arg;
         flushIncarnation();
    }

    /**
     * Accessor method for the attribut "original_type_def".
     *
     * @return The state of the attribut as object.
     */
    public final IDLType original_type_def()
    {
         return _original_type_def_state;
    }

    /**
     * Update the attribut "original_type_def". For this reason a refreshIncarnation
     * is performed previously.
     *
     * @param __cursor A vaild transaction handle.
     * @return The state of the attribut as object.
     */
    public final IDLType original_type_def( ForUpdate __cursor )
    {
         // Rereads the whole record, so the other attributes are also replaced with stored values.
         refreshIncarnation();
         return _original_type_def_state;
    }

    /**
     * Mutator method for the attribut "original_type_def".
     * A flushIncarnation will be performed at finish.
     *
     * @param __arg Object for embedding as the state of the attribut.
     */
    public final void original_type_def( IDLType __arg )
    {
         _original_type_def_state = __arg;
         flushIncarnation();
    }

    /**
     * Get the full persistent identifier for this object.
     *
     * @return The PID bytes.
     */
    public PID getPID()
    {
         // Unlike get_pid, this does not check for embedding, and it returns whatever PID was last
         // linked.
         return _pid;
    }

    /**
     * Set the link to the data access layer. This is done once the
     * object is re-incarnated.
     *
     * @param The full identifier should be stored here.
     * @param The only reference to an object, which manages incarnations
     *           of following object instantiations of the same object.
     *           ("The home this object belongs to").
     */
    public void setPersistentLinks( PID pid, StorageHomeBase home )
    {
         // Must run before read, because read passes _home_base on to unmarshal the two
         // references.
         this._pid = pid;
         this._home_base = home;
    }

    /**
     * Integrate the whole state of the storage object in the output stream.
     *
     * @param __out The marshal stream.
     */
    public void write( org.omg.CORBA.portable.OutputStream[] __out )
    {
         // The stream index order here must match read and the home's member list exactly. Index 4
         // is defined_in and index 6 is containing_repository. Changing one without the others
         // shifts every attribute that follows.
         DefinitionKindHelper.write( __out[0], def_kind() );
         __out[1].write_string( id() );
         __out[2].write_string( name() );
         __out[3].write_string( version() );
         // References are written through DatabaseUtil as references, not as the referenced
         // object's state. The YieldRef form avoids dereferencing the target.
         DatabaseUtil.marshalRef( defined_in( YieldRef.YIELD_REF ), __out[4] );
         __out[5].write_string( absolute_name() );
         DatabaseUtil.marshalRef( containing_repository( YieldRef.YIELD_REF ), __out[6] );
         __out[7].write_TypeCode( type() );
         IDLTypeHelper.write( __out[8], original_type_def() );
    }

    /**
     * Prepare the state of the storage object with the input stream.
     *
     * @param __in The unmarshal stream.
     */
    public void read( org.omg.CORBA.portable.InputStream[] __in )
    {
         // Reads every attribute from its own stream, and the fields are overwritten
         // unconditionally.
         _def_kind_state = DefinitionKindHelper.read( __in[0] );
         _id_state = __in[1].read_string();
         _name_state = __in[2].read_string();
         _version_state = __in[3].read_string();
         // The current reference and this object's home are passed along when unmarshalling, so
         // the home link must already be set.
         _defined_in_state = (ContainerRef)DatabaseUtil.unmarshalRef( _defined_in_state, __in[4], _home_base );
         _absolute_name_state = __in[5].read_string();
         _containing_repository_state = (RepositoryRef)DatabaseUtil.unmarshalRef( _containing_repository_state, __in[6], _home_base );
         _type_state = __in[7].read_TypeCode();
         _original_type_def_state = IDLTypeHelper.read( __in[8] );
    }

    /**
     * Mark this persistent object as embedded in a container. That is,
     * this object does not access the database by itself, but rather
     * relies completely on the containing persistent object to read
     * and write state.
     *
     * @param container The containing persistent object.
     */
    public void markAsEmbedded( PersistentObject container )
    {
         // Only this method assigns the container. Once it is set, refresh and flush are forwarded
         // to the container, while destroy and object_exists stop consulting the home.
         _container = container;
    }

    /**
     * Really do read the state of the persistent object attributes from 
     * the database.
     */
    public void refreshIncarnation()
    {
         // An embedded object is refreshed by rereading the container's whole record.
         if( _container != null )
         {
             _container.refreshIncarnation();
             return;
         }

         ( (PersistentObjectHome)_home_base ).refresh( this );
    }

    /**
     * Return whether all required members are set for storing and
     * consistent state.
     *
     * @return true, if all required members are set.
     */
    public boolean checkForFlush()
    {
         // The two references, defined_in and containing_repository, are not required and may be
         // null. The other seven must all be set. For example, _create with seven values flushes
         // only at the seventh setter.
         if( _def_kind_state == null )
             return false;
         if( _id_state == null )
             return false;
         if( _name_state == null )
             return false;
         if( _version_state == null )
             return false;
         if( _absolute_name_state == null )
             return false;
         if( _type_state == null )
             return false;
         if( _original_type_def_state == null )
             return false;
         return true;
    }

    /**
     * Really do update the state of the persistent object attributes in
     * the database.
     */
    public void flushIncarnation()
    {
         // An embedded object is written as part of its container's record, which is flushed
         // instead.
         if( _container != null )
         {
             _container.flushIncarnation();
             return;
         }

         // An incomplete object is skipped silently rather than reported, so a mutator on such an
         // object only changes the field.
         if( ! checkForFlush() ) return;
         ( (PersistentObjectHome)_home_base ).flush( this );
    }

}
