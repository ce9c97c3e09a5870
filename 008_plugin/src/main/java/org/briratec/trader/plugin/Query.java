package org.briratec.trader.plugin;

/**
 * A query kept under a trader's "queries" folder: its name, the service type it asks for, its
 * constraint and its preference. executeQuery sends it to the trader.
 */
public class Query
{
    private final String m_name;

    private final String m_service;

    private final String m_constraint;

    private final String m_preference;

    public Query(String name, String service, String constraint, String preference)
    {
        m_name = name;
        m_service = service;
        m_constraint = constraint;
        m_preference = preference;
    }

    public String getQueryName()
    {
        return m_name;
    }

    public String getService()
    {
        return m_service;
    }

    public String getConstraint()
    {
        return m_constraint;
    }

    public String getPreference()
    {
        return m_preference;
    }
}
