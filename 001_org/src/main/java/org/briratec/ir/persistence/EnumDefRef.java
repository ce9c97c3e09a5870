package org.briratec.ir.persistence;

/**
 * Reference to a persistent <code>EnumDef</code>.
 */
public interface EnumDefRef
    extends TypedefDefRef
{
}
