package org.briratec.ir.persistence;

/**
 * Reference to a persistent <code>ConstantDef</code>.
 */
public interface ConstantDefRef
    extends ContainedRef
{
}
