/*
 * Holds in memory the full state of one persistent union definition: its identity fields, arrays
 * of references to contained definitions, links to its enclosing container and repository, and its
 * union type data. Each state field has plain getters and setters that pass the caller's arrays
 * and objects through as they are, without copying. setPersistentLinks ties the object to a pid
 * and a storage home. markAsEmbedded switches it to embedded mode, in which it always reports that
 * it exists, ignores destroy and refuses to give out a pid. Reference-typed links are resolved on
 * demand through the stored ref's deref.
 */
package memory.org.briratec.ir.persistence;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CosPersistentState.ForUpdate;
import org.omg.CosPersistentState.StorageHomeBase;
import org.omg.CosPersistentState.StorageObject;
import org.omg.CosPersistentState.StorageObjectRef;
import org.omg.CosPersistentState.YieldRef;
import org.briratec.ir.persistence.AliasDefRef;
import org.briratec.ir.persistence.ConstantDefRef;
import org.briratec.ir.persistence.ContainedRef;
import org.briratec.ir.persistence.Container;
import org.briratec.ir.persistence.ContainerRef;
import org.briratec.ir.persistence.EnumDefRef;
import org.briratec.ir.persistence.ExceptionDefRef;
import org.briratec.ir.persistence.InterfaceDefRef;
import org.briratec.ir.persistence.ModuleDefRef;
import org.briratec.ir.persistence.NativeDefRef;
import org.briratec.ir.persistence.Repository;
import org.briratec.ir.persistence.RepositoryRef;
import org.briratec.ir.persistence.StructDefRef;
import org.briratec.ir.persistence.UnionDef;
import org.briratec.ir.persistence.UnionDefRef;
import org.briratec.ir.persistence.ValueBoxDefRef;
import org.briratec.ir.persistence.ValueDefRef;
import org.briratec.pss.connector.PID;
import org.briratec.pss.connector.memory.NotFoundException;
import org.briratec.pss.connector.memory.PersistentObject;
import org.briratec.pss.connector.memory.PersistentObjectHome;
import org.briratec.pss.connector.memory.PersistentRef;

public class UnionDefBase implements UnionDef, PersistentObject
{

    public void embeddedBuilder(){
    }

    /**
     * Removal goes through the owning home's remove_storage_type, and an embedded object is left
     * alone. A NotFoundException is swallowed, so destroying an object that is already gone
     * returns quietly.
     */
    public void destroy_object(){
        if( _container != null )
            return;
        try
        {
            ( (PersistentObjectHome)_home_base).remove_storage_type( _pid );
        }
        catch( NotFoundException _ex )
        {
        }
    }

    /**
     * An embedded object always reports true. A stand-alone one asks its home whether its pid is
     * still stored.
     */
    public boolean object_exists(){
        if( _container != null )
            return true;
        return ( (PersistentObjectHome)_home_base).is_stored(_pid);
    }


    // Embedded objects have no pid of their own
    public byte[] get_pid(){
        if( _container == null )
            return _pid.value();
        else
            throw new PERSIST_STORE(10,CompletionStatus.COMPLETED_NO );
    }

    /**
     * Follows the same embedded rule as get_pid. find_by_short_pid in the home returns the first
     * incarnation whose short pid matches, so this value is how the home finds the object again.
     */
    public byte[] get_short_pid(){
        if( _container == null )
            return _pid.short_value();
        else
            throw new PERSIST_STORE(10,CompletionStatus.COMPLETED_NO );
    }

    /**
     * Null until setPersistentLinks has been called.
     */
    public StorageHomeBase get_storage_home(){
        return _home_base;
    }


    public final DefinitionKind def_kind(){
        return _def_kind_state;
    }

    /**
     * Returns the same value as def_kind(), and the ForUpdate argument does not change what is
     * returned.
     */
    public final DefinitionKind def_kind( ForUpdate lock ){
        return _def_kind_state;
    }

    public final void def_kind( DefinitionKind state ){
        _def_kind_state = state;
    }

    public final String id(){
        return _id_state;
    }

    public final void id( String state ){
        _id_state = state;
    }

    /**
     * Returns the stored array itself, not a copy, so writing to its elements changes this
     * object's state. The other array getters in this class behave the same way.
     */
    public final ContainedRef[] all(){
        return _all_state;
    }

