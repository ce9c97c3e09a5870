/*
 * Module definition type combining the Container and Contained interfaces, adding no members.
 */
package org.briratec.ir.persistence;

public interface ModuleDef 
    extends Container, Contained
{
}
