/*
 * Native type definition, a TypedefDef subtype that declares no members of its own.
 */
package org.briratec.ir.persistence;

public interface NativeDef
    extends TypedefDef
{
}