    public final ContainedRef[] all( ForUpdate lock ){
        return _all_state;
    }

    /**
     * Keeps the caller's array as is, so later changes the caller makes to that array show up
     * here. A null is stored without any check.
     */
    public final void all( ContainedRef[] state ){
        _all_state = state;
    }

    public final ModuleDefRef[] modules(){
        return _modules_state;
    }

    public final ModuleDefRef[] modules( ForUpdate lock ){
        return _modules_state;
    }

    public final void modules( ModuleDefRef[] state ){
        _modules_state = state;
    }

    public final ConstantDefRef[] constants(){
        return _constants_state;
    }

    public final ConstantDefRef[] constants( ForUpdate lock ){
        return _constants_state;
    }

    public final void constants( ConstantDefRef[] state ){
        _constants_state = state;
    }

    public final StructDefRef[] structs(){
        return _structs_state;
    }

    public final StructDefRef[] structs( ForUpdate lock ){
        return _structs_state;
    }

    public final void structs( StructDefRef[] state ){
        _structs_state = state;
    }

    public final UnionDefRef[] unions(){
        return _unions_state;
    }

    public final UnionDefRef[] unions( ForUpdate lock ){
        return _unions_state;
    }

    public final void unions( UnionDefRef[] state ){
        _unions_state = state;
    }

    public final EnumDefRef[] enums(){
        return _enums_state;
    }

    public final EnumDefRef[] enums( ForUpdate lock ){
        return _enums_state;
    }

    public final void enums( EnumDefRef[] state ){
        _enums_state = state;
    }

    public final AliasDefRef[] aliases(){
        return _aliases_state;
    }

    public final AliasDefRef[] aliases( ForUpdate lock ){
        return _aliases_state;
    }

    public final void aliases( AliasDefRef[] state ){
        _aliases_state = state;
    }

    public final InterfaceDefRef[] interfaces(){
        return _interfaces_state;
    }

    public final InterfaceDefRef[] interfaces( ForUpdate lock ){
        return _interfaces_state;
    }

    public final void interfaces( InterfaceDefRef[] state ){
        _interfaces_state = state;
    }

    public final ValueDefRef[] values(){
        return _values_state;
    }

    public final ValueDefRef[] values( ForUpdate lock ){
        return _values_state;
    }

    public final void values( ValueDefRef[] state ){
        _values_state = state;
    }

    public final ValueBoxDefRef[] value_boxes(){
        return _value_boxes_state;
    }

    public final ValueBoxDefRef[] value_boxes( ForUpdate lock ){
        return _value_boxes_state;
    }

    public final void value_boxes( ValueBoxDefRef[] state ){
        _value_boxes_state = state;
    }

    public final ExceptionDefRef[] exceptions(){
        return _exceptions_state;
    }

    public final ExceptionDefRef[] exceptions( ForUpdate lock ){
        return _exceptions_state;
    }

    public final void exceptions( ExceptionDefRef[] state ){
        _exceptions_state = state;
    }

    public final NativeDefRef[] natives(){
        return _natives_state;
    }

    public final NativeDefRef[] natives( ForUpdate lock ){
        return _natives_state;
    }

    public final void natives( NativeDefRef[] state ){
        _natives_state = state;
    }

    public final String name(){
        return _name_state;
    }

    public final void name( String state ){
        _name_state = state;
    }

    public final String version(){
        return _version_state;
    }

    public final void version( String state ){
        _version_state = state;
    }

    /**
     * Hands back the stored reference without resolving it, and gives null when no container has
     * been set.
     */
    public final ContainerRef defined_in( YieldRef  lock ){
        return _defined_in_state;
    }

    /**
     * Calls deref on the stored reference each time, so nothing is cached in this object. Returns
     * null when no reference is held.
     */
    public final Container defined_in(){
        if( _defined_in_state != null )
            return (Container)((StorageObjectRef)_defined_in_state).deref();
        return null;
    }

    public final void defined_in( ContainerRef state ){
        _defined_in_state = state;
    }

