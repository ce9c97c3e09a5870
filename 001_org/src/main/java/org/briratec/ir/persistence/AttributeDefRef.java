package org.briratec.ir.persistence;

/**
 * Reference to a persistent <code>AttributeDef</code>.
 */
public interface AttributeDefRef
    extends ContainedRef
{
}
