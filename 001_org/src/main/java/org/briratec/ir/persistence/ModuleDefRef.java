/*
 * Reference type for ModuleDef objects, combining ContainerRef and ContainedRef with no extra
 * members.
 */
package org.briratec.ir.persistence;

public interface ModuleDefRef 
    extends ContainerRef, ContainedRef
{
}
