/*
 * Reference type for InterfaceDef objects, combining the ContainerRef and ContainedRef interfaces.
 */
package org.briratec.ir.persistence;

public interface InterfaceDefRef 
    extends ContainerRef, ContainedRef
{
}
