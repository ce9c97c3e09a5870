package org.briratec.ir.persistence;

import org.omg.CosPersistentState.YieldRef;

/**
 * Persistent object that is defined within a container.
 */
public interface Contained
    extends IRObject
{
    String name();

    void name(String name);

    String version();

    void version(String version);

    /**
     * The container the object is defined in, as an incarnation or, with YieldRef, as a
     * reference. It can be set from either.
     */
    Container defined_in();

    ContainerRef defined_in(YieldRef yield);

    void defined_in(ContainerRef defined_in);

    void defined_in(Container defined_in);

    String absolute_name();

    void absolute_name(String absolute_name);

    /**
     * The repository that contains the object, in the same four forms as defined_in.
     */
    Repository containing_repository();

    RepositoryRef containing_repository(YieldRef yield);

    void containing_repository(RepositoryRef containing_repository);

    void containing_repository(Repository containing_repository);
}
