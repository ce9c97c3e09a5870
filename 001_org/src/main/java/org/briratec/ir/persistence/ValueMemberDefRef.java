/*
 * Adds no members to ContainedRef and only gives ValueMemberDef references their own type.
 */
package org.briratec.ir.persistence;

public interface ValueMemberDefRef
    extends ContainedRef
{
}
