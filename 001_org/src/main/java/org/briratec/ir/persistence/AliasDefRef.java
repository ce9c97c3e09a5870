package org.briratec.ir.persistence;

/**
 * Reference to a persistent <code>AliasDef</code>.
 */
public interface AliasDefRef
    extends TypedefDefRef
{
}
