package org.briratec.ir.persistence;

/**
 * The UnionDefRef provides the deferefencing interface for UnionDef.
 */
public interface UnionDefRef
    extends org.briratec.ir.persistence.TypedefDefRef,
            org.briratec.ir.persistence.ContainerRef
{
}
