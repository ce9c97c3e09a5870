/*
 * Adds to the inherited home operations one factory call that builds a ValueMemberDef from its
 * kind, identifiers, IDL type and access value.
 */
package org.briratec.ir.persistence;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IDLType;

public interface ValueMemberDefHomeOperations
    extends IRObjectHomeOperations
{
    ValueMemberDef create( final DefinitionKind def_kind, final String id, final String name, final String version, final IDLType type, final short access );
}
