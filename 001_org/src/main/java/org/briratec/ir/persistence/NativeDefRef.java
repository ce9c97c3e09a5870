/*
 * Reference type for NativeDef objects, extending TypedefDefRef with no added members.
 */
package org.briratec.ir.persistence;

public interface NativeDefRef 
    extends TypedefDefRef
{
}
