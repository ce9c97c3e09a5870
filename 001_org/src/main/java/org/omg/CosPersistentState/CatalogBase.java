package org.omg.CosPersistentState;

/**
 * A catalog: the session through which the storage homes of one connector are reached.
 */
public interface CatalogBase
    extends CatalogBaseOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
