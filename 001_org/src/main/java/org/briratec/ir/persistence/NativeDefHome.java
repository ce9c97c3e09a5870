/*
 * Home type for NativeDef objects, joining the native create operation with IRObjectHome.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.portable.IDLEntity;

public interface NativeDefHome
    extends NativeDefHomeOperations, IRObjectHome, org.omg.CORBA.Object, IDLEntity
{
}