    /**
     * Repoints the reference already held to the pid of state when it is of the home of state,
     * else takes a new reference. The get_pid call on state must succeed, and for an embedded
     * object of this class it throws.
     */
    public final void defined_in( Container state ){
        StorageHomeBase target = ((StorageObject)state).get_storage_home();
        // Homes are compared with ==, so two distinct home objects count as different and lead to
        // a new reference. The in-place update needs the held ref to implement PersistentRef,
        // otherwise the cast throws ClassCastException.
        if( _defined_in_state != null && _defined_in_state.get_storage_home() == target )
            ((PersistentRef)_defined_in_state).update( ((StorageObject)state).get_pid() );
        else
            _defined_in_state = (ContainerRef)((PersistentObjectHome)target).create_reference( ((StorageObject)state).get_pid() );
    }

    public final String absolute_name(){
        return _absolute_name_state;
    }

    public final void absolute_name( String state ){
        _absolute_name_state = state;
    }

    public final RepositoryRef containing_repository( YieldRef  lock ){
        return _containing_repository_state;
    }

    /**
     * Resolves the same way as defined_in(): deref on every call, and null when no reference is
     * set.
     */
    public final Repository containing_repository(){
        if( _containing_repository_state != null )
            return (Repository)((StorageObjectRef)_containing_repository_state).deref();
        return null;
    }

    public final void containing_repository( RepositoryRef state ){
        _containing_repository_state = state;
    }

    /**
     * Same rule as defined_in(Container).
     */
    public final void containing_repository( Repository state ){
        StorageHomeBase target = ((StorageObject)state).get_storage_home();
        if( _containing_repository_state != null && _containing_repository_state.get_storage_home() == target )
            ((PersistentRef)_containing_repository_state).update( ((StorageObject)state).get_pid() );
        else
            _containing_repository_state = (RepositoryRef)((PersistentObjectHome)target).create_reference( ((StorageObject)state).get_pid() );
    }

    public final TypeCode type(){
        return _type_state;
    }

    public final void type( TypeCode state ){
        _type_state = state;
    }

    public final IDLType discriminator_type_def(){
        return _discriminator_type_def_state;
    }

    public final IDLType discriminator_type_def( ForUpdate lock ){
        return _discriminator_type_def_state;
    }

    public final void discriminator_type_def( IDLType state ){
        _discriminator_type_def_state = state;
    }

    public final UnionMember[] members(){
        return _members_state;
    }

    public final UnionMember[] members( ForUpdate lock ){
        return _members_state;
    }

    public final void members( UnionMember[] state ){
        _members_state = state;
    }


	protected DefinitionKind _def_kind_state;
	protected String _id_state;
	protected ContainedRef[] _all_state;
	protected ModuleDefRef[] _modules_state;
	protected ConstantDefRef[] _constants_state;
	protected StructDefRef[] _structs_state;
	protected UnionDefRef[] _unions_state;
	protected EnumDefRef[] _enums_state;
	protected AliasDefRef[] _aliases_state;
	protected InterfaceDefRef[] _interfaces_state;
	protected ValueDefRef[] _values_state;
	protected ValueBoxDefRef[] _value_boxes_state;
	protected ExceptionDefRef[] _exceptions_state;
	protected NativeDefRef[] _natives_state;
	protected String _name_state;
	protected String _version_state;
	protected ContainerRef _defined_in_state;
	protected String _absolute_name_state;
	protected RepositoryRef _containing_repository_state;
	protected TypeCode _type_state;
	protected IDLType _discriminator_type_def_state;
	protected UnionMember[] _members_state;
    /**
     * Set by setPersistentLinks. For a stand-alone object, get_pid, get_short_pid, destroy_object
     * and object_exists use these fields, so calling them before the links are set ends in a
     * NullPointerException.
     */
    private PID _pid;
    private StorageHomeBase _home_base;
    /**
     * Null means stand-alone. Any non-null container puts the object in embedded mode, which
     * changes get_pid, get_short_pid, destroy_object and object_exists.
     */
    private PersistentObject _container = null;

    /**
     * Unlike get_pid, this returns the PID even for an embedded object. It is the value the home
     * compares in find_by_short_pid and when unregistering.
     */
    public PID getPID()
    {
        return _pid;
    }

    /**
     * Call this before any pid or storage query on a stand-alone object. Calling it again replaces
     * both links.
     */
    public void setPersistentLinks( PID pid,
                                    StorageHomeBase home_base )
    {
        _pid = pid;
        _home_base = home_base;
    }

    /**
     * Passing null switches the object back to stand-alone, because every check only tests
     * _container against null.
     */
    public void markAsEmbedded( PersistentObject container )
    {
        _container = container;
    }

}
